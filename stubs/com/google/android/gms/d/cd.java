// Small working stand-in for the Play services class cd, written from its callers:
// a cloneable message.
package com.google.android.gms.d;

public abstract class cd implements Cloneable {
    @Override
    public cd clone() throws CloneNotSupportedException {
        return (cd) super.clone();
    }
}
