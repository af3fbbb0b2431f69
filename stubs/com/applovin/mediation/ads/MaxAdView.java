/*
 * Stand-in for AppLovin MAX's banner view (an ad service): loadAd gives a local ad for a non-empty
 * unit id, on the main thread, to the listener; a tap on the view is the ad's click.
 */
package com.applovin.mediation.ads;

import android.app.Activity;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.FrameLayout;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdFormat;
import com.applovin.mediation.MaxAdViewAdListener;
import com.applovin.mediation.MaxError;
import com.applovin.sdk.AppLovinSdk;

import java.util.HashMap;
import java.util.Map;

public class MaxAdView extends FrameLayout {
    /** Revenue of one local banner impression. */
    public static final double LOCAL_REVENUE = 0.002;

    private final String adUnitId;
    private final MaxAdFormat format;
    public final Map<String, String> extraParameters = new HashMap<>();
    /**
     * Only a flag in this stub, and no reload ever follows, whereas MAX banners reload on a timer
     * until auto-refresh is stopped.
     */
    public boolean autoRefresh = true;
    private MaxAdViewAdListener listener;
    private MaxAd ad;

    public MaxAdView(String adUnitId, AppLovinSdk sdk, Activity activity) {
        this(adUnitId, MaxAdFormat.BANNER, sdk, activity);
    }

    public MaxAdView(String adUnitId, MaxAdFormat format, AppLovinSdk sdk, Activity activity) {
        super(activity);
        this.adUnitId = adUnitId;
        this.format = format;
        setBackgroundColor(Color.DKGRAY);
        setOnClickListener(v -> {
            if (listener != null && ad != null) {
                listener.onAdClicked(ad);
            }
        });
    }

    public void setListener(MaxAdViewAdListener listener) {
        this.listener = listener;
    }

    public void setExtraParameter(String key, String value) {
        extraParameters.put(key, value);
    }

    public void stopAutoRefresh() {
        autoRefresh = false;
    }

    /**
     * With no listener set, this stub loads nothing and leaves ad null, unlike MAX, which loads
     * regardless.
     */
    public void loadAd() {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener == null) {
                return;
            }
            if (TextUtils.isEmpty(adUnitId)) {
                listener.onAdLoadFailed(adUnitId, new MaxError(-5001, "no fill"));
            } else {
                ad = new MaxAd(adUnitId, format, LOCAL_REVENUE);
                listener.onAdLoaded(ad);
            }
        });
    }

    public void destroy() {
        ad = null;
    }
}
