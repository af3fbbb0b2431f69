/* Stand-in for Flurry's provider registry. */
package com.flurry.sdk;

import java.util.Map;
import java.util.WeakHashMap;

public final class ProviderRegistry {
    private static final ProviderRegistry instance = new ProviderRegistry();
    public final Map<Object, Object> providers = new WeakHashMap<>();

    public static ProviderRegistry getInstance() {
        return instance;
    }
}
