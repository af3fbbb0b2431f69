/*
 * Turns each non-null state change into a StateEvent and posts it through EventManager; null
 * values are ignored.
 */
package com.flurry.sdk;

import java.util.Map;

public final class StateEventHandler implements StateObserver {
    @Override
    public final void onChanged(Object obj) {
        StateData state = (StateData) obj;
        if (state != null) {
            Map<String, Map<String, String>> values = StateEvent.valuesOf(state);
            StateFrame payload = new StateFrame(values);
            StateEvent event = new StateEvent(payload);
            EventManager.getInstance().postEvent(event);
        }
    }
}
