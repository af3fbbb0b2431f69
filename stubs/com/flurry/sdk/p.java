/* Stand-in for Flurry's app states and their codes. */
package com.flurry.sdk;

public enum p {
    UNKNOWN(0), FOREGROUND(1), BACKGROUND(2);

    public final int d;

    p(int code) {
        this.d = code;
    }
}
