/* Stand-in for Flurry's primary event store: a slot for the handler that events are posted to. */
package com.flurry.sdk;

public class u3007oou3007oO {
    public final Slot oOO〇〇o = new Slot();

    public static class Slot {
        public fk oOO〇〇o;
    }
}
