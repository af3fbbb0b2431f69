/* Stand-in for Flurry's session events. */
package com.flurry.sdk;

public enum bc {
    SESSION_START, SESSION_END
}
