// Small working stand-in for the Play services class by, written from its callers:
// one typed field; values are byte[] written length-delimited.
package com.google.android.gms.d;

public class by<M, T> {
    protected final Class<T> a;
    public final boolean c;

    by(Class<T> type, boolean repeated) {
        this.a = type;
        this.c = repeated;
    }

    int a(Object value) {
        int length = ((byte[]) value).length;
        return bv.d(length) + length;
    }

    void a(Object value, bv output) throws bw {
        byte[] bytes = (byte[]) value;
        output.c(bytes.length);
        output.b(bytes);
    }
}
