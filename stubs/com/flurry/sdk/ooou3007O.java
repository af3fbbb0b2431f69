/* Stand-in for Flurry's state frame: the state values, grouped by state name. */
package com.flurry.sdk;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class ooou3007O extends u3007ou3007OoO {
    public final Map<String, Map<String, String>> values;

    public ooou3007O(Map<String, Map<String, String>> values) {
        this.values = values;
    }

    @Override
    public JSONObject oOO〇〇o() throws JSONException {
        JSONObject json = super.oOO〇〇o();
        for (Map.Entry<String, Map<String, String>> entry : values.entrySet()) {
            json.put(entry.getKey(), new JSONObject(entry.getValue()));
        }
        return json;
    }
}
