/*
 * Drives the flag provider binder end to end: m writes each call into a Parcel, the local
 * Provider's onTransact unpacks it, and the test checks both the arguments seen and the values
 * returned, then unknown codes and asInterface.
 */
package com.google.android.gms.d;

import static org.junit.Assert.*;

import android.os.Binder;
import android.os.IBinder;
import android.os.Parcel;
import com.google.android.gms.b.a;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FlagProviderTest {
    static class Wrapper extends Binder implements a {
        /**
         * Registering under the IObjectWrapper descriptor makes a local lookup on this binder
         * yield the Wrapper itself, which the assertSame after init relies on.
         */
        Wrapper() { attachInterface(this, "com.google.android.gms.dynamic.IObjectWrapper"); }
        @Override public IBinder asBinder() { return this; }
    }

    static class Provider extends l {
        Object seen;
        String args;
        @Override public void init(a w) { seen = w; }
        /**
         * Each method records its arguments as one string and returns a value changed from the
         * default, so one check shows data went both ways.
         */
        @Override public boolean getBooleanFlagValue(String n, boolean d, int s) { args = n + d + s; return !d; }
        @Override public int getIntFlagValue(String n, int d, int s) { args = n + d + s; return d + 1; }
        @Override public long getLongFlagValue(String n, long d, int s) { args = n + d + s; return d * 2; }
        @Override public String getStringFlagValue(String n, String d, int s) { args = n + d + s; return d + "!"; }
    }

    @Test
    public void callsGoThroughTheProxy() throws Exception {
        Provider p = new Provider();
        m proxy = new m(p);
        Wrapper w = new Wrapper();
        proxy.init(w);
        assertSame(w, p.seen);
        // A null wrapper travels as a null binder and reaches the Provider as null, replacing what
        // the first call stored.
        proxy.init(null);
        assertNull(p.seen);
        assertTrue(proxy.getBooleanFlagValue("b", false, 1));
        assertEquals("bfalse1", p.args);
        assertEquals(8, proxy.getIntFlagValue("i", 7, 2));
        assertEquals("i72", p.args);
        assertEquals(1L << 41, proxy.getLongFlagValue("l", 1L << 40, 3));
        // 1L << 40 is 1099511627776, so the record is l, that number and source 3, and the doubled
        // result is 1L << 41.
        assertEquals("l10995116277763", p.args);
        assertEquals("s!", proxy.getStringFlagValue("x", "s", 4));
        assertEquals("xs4", p.args);
        assertSame(p, proxy.asBinder());
    }

    @Test
    public void unknownCodeAndAsInterface() throws Exception {
        Provider p = new Provider();
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        // The token is written and the position reset so the token check in onTransact can read
        // it; code 99 is then unhandled and gives false.
        data.writeInterfaceToken("com.google.android.gms.flags.IFlagProvider");
        data.setDataPosition(0);
        assertFalse(p.onTransact(99, data, reply, 0));
        data.recycle();
        reply.recycle();

        assertNull(l.asInterface(null));
        assertSame(p, l.asInterface(p));
        Binder plain = new Binder();
        // A Binder with no local interface comes back wrapped in the proxy m, whose asBinder
        // returns that same Binder.
        k k = l.asInterface(plain);
        assertTrue(k instanceof m);
        assertSame(plain, k.asBinder());
    }
}
