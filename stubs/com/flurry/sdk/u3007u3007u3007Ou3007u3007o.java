/* Stand-in for Flurry's provider registry. */
package com.flurry.sdk;

import java.util.Map;
import java.util.WeakHashMap;

public final class u3007u3007u3007Ou3007u3007o {
    private static final u3007u3007u3007Ou3007u3007o instance = new u3007u3007u3007Ou3007u3007o();
    public final Map<Object, Object> Ooooo = new WeakHashMap<>();

    public static u3007u3007u3007Ou3007u3007o oOO〇〇o() {
        return instance;
    }
}
