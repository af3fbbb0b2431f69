/*
 * Stand-in for the AnyThink SDK's ad loading, shared by the interstitial, reward-video and native
 * stand-ins: a non-empty unit id loads a local ad on the main thread; showing it opens the ad screen
 * (LocalAdActivity), and a tap on that screen is the ad's click and close.
 */
package com.anythink.core.api;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import java.util.Collections;
import java.util.List;

public abstract class LocalAd {

    /** The network firm that serves local ads. */
    public static final int LOCAL_NETWORK_FIRM_ID = 0;

    protected final Context context;
    protected final String unitId;
    private final ATAdInfo adInfo;
    private boolean ready;

    protected LocalAd(Context context, String unitId, double ecpm) {
        this.context = context;
        this.unitId = unitId;
        this.adInfo = new ATAdInfo(ecpm, LOCAL_NETWORK_FIRM_ID);
    }

    protected abstract void onLoaded();

    protected abstract void onLoadFailed(AdError error);

    protected abstract void onShow(ATAdInfo info);

    protected abstract void onClicked(ATAdInfo info);

    protected abstract void onClose(ATAdInfo info);

    public void load() {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (TextUtils.isEmpty(unitId)) {
                onLoadFailed(new AdError("2001", "placement id is empty"));
            } else {
                ready = true;
                onLoaded();
            }
        });
    }

    public boolean isAdReady() {
        return ready;
    }

    public ATAdStatusInfo checkAdStatus() {
        return new ATAdStatusInfo(ready, ready ? adInfo : null);
    }

    public List<ATAdInfo> checkValidAdCaches() {
        return ready ? Collections.singletonList(adInfo) : Collections.<ATAdInfo>emptyList();
    }

    public void show(Activity activity) {
        if (!ready) {
            return;
        }
        ready = false;
        LocalAdActivity.show(activity, () -> {
            onClicked(adInfo);
            onClose(adInfo);
        });
        onShow(adInfo);
    }

    public void destory() {
        ready = false;
    }
}
