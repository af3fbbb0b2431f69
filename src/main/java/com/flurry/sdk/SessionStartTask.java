package com.flurry.sdk;

/**
 * When run, starts the given session, passing on whether the app was in the foreground.
 */
final class SessionStartTask extends u3007ou3007u3007u3007oO {
    final u3007OOooOo owner;
    final bd session;
    final boolean appInForeground;

    SessionStartTask(u3007OOooOo owner, bd session, boolean appInForeground) {
        this.owner = owner;
        this.session = session;
        this.appInForeground = appInForeground;
    }

    @Override
    public final void oOO〇〇o() throws Exception {
        // The return value is unused. The call still fails here if session is null.
        this.session.name();
        u3007OOooOo.o〇O〇〇O〇O(this.owner, this.session, bc.SESSION_START, this.appInForeground);
    }
}
