/*
 * Registers the owning provider's network callback with the system ConnectivityManager when run,
 * using a request built from builder defaults only.
 */
package com.flurry.sdk;

import android.net.ConnectivityManager;
import android.net.NetworkRequest;

final class NetworkCallbackTask extends SafeRunnable {
    final NetworkStateProvider owner;

    NetworkCallbackTask(NetworkStateProvider owner) {
        this.owner = owner;
    }

    @Override
    public final void safeRun() throws Exception {
        ConnectivityManager connectivityManager = NetworkStateProvider.getConnectivityManager();
        NetworkRequest request = new NetworkRequest.Builder().build();
        connectivityManager.registerNetworkCallback(request, this.owner.getNetworkCallback());
    }
}
