/* Stand-in for the Tenjin attribution SDK (an outside service): it keeps its key, store and connections, for a run to read back. */
package com.tenjin.android;

import android.content.Context;

public class TenjinSDK {
    public enum AppStoreType { googleplay }

    private static TenjinSDK instance;
    public final String apiKey;
    public AppStoreType appStore;
    public int connections;

    private TenjinSDK(String apiKey) {
        this.apiKey = apiKey;
    }

    public static synchronized TenjinSDK getInstance(Context context, String apiKey) {
        if (instance == null) {
            instance = new TenjinSDK(apiKey);
        }
        return instance;
    }

    public void setAppStore(AppStoreType type) {
        appStore = type;
    }

    public void connect() {
        connections++;
    }
}
