/* Stand-in for Flurry's primary event store: a slot for the handler that events are posted to. */
package com.flurry.sdk;

public class PrimaryEventStore {
    public final Slot handlerSlot = new Slot();

    public static class Slot {
        public EventHandler handler;
    }
}
