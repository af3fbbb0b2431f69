/* Stand-in for the shipped helper that turns a string map into a JSONObject (null gives an empty object). */
package com.flurry.sdk;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public final class JsonHelper {
    public static JSONObject toJson(Map<String, String> map) throws JSONException {
        JSONObject json = new JSONObject();
        if (map != null) {
            for (Map.Entry<String, String> entry : map.entrySet()) {
                json.put(entry.getKey(), entry.getValue());
            }
        }
        return json;
    }
}
