/* Stand-in for Flurry's network-state provider: the connectivity manager and a callback that follows the network. */
package com.flurry.sdk;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;

public class NetworkStateProvider {
    private static Context context;
    public volatile boolean networkAvailable;
    private final ConnectivityManager.NetworkCallback callback = new ConnectivityManager.NetworkCallback() {
        @Override
        public void onAvailable(Network network) {
            networkAvailable = true;
        }

        @Override
        public void onLost(Network network) {
            networkAvailable = false;
        }
    };

    public NetworkStateProvider(Context appContext) {
        context = appContext.getApplicationContext();
    }

    public static ConnectivityManager getConnectivityManager() {
        return context.getSystemService(ConnectivityManager.class);
    }

    public ConnectivityManager.NetworkCallback getNetworkCallback() {
        return callback;
    }
}
