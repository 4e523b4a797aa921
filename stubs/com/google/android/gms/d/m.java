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
        Parcel reply = Parcel.obtain();
        try {
            data.writeStrongBinder(wrapper == null ? null : wrapper.asBinder());
            call(1, data, reply);
        } finally {
            reply.recycle();
            data.recycle();
        }
    }

    @Override
    public boolean getBooleanFlagValue(String name, boolean defaultValue, int source) throws RemoteException {
        Parcel data = start();
        Parcel reply = Parcel.obtain();
        try {
            data.writeString(name);
            bt.a(data, defaultValue);
            data.writeInt(source);
            call(2, data, reply);
            return bt.a(reply);
        } finally {
            reply.recycle();
            data.recycle();
        }
    }

    @Override
    public int getIntFlagValue(String name, int defaultValue, int source) throws RemoteException {
        Parcel data = start();
        Parcel reply = Parcel.obtain();
        try {
            data.writeString(name);
            data.writeInt(defaultValue);
            data.writeInt(source);
            call(3, data, reply);
            return reply.readInt();
        } finally {
            reply.recycle();
            data.recycle();
        }
    }

    @Override
    public long getLongFlagValue(String name, long defaultValue, int source) throws RemoteException {
        Parcel data = start();
        Parcel reply = Parcel.obtain();
        try {
            data.writeString(name);
            data.writeLong(defaultValue);
            data.writeInt(source);
            call(4, data, reply);
            return reply.readLong();
        } finally {
            reply.recycle();
            data.recycle();
        }
    }

    @Override
    public String getStringFlagValue(String name, String defaultValue, int source) throws RemoteException {
        Parcel data = start();
        Parcel reply = Parcel.obtain();
        try {
            data.writeString(name);
            data.writeString(defaultValue);
            data.writeInt(source);
            call(5, data, reply);
            return reply.readString();
        } finally {
            reply.recycle();
            data.recycle();
        }
    }

    private static Parcel start() {
        Parcel data = Parcel.obtain();
        data.writeInterfaceToken(DESCRIPTOR);
        return data;
    }

    private void call(int code, Parcel data, Parcel reply) throws RemoteException {
        binder.transact(code, data, reply, 0);
        reply.readException();
    }
}
