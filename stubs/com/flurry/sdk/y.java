/* Stand-in for Flurry's error ids. */
package com.flurry.sdk;

public enum y {
    UNCAUGHT_EXCEPTION_ID("uncaught");

    public final String c;

    y(String id) {
        this.c = id;
    }
}
