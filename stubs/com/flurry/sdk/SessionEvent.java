/* Stand-in for Flurry's session events. */
package com.flurry.sdk;

public enum SessionEvent {
    SESSION_START, SESSION_END
}
