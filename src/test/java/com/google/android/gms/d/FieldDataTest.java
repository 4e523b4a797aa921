/*
 * Tests ca holding either raw tagged entries or one typed value: the size a() reports, the bytes
 * written through bv into an array of exactly that size, and equality, hash and clone.
 */
package com.google.android.gms.d;

import static org.junit.Assert.*;

import java.lang.reflect.Field;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FieldDataTest {
    private static byte[] write(ca data, int size) throws Exception {
        byte[] out = new byte[size];
        data.a(bv.a(out));
        return out;
    }

    @Test
    public void rawEntries() throws Exception {
        ca data = new ca();
        data.a(new cf(8, new byte[] {1, 2}));
        data.a(new cf(300, new byte[] {3}));
        assertEquals(6, data.a());
        // Tag 8 takes one varint byte; for 300 the low seven bits are 44, written as 44 | 0x80 =
        // 0xAC, then 300 >>> 7 = 2; with the three data bytes that makes 6.
        assertArrayEquals(new byte[] {8, 1, 2, (byte) 0xAC, 2, 3}, write(data, data.a()));
        try {
            write(data, data.a() - 1);
            fail();
        } catch (bw expected) {
        }

        ca same = new ca();
        same.a(new cf(8, new byte[] {1, 2}));
        same.a(new cf(300, new byte[] {3}));
        assertEquals(data, same);
        assertEquals(data.hashCode(), same.hashCode());

        ca copy = (ca) data.clone();
        assertEquals(data, copy);
        // Tag 16 adds one byte and no data, so copy grows to 7 while data stays at 6, showing the
        // clone does not share its entry list.
        copy.a(new cf(16, new byte[0]));
        assertNotEquals(data, copy);
        assertEquals(6, data.a());
        assertEquals(7, copy.a());
    }

    @Test
    public void typedValue() throws Exception {
        byte[] value = new byte[200];
        value[199] = 9;
        ca data = new ca();
        set(data, "a", new by<Object, byte[]>(byte[].class, false));
        set(data, "b", value);
        assertEquals(202, data.a());
        byte[] out = write(data, 202);
        // The length 200 needs two varint bytes, 0xC8 then 1, so the size is 2 + 200 = 202 and the
        // last value byte lands at index 201.
        assertEquals((byte) 0xC8, out[0]);
        assertEquals(1, out[1]);
        assertEquals(9, out[201]);

        // -1 has every bit set, so every mask test fails and the size is 5.
        assertEquals(5, bv.d(-1));
    }

    private static void set(ca data, String name, Object value) throws Exception {
        Field f = ca.class.getDeclaredField(name);
        f.setAccessible(true);
        f.set(data, value);
    }
}
