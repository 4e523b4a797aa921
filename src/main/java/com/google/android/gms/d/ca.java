/*
 * Holds one entry either as a value b paired with a, or, while b is null, as a list c of cf
 * entries. a() computes the byte size and a(bv) writes the bytes, both following the same branch.
 * b() uses the two together to produce a byte array, which equals and hashCode rely on. clone goes
 * through c(), which copies array contents so that the copy does not share mutable arrays with the
 * original.
 */
package com.google.android.gms.d;

import java.io.IOException;
import java.lang.reflect.Array;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

final class ca implements Cloneable {
    /**
     * Paired with b; equals treats two values as comparable only when both hold the same a
     * instance.
     */
    private by<?, ?> a;
    private Object b;
    /**
     * Used only while b is null; once b is set, size and writing ignore these entries.
     */
    private List<cf> c = new ArrayList();

    ca() {
    }

    /**
     * Allocates exactly a() bytes and writes into them, so a() and a(bv) must agree on the length
     * or the write will not fit.
     */
    private final byte[] b() throws bw {
        byte[] bytes = new byte[a()];
        a(bv.a(bytes));
        return bytes;
    }

    /**
     * The copy shares a and the cf objects, but gets its own list. Array values are cloned, and
     * byte[][] and cd[] are cloned element by element.
     */
    private ca c() {
        int i = 0;
        ca copy = new ca();
        try {
            int length;
            copy.a = this.a;
            if (this.c == null) {
                copy.c = null;
            } else {
                copy.c.addAll(this.c);
            }
            if (this.b != null) {
                if (this.b instanceof cd) {
                    copy.b = ((cd) this.b).clone();
                } else if (this.b instanceof byte[]) {
                    copy.b = ((byte[]) this.b).clone();
                } else {
                    // Each inner row is cloned, so later writes to the copy's rows leave the
                    // original unchanged.
                    if (this.b instanceof byte[][]) {
                        byte[][] source = (byte[][]) this.b;
                        byte[][] target = new byte[source.length][];
                        copy.b = target;
                        length = source.length;
                        while (i < length) {
                            target[i] = source[i].clone();
                            i++;
                        }
                    } else if (this.b instanceof boolean[]) {
                        copy.b = ((boolean[]) this.b).clone();
                    } else if (this.b instanceof int[]) {
                        copy.b = ((int[]) this.b).clone();
                    } else if (this.b instanceof long[]) {
                        copy.b = ((long[]) this.b).clone();
                    } else if (this.b instanceof float[]) {
                        copy.b = ((float[]) this.b).clone();
                    } else if (this.b instanceof double[]) {
                        copy.b = ((double[]) this.b).clone();
                    } else if (this.b instanceof cd[]) {
                        cd[] source = (cd[]) this.b;
                        cd[] target = new cd[source.length];
                        copy.b = target;
                        length = source.length;
                        while (i < length) {
                            target[i] = source[i].clone();
                            i++;
                        }
                    }
                }
            }
            return copy;
        } catch (CloneNotSupportedException e) {
            // Any CloneNotSupportedException from cd.clone is turned into an AssertionError, so
            // clone declares no checked exception.
            throw new AssertionError(e);
        }
    }

    /**
     * When b is set and a.c is true, b is treated as an array and each non-null element's size is
     * summed; for example, three elements with one null sum only two sizes. Otherwise a single
     * size comes from a.a(value). With b null, each list entry adds bv.d(field.a) plus its byte
     * count, so an entry whose bv.d gives 1 and which holds 4 bytes adds 5.
     */
    final int a() {
        int size = 0;
        if (this.b != null) {
            by fieldType = this.a;
            Object value = this.b;
            if (fieldType.c) {
                int length = Array.getLength(value);
                for (int i = 0; i < length; i++) {
                    if (Array.get(value, i) != null) {
                        size += fieldType.a(Array.get(value, i));
                    }
                }
            } else {
                size = fieldType.a(value);
            }
        } else {
            for (cf field : this.c) {
                size += bv.d(field.a) + field.b.length;
            }
        }
        return size;
    }

    final void a(bv output) throws bw {
        if (this.b != null) {
            by fieldType = this.a;
            Object value = this.b;
            // Null array elements are skipped here just as they are in a(), keeping the written
            // length equal to the computed size.
            if (fieldType.c) {
                int length = Array.getLength(value);
                for (int i = 0; i < length; i++) {
                    Object element = Array.get(value, i);
                    if (element != null) {
                        fieldType.a(element, output);
                    }
                }
                return;
            }
            fieldType.a(value, output);
            return;
        }
        // Each entry writes field.a through output.c, then its raw bytes through output.b,
        // mirroring the two terms counted in a().
        for (cf field : this.c) {
            output.c(field.a);
            output.b(field.b);
        }
    }

    /**
     * Appends without touching b, so the entries take effect only while b stays null.
     */
    final void a(cf field) {
        this.c.add(field);
    }

    @Override
    public final Object clone() {
        return c();
    }

    /**
     * If either side lacks b, the two compare their serialized bytes when either list is null, or
     * else compare their lists. If both have b, they need the same a instance, and then arrays
     * compare by content using the primitive-specific Arrays.equals or deepEquals, while other
     * values use equals.
     */
    @Override
    public final boolean equals(Object obj) {
        boolean result;
        if (obj == this) {
            result = true;
        } else if (!(obj instanceof ca)) {
            result = false;
        } else {
            ca other = (ca) obj;
            if (this.b == null || other.b == null) {
                if (this.c == null || other.c == null) {
                    try {
                        result = Arrays.equals(b(), other.b());
                    } catch (IOException e) {
                        // The serialization's checked exception is rethrown unchecked because
                        // equals cannot declare it.
                        throw new IllegalStateException(e);
                    }
                } else {
                    result = this.c.equals(other.c);
                }
            } else if (this.a != other.a) {
                result = false;
            } else if (this.a.a.isArray()) {
                if (this.b instanceof byte[]) {
                    result = Arrays.equals((byte[]) this.b, (byte[]) other.b);
                } else if (this.b instanceof int[]) {
                    result = Arrays.equals((int[]) this.b, (int[]) other.b);
                } else if (this.b instanceof long[]) {
                    result = Arrays.equals((long[]) this.b, (long[]) other.b);
                } else if (this.b instanceof float[]) {
                    result = Arrays.equals((float[]) this.b, (float[]) other.b);
                } else if (this.b instanceof double[]) {
                    result = Arrays.equals((double[]) this.b, (double[]) other.b);
                } else if (this.b instanceof boolean[]) {
                    result = Arrays.equals((boolean[]) this.b, (boolean[]) other.b);
                } else {
                    result = Arrays.deepEquals((Object[]) this.b, (Object[]) other.b);
                }
            } else {
                result = this.b.equals(other.b);
            }
        }
        return result;
    }

    @Override
    public final int hashCode() {
        try {
            // The hash always comes from the serialized bytes, so two instances with identical
            // serialized bytes hash the same way.
            return Arrays.hashCode(b()) + 527;
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }
}
