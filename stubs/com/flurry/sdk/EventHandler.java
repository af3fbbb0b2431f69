/* Stand-in for Flurry's event handler: it keeps every event posted to it, for a run to read back. */
package com.flurry.sdk;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class EventHandler {
    public final List<PostedEvent> events = Collections.synchronizedList(new ArrayList<>());

    public void handle(PostedEvent event) {
        events.add(event);
    }
}
