package com.flurry.sdk;

import org.json.JSONException;
import org.json.JSONObject;

public final class AppStateEvent extends u3007ou3007OoO {
    public final int currentState;
    public final int previousState;

    public AppStateEvent(int previous, int current) {
        // Negative codes become the UNKNOWN code. For example, (-1, 2) stores previous as
        // p.UNKNOWN.d and current as 2.
        if (previous < 0) {
            previous = p.UNKNOWN.d;
        }
        this.previousState = previous;
        if (current < 0) {
            current = p.UNKNOWN.d;
        }
        this.currentState = current;
    }

    @Override
    public final JSONObject oOO〇〇o() throws JSONException {
        JSONObject jsonObject = super.oOO〇〇o();
        jsonObject.put("fl.app.current.state", this.currentState);
        jsonObject.put("fl.app.previous.state", this.previousState);
        return jsonObject;
    }
}
