/* Stand-in for Flurry's app states and their codes. */
package com.flurry.sdk;

public enum AppState {
    UNKNOWN(0), FOREGROUND(1), BACKGROUND(2);

    public final int code;

    AppState(int code) {
        this.code = code;
    }
}
