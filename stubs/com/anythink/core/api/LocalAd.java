/*
 * Stand-in for the AnyThink SDK's ad loading, shared by the interstitial, reward-video and native
 * stand-ins: a non-empty unit id loads a local ad on the main thread; showing it lays a full-screen
 * view over the activity, and a tap on that view is the ad's click and close.
 */
package com.anythink.core.api;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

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
        final ViewGroup root = activity.findViewById(android.R.id.content);
        final TextView adView = new TextView(activity);
        adView.setText("Ad");
        adView.setGravity(Gravity.CENTER);
        adView.setBackgroundColor(Color.DKGRAY);
        adView.setTextColor(Color.WHITE);
        adView.setOnClickListener(v -> {
            onClicked(adInfo);
            root.removeView(adView);
            onClose(adInfo);
        });
        root.addView(adView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        onShow(adInfo);
    }

    public void destory() {
        ready = false;
    }
}
