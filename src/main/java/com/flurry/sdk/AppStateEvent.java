/*
 * Wraps a change between two numeric app state codes as an event frame that writes both codes into
 * its JSON.
 */
package com.flurry.sdk;

import org.json.JSONException;
import org.json.JSONObject;

public final class AppStateEvent extends EventFrame {
    public final int currentState;
    public final int previousState;

    public AppStateEvent(int previous, int current) {
        // Negative codes become the UNKNOWN code. For example, (-1, 2) stores previous as
        // AppState.UNKNOWN.code and current as 2.
        if (previous < 0) {
            previous = AppState.UNKNOWN.code;
        }
        this.previousState = previous;
        if (current < 0) {
            current = AppState.UNKNOWN.code;
        }
        this.currentState = current;
    }

    @Override
    public final JSONObject toJson() throws JSONException {
        // Starts from the base frame's JSON and adds the current and previous codes, which the
        // constructor has already made non-negative.
        JSONObject jsonObject = super.toJson();
        jsonObject.put("fl.app.current.state", this.currentState);
        jsonObject.put("fl.app.previous.state", this.previousState);
        return jsonObject;
    }
}
