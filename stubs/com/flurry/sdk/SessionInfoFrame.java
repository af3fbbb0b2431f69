/* Stand-in for Flurry's session info frame. */
package com.flurry.sdk;

import org.json.JSONException;
import org.json.JSONObject;

public class SessionInfoFrame extends EventFrame {
    public final long sessionId;

    public SessionInfoFrame(long sessionId) {
        this.sessionId = sessionId;
    }

    @Override
    public JSONObject toJson() throws JSONException {
        return super.toJson().put("fl.session.id", sessionId);
    }
}
