package com.flurry.sdk;

/**
 * Wraps a SessionInfoFrame as an event whose kind is always SESSION_INFO.
 */
public final class SessionInfoEvent extends FramedEvent {
    public SessionInfoEvent(SessionInfoFrame sessionInfo) {
        super(sessionInfo);
    }

    @Override
    public final EventKind getKind() {
        return EventKind.SESSION_INFO;
    }
}
