/* Stand-in for Flurry's event handler: it keeps every event posted to it, for a run to read back. */
package com.flurry.sdk;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class fk {
    public final List<Ou3007Ou3007u3007u3007O> events = Collections.synchronizedList(new ArrayList<>());

    public void OOoO〇(Ou3007Ou3007u3007u3007O event) {
        events.add(event);
    }
}
