/*
 * Declares one callback method, dispatchCallback, for implementations to run.
 */
package com.flurry.android;

public interface FlurryCallback {
    public void dispatchCallback();
}
