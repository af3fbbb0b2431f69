package com.flurry.sdk;

import java.util.Map;

public final class StateEventHandler implements ou3007oOu3007o {
    @Override
    public final void a(Object obj) {
        OOoOOu3007u3007O state = (OOoOOu3007u3007O) obj;
        if (state != null) {
            Map<String, Map<String, String>> values = u3007u3007oou3007o.oOO〇〇o(state);
            ooou3007O payload = new ooou3007O(values);
            u3007u3007oou3007o event = new u3007u3007oou3007o(payload);
            EventManager instance = EventManager.getInstance();
            instance.postEvent(event);
        }
    }
}
