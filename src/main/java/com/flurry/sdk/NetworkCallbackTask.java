package com.flurry.sdk;

import android.net.ConnectivityManager;
import android.net.NetworkRequest;

final class NetworkCallbackTask extends u3007ou3007u3007u3007oO {
    final ou3007u3007o owner;

    NetworkCallbackTask(ou3007u3007o owner) {
        this.owner = owner;
    }

    @Override
    public final void oOO〇〇o() throws Exception {
        // registerNetworkCallback needs the ACCESS_NETWORK_STATE permission. Each run registers
        // the owner's callback again.
        ConnectivityManager connectivityManager = ou3007u3007o.〇O〇o〇();
        NetworkRequest request = new NetworkRequest.Builder().build();
        connectivityManager.registerNetworkCallback(request, this.owner.〇o〇〇O〇OO());
    }
}
