package com.google.android.gms.d;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Binder stub for the "com.google.android.gms.flags.IFlagProvider" interface. The descriptor must
 * match in the stub, asInterface and any proxy.
 */
public abstract class l extends bs implements k {
    public l() {
        attachInterface(this, "com.google.android.gms.flags.IFlagProvider");
    }

    /**
     * A null binder gives null. In the same process, the local object is returned directly.
     * Otherwise calls are wrapped in m.
     */
    public static k asInterface(IBinder iBinder) {
        if (iBinder == null) {
            return null;
        }
        IInterface queryLocalInterface = iBinder.queryLocalInterface("com.google.android.gms.flags.IFlagProvider");
        return queryLocalInterface instanceof k ? (k) queryLocalInterface : new m(iBinder);
    }

    @Override
    public boolean onTransact(int i, Parcel parcel, Parcel parcel2, int i2) throws RemoteException {
        // Codes handled by the inherited a() are finished before the switch is reached.
        if (a(i, parcel, parcel2, i2)) {
            return true;
        }
        // Arguments are read in the order the caller wrote them. The no-exception header goes
        // before the result. Unknown codes return false.
        boolean z = false;
        String stringFlagValue;
        switch (i) {
            case 1:
                init(com.google.android.gms.b.a.a_2.a(parcel.readStrongBinder()));
                parcel2.writeNoException();
                z = true;
                break;
            case 2:
                z = getBooleanFlagValue(parcel.readString(), bt.a(parcel), parcel.readInt());
                parcel2.writeNoException();
                bt.a(parcel2, z);
                z = true;
                break;
            case 3:
                i = getIntFlagValue(parcel.readString(), parcel.readInt(), parcel.readInt());
                parcel2.writeNoException();
                parcel2.writeInt(i);
                z = true;
                break;
            case 4:
                long longFlagValue = getLongFlagValue(parcel.readString(), parcel.readLong(), parcel.readInt());
                parcel2.writeNoException();
                parcel2.writeLong(longFlagValue);
                z = true;
                break;
            case 5:
                stringFlagValue = getStringFlagValue(parcel.readString(), parcel.readString(), parcel.readInt());
                parcel2.writeNoException();
                parcel2.writeString(stringFlagValue);
                z = true;
                break;
            default:
                break;
        }
        return z;
    }
}
