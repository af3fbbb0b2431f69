/* Stand-in for Flurry's framed event: a frame and its kind, ready to post. */
package com.flurry.sdk;

public abstract class FramedEvent implements PostedEvent {
    public final EventFrame frame;

    protected FramedEvent(EventFrame frame) {
        this.frame = frame;
    }

    public abstract EventKind getKind();
}
