/* Stand-in for Flurry's session info frame. */
package com.flurry.sdk;

import org.json.JSONException;
import org.json.JSONObject;

public class ou3007u3007oOO extends u3007ou3007OoO {
    public final long sessionId;

    public ou3007u3007oOO(long sessionId) {
        this.sessionId = sessionId;
    }

    @Override
    public JSONObject oOO〇〇o() throws JSONException {
        return super.oOO〇〇o().put("fl.session.id", sessionId);
    }
}
