/* Stand-in for Flurry's error ids. */
package com.flurry.sdk;

public enum ErrorId {
    UNCAUGHT_EXCEPTION_ID("uncaught");

    public final String id;

    ErrorId(String id) {
        this.id = id;
    }
}
