// Small working stand-in for the Play services class bv, written from its callers:
// writes varints and raw bytes into a given byte array.
package com.google.android.gms.d;

public final class bv {
    private final byte[] buffer;
    private int position;

    private bv(byte[] buffer) {
        this.buffer = buffer;
    }

    public static bv a(byte[] buffer) {
        return new bv(buffer);
    }

    /** Bytes taken by the int as an unsigned 32-bit base-128 varint (5 for negatives). */
    public static int d(int value) {
        if ((value & (-1 << 7)) == 0) return 1;
        if ((value & (-1 << 14)) == 0) return 2;
        if ((value & (-1 << 21)) == 0) return 3;
        if ((value & (-1 << 28)) == 0) return 4;
        return 5;
    }

    public void c(int value) throws bw {
        while ((value & ~0x7F) != 0) {
            put((byte) ((value & 0x7F) | 0x80));
            value >>>= 7;
        }
        put((byte) value);
    }

    public void b(byte[] bytes) throws bw {
        if (buffer.length - position < bytes.length) {
            throw new bw(position, buffer.length);
        }
        System.arraycopy(bytes, 0, buffer, position, bytes.length);
        position += bytes.length;
    }

    private void put(byte value) throws bw {
        if (position == buffer.length) {
            throw new bw(position, buffer.length);
        }
        buffer[position++] = value;
    }
}
