/*
 * Extends SafeRunnable with a public integer state that starts at zero.
 */
package com.flurry.sdk;

public abstract class BaseTask extends SafeRunnable {
    public int state = 0;
}
