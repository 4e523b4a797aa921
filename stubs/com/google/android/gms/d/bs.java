// Small working stand-in for the Play services class bs, written from its callers:
// the Binder base of a stub.
package com.google.android.gms.d;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public class bs extends Binder implements IInterface {
    @Override
    public IBinder asBinder() {
        return this;
    }

    /** True when the code was fully handled here; calls only get their token checked. */
    protected boolean a(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        if (code > IBinder.LAST_CALL_TRANSACTION) {
            return super.onTransact(code, data, reply, flags);
        }
        data.enforceInterface(getInterfaceDescriptor());
        return false;
    }
}
