/* Stand-in for Flurry's event helpers: event-name cleaning and the parameters of uncaught errors. */
package com.flurry.sdk;

import java.util.HashMap;
import java.util.Map;

public final class EventHelpers {
    static final int MAX_NAME_LENGTH = 255;

    public static String cleanEventName(String name) {
        if (name == null) {
            return "";
        }
        return name.length() > MAX_NAME_LENGTH ? name.substring(0, MAX_NAME_LENGTH) : name;
    }

    public static Map<String, String> uncaughtErrorParameters() {
        return new HashMap<>();
    }
}
