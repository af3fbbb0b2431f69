/* Stand-in for Flurry's event frame: the base of every event body, turned into JSON. */
package com.flurry.sdk;

import org.json.JSONException;
import org.json.JSONObject;

public class EventFrame {
    public JSONObject toJson() throws JSONException {
        return new JSONObject();
    }
}
