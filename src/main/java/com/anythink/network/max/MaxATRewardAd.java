/*
 * Keeps one wrapper per ad unit id around a MaxRewardedAd and forwards that ad's single SDK
 * listener to whichever load or show listener a caller last supplied. getInstance caches wrappers
 * in a static map, and the constructor registers the forwarding listener once. load installs a
 * load listener that is dropped after the first load result, while show installs a show listener
 * that stays until the next show call. Callers of the same ad unit share one wrapper, so each new
 * load or show replaces the previous caller's listener.
 */
package com.anythink.network.max;

import android.app.Activity;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.MaxReward;
import com.applovin.mediation.MaxRewardedAdListener;
import com.applovin.mediation.ads.MaxRewardedAd;
import com.applovin.sdk.AppLovinSdk;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class MaxATRewardAd {

    /**
     * Created lazily inside getInstance and keyed by ad unit id.
     */
    private static Map<String, MaxATRewardAd> instances;
    MaxRewardedAdListener showListener;
    MaxRewardedAdListener loadListener;
    MaxRewardedAd rewardedAd;
    MaxRewardedAdListener listener;

    private MaxATRewardAd(Activity activity, AppLovinSdk appLovinSdk, String adUnitId) {

        rewardedAd = MaxRewardedAd.getInstance(adUnitId, appLovinSdk, activity);

        // Registered once per wrapper, so every SDK event for this ad unit passes through here and
        // is routed by event type to the load or show listener.
        listener = new MaxRewardedAdListener() {
            @Override
            public void onRewardedVideoStarted(MaxAd maxAd) {
                if (showListener != null) {
                    showListener.onRewardedVideoStarted(maxAd);
                }
            }

            @Override
            public void onRewardedVideoCompleted(MaxAd maxAd) {
                if (showListener != null) {
                    showListener.onRewardedVideoCompleted(maxAd);
                }
            }

            @Override
            public void onUserRewarded(MaxAd maxAd, MaxReward maxReward) {
                if (showListener != null) {
                    showListener.onUserRewarded(maxAd, maxReward);
                }
            }

            @Override
            public void onAdLoaded(MaxAd maxAd) {
                if (loadListener != null) {
                    loadListener.onAdLoaded(maxAd);
                }
                // Cleared after forwarding so a later load result reaches no listener unless load
                // is called again.
                loadListener = null;
            }

            @Override
            public void onAdLoadFailed(String s, MaxError maxError) {
                if (loadListener != null) {
                    loadListener.onAdLoadFailed(s, maxError);
                }
                loadListener = null;
            }

            @Override
            public void onAdDisplayed(MaxAd maxAd) {
                if (showListener != null) {
                    showListener.onAdDisplayed(maxAd);
                }
            }

            @Override
            public void onAdHidden(MaxAd maxAd) {
                if (showListener != null) {
                    showListener.onAdHidden(maxAd);
                }
            }

            @Override
            public void onAdClicked(MaxAd maxAd) {
                if (showListener != null) {
                    showListener.onAdClicked(maxAd);
                }
            }

            @Override
            public void onAdDisplayFailed(MaxAd maxAd, MaxError maxError) {
                if (showListener != null) {
                    showListener.onAdDisplayFailed(maxAd, maxError);
                }
            }

        };

        rewardedAd.setListener(listener);
    }

    /**
     * Synchronized so two callers asking for a new id cannot both construct a wrapper. The
     * activity and SDK from the first call for an id are kept, and later arguments for that id are
     * ignored.
     */
    public static synchronized MaxATRewardAd getInstance(Activity activity, AppLovinSdk appLovinSdk, String adUnitId) {
        if (instances == null) {
            instances = new ConcurrentHashMap<>();
        }
        MaxATRewardAd rewardAd = instances.get(adUnitId);
        if (rewardAd == null) {
            rewardAd = new MaxATRewardAd(activity, appLovinSdk, adUnitId);
            instances.put(adUnitId, rewardAd);
        }
        return rewardAd;
    }

    public boolean isReady() {
        if (rewardedAd != null) {
            return rewardedAd.isReady();
        }
        return false;
    }


    public void load(MaxRewardedAdListener listener) {
        // Set before loadAd so a result that arrives quickly still finds the listener.
        loadListener = listener;
        rewardedAd.loadAd();
    }

    public void setExtraParameter(String key, String value) {
        rewardedAd.setExtraParameter(key, value);
    }

    public void show(MaxRewardedAdListener listener) {
        // Not cleared after the ad closes, so events keep reaching this listener until show is
        // called with another one.
        showListener = listener;
        rewardedAd.showAd();
    }
}
