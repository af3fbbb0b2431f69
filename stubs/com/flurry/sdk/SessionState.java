/* Stand-in for Flurry's session states. */
package com.flurry.sdk;

public enum SessionState {
    INACTIVE, FOREGROUND_RUNNING, BACKGROUND_RUNNING
}
