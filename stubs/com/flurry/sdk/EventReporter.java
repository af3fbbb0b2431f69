/* Stand-in for Flurry's reporter, built over the secondary store. */
package com.flurry.sdk;

public class EventReporter {
    public final EventStore store;

    public EventReporter(EventStore store) {
        this.store = store;
    }
}
