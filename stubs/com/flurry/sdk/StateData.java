/* Stand-in for a Flurry state: a named set of values. */
package com.flurry.sdk;

import java.util.Map;

public class StateData {
    public final String name;
    public final Map<String, String> values;

    public StateData(String name, Map<String, String> values) {
        this.name = name;
        this.values = values;
    }
}
