package com.flurry.sdk;

/**
 * Provides an object whose toString always throws a NullPointerException.
 */
public final class ThrowingObject {
    @Override
    public final String toString() {
        throw null;
    }
}
