// Small working stand-in for the Play services class bw, written from its callers:
// thrown when a bv runs out of space.
package com.google.android.gms.d;

import java.io.IOException;

public class bw extends IOException {
    bw(int position, int limit) {
        super("Out of space: position " + position + ", limit " + limit);
    }
}
