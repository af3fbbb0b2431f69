/*
 * Stand-in for AppLovin MAX's rewarded ad (an ad service): one per unit id; loadAd gives a local ad
 * on the main thread, and showAd plays it through to the reward, or fails when nothing is loaded.
 */
package com.applovin.mediation.ads;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdFormat;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.MaxReward;
import com.applovin.mediation.MaxRewardedAdListener;
import com.applovin.sdk.AppLovinSdk;

import java.util.HashMap;
import java.util.Map;

public class MaxRewardedAd {
    private static final Map<String, MaxRewardedAd> instances = new HashMap<>();

    private final String adUnitId;
    public final Map<String, String> extraParameters = new HashMap<>();
    private MaxRewardedAdListener listener;
    private MaxAd ad;

    private MaxRewardedAd(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public static synchronized MaxRewardedAd getInstance(String adUnitId, AppLovinSdk sdk, Activity activity) {
        MaxRewardedAd rewardedAd = instances.get(adUnitId);
        if (rewardedAd == null) {
            rewardedAd = new MaxRewardedAd(adUnitId);
            instances.put(adUnitId, rewardedAd);
        }
        return rewardedAd;
    }

    public void setListener(MaxRewardedAdListener listener) {
        this.listener = listener;
    }

    public void setExtraParameter(String key, String value) {
        extraParameters.put(key, value);
    }

    public boolean isReady() {
        return ad != null;
    }

    public void loadAd() {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (TextUtils.isEmpty(adUnitId)) {
                listener.onAdLoadFailed(adUnitId, new MaxError(-5001, "no fill"));
            } else {
                ad = new MaxAd(adUnitId, MaxAdFormat.BANNER, MaxAdView.LOCAL_REVENUE);
                listener.onAdLoaded(ad);
            }
        });
    }

    /**
     * Nothing appears on screen in this stub: every callback, up to a fixed reward of 1 "local",
     * runs at once within this call, whereas MAX plays the ad in its own screen and calls back
     * later.
     */
    public void showAd() {
        MaxAd shown = ad;
        ad = null;
        if (shown == null) {
            listener.onAdDisplayFailed(new MaxAd(adUnitId, MaxAdFormat.BANNER, 0), new MaxError(-24, "ad not ready"));
            return;
        }
        listener.onAdDisplayed(shown);
        listener.onRewardedVideoStarted(shown);
        listener.onRewardedVideoCompleted(shown);
        listener.onUserRewarded(shown, new MaxReward("local", 1));
        listener.onAdHidden(shown);
    }
}
