/* Stand-in for Flurry's event helpers: event-name cleaning and the parameters of uncaught errors. */
package com.flurry.sdk;

import java.util.HashMap;
import java.util.Map;

public final class ooOu3007u3007u3007u3007 {
    static final int MAX_NAME_LENGTH = 255;

    public static String oO〇O〇Oo(String name) {
        if (name == null) {
            return "";
        }
        return name.length() > MAX_NAME_LENGTH ? name.substring(0, MAX_NAME_LENGTH) : name;
    }

    public static Map<String, String> 〇() {
        return new HashMap<>();
    }
}
