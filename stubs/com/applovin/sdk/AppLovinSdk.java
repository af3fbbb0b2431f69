/* Stand-in for the AppLovin SDK (an ad service): one instance per SDK key. */
package com.applovin.sdk;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

public class AppLovinSdk {
    /**
     * Fixed "local" in this stub, unlike the AppLovin SDK, where this holds the SDK's version.
     */
    public static final String VERSION = "local";
    private static final Map<String, AppLovinSdk> instances = new HashMap<>();

    public final String sdkKey;
    public final Context context;

    private AppLovinSdk(String sdkKey, Context context) {
        this.sdkKey = sdkKey;
        this.context = context;
    }

    public static synchronized AppLovinSdk getInstance(String sdkKey, Context context) {
        AppLovinSdk sdk = instances.get(sdkKey);
        if (sdk == null) {
            sdk = new AppLovinSdk(sdkKey, context.getApplicationContext());
            instances.put(sdkKey, sdk);
        }
        return sdk;
    }
}
