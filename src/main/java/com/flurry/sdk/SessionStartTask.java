/*
 * Task that reports a session start for its session to SessionManager, passing the foreground flag
 * captured when the task was built.
 */
package com.flurry.sdk;

final class SessionStartTask extends SafeRunnable {
    final SessionManager owner;
    final SessionState session;
    final boolean appInForeground;

    SessionStartTask(SessionManager owner, SessionState session, boolean appInForeground) {
        this.owner = owner;
        this.session = session;
        this.appInForeground = appInForeground;
    }

    @Override
    public final void safeRun() throws Exception {
        this.session.name();
        SessionManager.onSessionChanged(this.owner, this.session, SessionEvent.SESSION_START, this.appInForeground);
    }
}
