/*
 * Stand-in for the AnyThink ad SDK (an ad service, not served by any registry): it keeps the
 * settings it is given, for a run to read back, and serves local ads (see LocalAd).
 */
package com.anythink.core.api;

import android.content.Context;

public class ATSDK {

    static boolean networkLogDebug;
    public static String channel;
    public static String appId;
    public static String appKey;

    public static void setNetworkLogDebug(boolean debug) {
        networkLogDebug = debug;
    }

    public static boolean isNetworkLogDebug() {
        return networkLogDebug;
    }

    /** The local ad server is no EU traffic. */
    public static void checkIsEuTraffic(Context context, NetTrafficeCallback callback) {
        callback.onResultCallback(false);
    }

    public static int getGDPRDataLevel(Context context) {
        return 0;
    }

    public static void showGdprAuth(Context context) {
    }

    public static void setChannel(String name) {
        channel = name;
    }

    public static void init(Context context, String id, String key) {
        appId = id;
        appKey = key;
    }

    public static void integrationChecking(Context context) {
    }
}
