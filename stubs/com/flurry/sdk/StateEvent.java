/* Stand-in for Flurry's state event. */
package com.flurry.sdk;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public class StateEvent extends FramedEvent {
    public StateEvent(StateFrame payload) {
        super(payload);
    }

    public static Map<String, Map<String, String>> valuesOf(StateData state) {
        return Collections.singletonMap(state.name, new HashMap<>(state.values));
    }

    @Override
    public EventKind getKind() {
        return EventKind.STATE;
    }
}
