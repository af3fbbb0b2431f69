/* Stand-in for Flurry's session manager: it keeps the state, event and foreground flag of the last session change. */
package com.flurry.sdk;

public class u3007OOooOo {
    public bd state = bd.INACTIVE;
    public bc lastEvent;
    public boolean inForeground;

    static void o〇O〇〇O〇O(u3007OOooOo owner, bd session, bc event, boolean appInForeground) {
        owner.state = session;
        owner.lastEvent = event;
        owner.inForeground = appInForeground;
    }
}
