// Small working stand-in for the Play services interface k, written from its callers:
// the flag provider.
package com.google.android.gms.d;

import android.os.IInterface;
import android.os.RemoteException;

public interface k extends IInterface {
    void init(com.google.android.gms.b.a wrapper) throws RemoteException;

    boolean getBooleanFlagValue(String name, boolean defaultValue, int source) throws RemoteException;

    int getIntFlagValue(String name, int defaultValue, int source) throws RemoteException;

    long getLongFlagValue(String name, long defaultValue, int source) throws RemoteException;

    String getStringFlagValue(String name, String defaultValue, int source) throws RemoteException;
}
