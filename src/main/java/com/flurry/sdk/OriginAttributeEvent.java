/*
 * Carries a named origin attribute and its string parameters as an event frame, writing both into
 * the base frame's JSON.
 */
package com.flurry.sdk;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public final class OriginAttributeEvent extends EventFrame {
    public final String originAttributeName;
    public final Map<String, String> originAttributeParameters;

    public OriginAttributeEvent(String name, Map<String, String> parameters) {
        this.originAttributeName = name;
        this.originAttributeParameters = parameters;
    }

    @Override
    public final JSONObject toJson() throws JSONException {
        JSONObject jsonObject = super.toJson();
        // The parameters are converted first, so if JsonHelper throws, neither key is added.
        JSONObject parametersJson = JsonHelper.toJson(this.originAttributeParameters);
        // Putting a null value removes the key in org.json, so a null name leaves the key out.
        jsonObject.put("fl.origin.attribute.name", this.originAttributeName);
        jsonObject.put("fl.origin.attribute.parameters", parametersJson);
        return jsonObject;
    }
}
