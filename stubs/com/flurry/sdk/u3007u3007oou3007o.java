/* Stand-in for Flurry's state event. */
package com.flurry.sdk;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public class u3007u3007oou3007o extends u3007u3007ooOu3007O {
    public u3007u3007oou3007o(ooou3007O payload) {
        super(payload);
    }

    public static Map<String, Map<String, String>> oOO〇〇o(OOoOOu3007u3007O state) {
        return Collections.singletonMap(state.name, new HashMap<>(state.values));
    }

    @Override
    public ji a() {
        return ji.STATE;
    }
}
