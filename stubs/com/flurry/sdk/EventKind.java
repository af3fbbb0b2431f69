/* Stand-in for Flurry's event kinds. */
package com.flurry.sdk;

public enum EventKind {
    ANALYTICS_EVENT, SESSION_INFO, STATE
}
