/* Stand-in for Flurry's framed event: a frame and its kind, ready to post. */
package com.flurry.sdk;

public abstract class u3007u3007ooOu3007O implements Ou3007Ou3007u3007u3007O {
    public final u3007ou3007OoO frame;

    protected u3007u3007ooOu3007O(u3007ou3007OoO frame) {
        this.frame = frame;
    }

    public abstract ji a();
}
