/*
 * Stand-in for Google Mobile Ads (an ad service): a load for a non-empty ad unit gives a local ad,
 * on the main thread, to the callback that asked for it; an empty unit fails. Every load is kept,
 * for a run to read back. An ad shows once, in the ad stand-ins' ad screen (LocalAdActivity); a tap
 * on it dismisses it. Showing it again fails.
 */
package com.google.android.gms.ads;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.anythink.core.api.LocalAdActivity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public abstract class FullScreenAd {
    public static final List<FullScreenAd> loaded = Collections.synchronizedList(new ArrayList<>());

    public final String adUnitId;
    public final AdRequest request;
    private FullScreenContentCallback callback;
    private boolean shown;

    protected FullScreenAd(String adUnitId, AdRequest request) {
        this.adUnitId = adUnitId;
        this.request = request;
    }

    protected static <T extends FullScreenAd> void deliver(T ad, AdLoadCallback<T> callback) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (TextUtils.isEmpty(ad.adUnitId)) {
                callback.onAdFailedToLoad("empty ad unit id");
            } else {
                loaded.add(ad);
                callback.onAdLoaded(ad);
            }
        });
    }

    public void setFullScreenContentCallback(FullScreenContentCallback callback) {
        this.callback = callback;
    }

    /** Shows the ad; a tap on it runs onTap (the reward, if any) before the ad is dismissed. */
    protected void show(Activity activity, Runnable onTap) {
        if (shown) {
            callback.onAdFailedToShowFullScreenContent("The ad has already been shown.");
            return;
        }
        shown = true;
        LocalAdActivity.show(activity, () -> {
            onTap.run();
            callback.onAdDismissedFullScreenContent();
        });
        callback.onAdShowedFullScreenContent();
    }
}
