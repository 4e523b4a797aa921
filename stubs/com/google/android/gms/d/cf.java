// Small working stand-in for the Play services class cf, written from its callers:
// a raw entry, its tag and its bytes.
package com.google.android.gms.d;

import java.util.Arrays;

final class cf {
    final int a;
    final byte[] b;

    cf(int tag, byte[] bytes) {
        this.a = tag;
        this.b = bytes;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this) return true;
        if (!(obj instanceof cf)) return false;
        cf other = (cf) obj;
        return a == other.a && Arrays.equals(b, other.b);
    }

    @Override
    public int hashCode() {
        return (527 + a) * 31 + Arrays.hashCode(b);
    }
}
