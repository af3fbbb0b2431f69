/* Stand-in for Flurry's reporter, built over the secondary store. */
package com.flurry.sdk;

public class u3007OoOu3007Ou3007u3007 {
    public final u3007ooOOou3007u3007 store;

    public u3007OoOu3007Ou3007u3007(u3007ooOOou3007u3007 store) {
        this.store = store;
    }
}
