/*
 * Stand-in for the AnyThink SDK's banner adapter base. The AnyThink SDK, the host of an adapter,
 * loads through internalLoad and listens through setAdEventListener; network requests run on a
 * background thread, and views are made on the main thread.
 */
package com.anythink.banner.unitgroup.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.anythink.core.api.ATBiddingListener;
import com.anythink.core.api.ATCustomLoadListener;

import java.util.Map;

public abstract class CustomBannerAdapter {
    protected ATCustomLoadListener mLoadListener;
    protected CustomBannerEventListener mImpressionEventListener;

    public void internalLoad(Context context, Map<String, Object> serverExtra, Map<String, Object> localExtra, ATCustomLoadListener listener) {
        mLoadListener = listener;
        loadCustomNetworkAd(context, serverExtra, localExtra);
    }

    public void setAdEventListener(CustomBannerEventListener listener) {
        mImpressionEventListener = listener;
    }

    protected void runOnNetworkRequestThread(Runnable runnable) {
        new Thread(runnable).start();
    }

    protected void postOnMainThread(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }

    public abstract void destory();

    public abstract View getBannerView();

    public abstract Map<String, Object> getNetworkInfoMap();

    public abstract String getNetworkName();

    public abstract String getNetworkPlacementId();

    public abstract String getNetworkSDKVersion();

    public abstract void loadCustomNetworkAd(Context context, Map<String, Object> serverExtra, Map<String, Object> localExtra);

    public boolean startBiddingRequest(Context context, Map<String, Object> serverExtra, Map<String, Object> localExtra, ATBiddingListener biddingListener) {
        return false;
    }
}
