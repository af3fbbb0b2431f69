/* Stand-in for Flurry's custom event record. */
package com.flurry.sdk;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class CustomEventRecord extends EventFrame {
    public enum Type { CUSTOM }

    public final String name;
    public final int id;
    public final Type type;
    public final Map<String, String> parameters;
    public final Map<String, String> limitParameters;
    public final List<String> errors;
    public final boolean timed;
    public final boolean ue;
    public final long time;
    public final long elapsedRealtime;
    public final long timestamp;

    public CustomEventRecord(String name, int id, Type type, Map<String, String> parameters, Map<String, String> limitParameters,
              List<String> errors, boolean timed, boolean ue, long time, long timestamp) {
        this(name, id, type, parameters, limitParameters, errors, timed, ue, time, 0L, timestamp);
    }

    public CustomEventRecord(String name, int id, Type type, Map<String, String> parameters, Map<String, String> limitParameters,
              boolean timed, boolean ue, long time, long elapsedRealtime, long timestamp) {
        this(name, id, type, parameters, limitParameters, new ArrayList<>(), timed, ue, time, elapsedRealtime, timestamp);
    }

    private CustomEventRecord(String name, int id, Type type, Map<String, String> parameters, Map<String, String> limitParameters,
               List<String> errors, boolean timed, boolean ue, long time, long elapsedRealtime, long timestamp) {
        this.name = name;
        this.id = id;
        this.type = type;
        this.parameters = parameters;
        this.limitParameters = limitParameters;
        this.errors = errors;
        this.timed = timed;
        this.ue = ue;
        this.time = time;
        this.elapsedRealtime = elapsedRealtime;
        this.timestamp = timestamp;
    }

    @Override
    public JSONObject toJson() throws JSONException {
        JSONObject json = super.toJson();
        json.put("fl.event.name", name);
        json.put("fl.event.id", id);
        json.put("fl.event.type", type.name());
        json.put("fl.event.parameters", new JSONObject(parameters));
        return json;
    }
}
