/* Stand-in for Flurry's performance-metrics flags. */
package com.flurry.android;

public final class Oou3007u3007ou3007o {
    public static final int oOO〇〇o = 1;
}
