package com.flurry.sdk;

/**
 * Reports the given session info under the SESSION_INFO type.
 */
public final class SessionInfoEvent extends u3007u3007ooOu3007O {
    public SessionInfoEvent(ou3007u3007oOO sessionInfo) {
        super(sessionInfo);
    }

    @Override
    public final ji a() {
        return ji.SESSION_INFO;
    }
}
