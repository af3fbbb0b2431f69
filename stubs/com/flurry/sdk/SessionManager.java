/* Stand-in for Flurry's session manager: it keeps the state, event and foreground flag of the last session change. */
package com.flurry.sdk;

public class SessionManager {
    public SessionState state = SessionState.INACTIVE;
    public SessionEvent lastEvent;
    public boolean inForeground;

    static void onSessionChanged(SessionManager owner, SessionState session, SessionEvent event, boolean appInForeground) {
        owner.state = session;
        owner.lastEvent = event;
        owner.inForeground = appInForeground;
    }
}
