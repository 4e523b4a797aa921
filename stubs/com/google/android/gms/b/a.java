// Small working stand-in for the Play services interface a (IObjectWrapper), written from its
// callers.
package com.google.android.gms.b;

import android.os.IBinder;
import android.os.IInterface;

public interface a extends IInterface {
    abstract class a_2 {
        /** Null for null, the local object if the binder holds one, else a wrapper of the binder. */
        public static a a(final IBinder binder) {
            if (binder == null) {
                return null;
            }
            IInterface local = binder.queryLocalInterface("com.google.android.gms.dynamic.IObjectWrapper");
            if (local instanceof a) {
                return (a) local;
            }
            return new a() {
                @Override
                public IBinder asBinder() {
                    return binder;
                }
            };
        }
    }
}
