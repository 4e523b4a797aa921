// Small working stand-in for the Play services class bt, written from its callers:
// a boolean in a Parcel, written as an int.
package com.google.android.gms.d;

import android.os.Parcel;

public class bt {
    private bt() {
    }

    public static boolean a(Parcel parcel) {
        return parcel.readInt() != 0;
    }

    public static void a(Parcel parcel, boolean value) {
        parcel.writeInt(value ? 1 : 0);
    }
}
