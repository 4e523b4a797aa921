// Small working stand-in for the Play services class m, written from its callers:
// the IFlagProvider proxy over an IBinder.
package com.google.android.gms.d;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

public class m implements k {
    private static final String DESCRIPTOR = "com.google.android.gms.flags.IFlagProvider";
    private final IBinder binder;

    m(IBinder binder) {
        this.binder = binder;
    }

    @Override
    public IBinder asBinder() {
        return binder;
    }

    @Override
    public void init(com.google.android.gms.b.a wrapper) throws RemoteException {
        Parcel data = start();
        data.writeStrongBinder(wrapper == null ? null : wrapper.asBinder());
        call(1, data);
    }

    @Override
    public boolean getBooleanFlagValue(String name, boolean defaultValue, int source) throws RemoteException {
        Parcel data = start();
        data.writeString(name);
        bt.a(data, defaultValue);
        data.writeInt(source);
        return bt.a(call(2, data));
    }

    @Override
    public int getIntFlagValue(String name, int defaultValue, int source) throws RemoteException {
        Parcel data = start();
        data.writeString(name);
        data.writeInt(defaultValue);
        data.writeInt(source);
        return call(3, data).readInt();
    }

    @Override
    public long getLongFlagValue(String name, long defaultValue, int source) throws RemoteException {
        Parcel data = start();
        data.writeString(name);
        data.writeLong(defaultValue);
        data.writeInt(source);
        return call(4, data).readLong();
    }

    @Override
    public String getStringFlagValue(String name, String defaultValue, int source) throws RemoteException {
        Parcel data = start();
        data.writeString(name);
        data.writeString(defaultValue);
        data.writeInt(source);
        return call(5, data).readString();
    }

    private static Parcel start() {
        Parcel data = Parcel.obtain();
        data.writeInterfaceToken(DESCRIPTOR);
        return data;
    }

    /** Transacts the call and gives the reply, positioned after its exception header. */
    private Parcel call(int code, Parcel data) throws RemoteException {
        // Neither parcel is recycled here, unlike the Play services proxies, which recycle them
        // once the result is read.
        Parcel reply = Parcel.obtain();
        binder.transact(code, data, reply, 0);
        reply.readException();
        return reply;
    }
}
