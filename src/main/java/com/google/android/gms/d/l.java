/*
 * Server-side Binder stub for the "com.google.android.gms.flags.IFlagProvider" interface. The
 * constructor registers this object as the local implementation under that descriptor. asInterface
 * returns that object directly when the binder lives in the same process, and otherwise wraps the
 * binder in m. onTransact decodes transaction codes 1 to 5 into init and the four typed flag
 * getters, writing the results to reply.
 */
package com.google.android.gms.d;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public abstract class l extends bs implements k {
    public l() {
        // Registering under the descriptor makes queryLocalInterface return this object, which
        // allows asInterface to skip the wrapper in-process.
        attachInterface(this, "com.google.android.gms.flags.IFlagProvider");
    }

    public static k asInterface(IBinder iBinder) {
        if (iBinder == null) {
            // A null binder gives null rather than a wrapper.
            return null;
        }
        IInterface queryLocalInterface = iBinder.queryLocalInterface("com.google.android.gms.flags.IFlagProvider");
        return queryLocalInterface instanceof k ? (k) queryLocalInterface : new m(iBinder);
    }

    @Override
    public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        // The inherited a gets the first chance at every transaction, and the switch only runs
        // when it declines.
        if (a(code, data, reply, flags)) {
            return true;
        }
        boolean handled = false;
        switch (code) {
            case 1:
                // Code 1 reads a binder, converts it for init and replies with no result value.
                init(com.google.android.gms.b.a.a_2.a(data.readStrongBinder()));
                reply.writeNoException();
                handled = true;
                break;
            case 2:
                // Arguments are read in order as a name, a default taken through bt.a and an int;
                // the sender must write them in this same order.
                boolean booleanFlagValue = getBooleanFlagValue(data.readString(), bt.a(data), data.readInt());
                reply.writeNoException();
                bt.a(reply, booleanFlagValue);
                handled = true;
                break;
            case 3:
                int intFlagValue = getIntFlagValue(data.readString(), data.readInt(), data.readInt());
                reply.writeNoException();
                reply.writeInt(intFlagValue);
                handled = true;
                break;
            case 4:
                long longFlagValue = getLongFlagValue(data.readString(), data.readLong(), data.readInt());
                reply.writeNoException();
                reply.writeLong(longFlagValue);
                handled = true;
                break;
            case 5:
                String stringFlagValue = getStringFlagValue(data.readString(), data.readString(), data.readInt());
                reply.writeNoException();
                reply.writeString(stringFlagValue);
                handled = true;
                break;
            default:
                // Unknown codes leave handled false, so the transaction reports as not handled.
                break;
        }
        return handled;
    }
}
