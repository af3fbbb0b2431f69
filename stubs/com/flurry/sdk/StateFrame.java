/* Stand-in for Flurry's state frame: the state values, grouped by state name. */
package com.flurry.sdk;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class StateFrame extends EventFrame {
    public final Map<String, Map<String, String>> values;

    public StateFrame(Map<String, Map<String, String>> values) {
        this.values = values;
    }

    @Override
    public JSONObject toJson() throws JSONException {
        JSONObject json = super.toJson();
        for (Map.Entry<String, Map<String, String>> entry : values.entrySet()) {
            json.put(entry.getKey(), new JSONObject(entry.getValue()));
        }
        return json;
    }
}
