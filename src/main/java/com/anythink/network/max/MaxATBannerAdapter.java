/*
 * Serves MAX banner ads through the AnyThink banner adapter contract, either by a direct load
 * after SDK init or by a client-side bidding round. In bidding, startBiddingRequest inits the SDK,
 * then either answers from a MaxAdView already cached in MaxATInitManager or loads a new one whose
 * onAdLoaded stores it there and reports its eCPM with a payload. A later loadCustomNetworkAd
 * carrying that payload takes the cached view back instead of loading again. Without a payload,
 * init runs on the network request thread and the view is built and loaded on the main thread. The
 * adView, biddingListener and networkInfoMap fields are shared by these callbacks, and destory
 * releases the view.
 */
package com.anythink.network.max;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

import com.anythink.banner.unitgroup.api.CustomBannerAdapter;
import com.anythink.core.api.ATBiddingListener;
import com.anythink.core.api.ATBiddingResult;
import com.anythink.core.api.ATSDK;
import com.anythink.core.api.MediationInitCallback;
import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdFormat;
import com.applovin.mediation.MaxAdViewAdListener;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.ads.MaxAdView;
import com.applovin.sdk.AppLovinSdk;
import com.applovin.sdk.AppLovinSdkUtils;

import java.util.Map;

public class MaxATBannerAdapter extends CustomBannerAdapter {

    static final String logTag = "MaxATBannerAdapter";

    String sdkKey;
    String unitId;
    MaxAdView adView;
    /**
     * When this equals "1" the view is built in MREC format at 300x250 dp; any other value,
     * including null, gives a standard banner.
     */
    String unitType;

    /**
     * A non-empty payload marks a load of an ad already won in bidding, so it is taken from the
     * cache instead of being requested.
     */
    String payload;
    /**
     * Set to true only when the dynamic price key is present; parseParams never sets it back to
     * false.
     */
    boolean dynamicPrice;
    double dynamicMaxPrice;
    /**
     * Held from startBiddingRequest until the asynchronous result arrives, then nulled so each bid
     * reports at most once.
     */
    ATBiddingListener biddingListener;
    Map<String, Object> networkInfoMap;

    @Override
    public void destory() {
        // The listener is cleared before destroy so no callback reaches this adapter after
        // release, and nulling adView lets the pending pre-draw listener in trackImpression detect
        // the release.
        if (adView != null) {
            adView.setListener(null);
            adView.destroy();
            adView = null;
        }
    }

    @Override
    public View getBannerView() {
        return adView;
    }

    @Override
    public Map<String, Object> getNetworkInfoMap() {
        return networkInfoMap;
    }

    @Override
    public String getNetworkName() {
        return MaxATInitManager.getInstance().getNetworkName();
    }

    @Override
    public String getNetworkPlacementId() {
        return unitId;
    }

    @Override
    public String getNetworkSDKVersion() {
        return MaxATInitManager.getInstance().getNetworkVersion();
    }

    @Override
    public void loadCustomNetworkAd(final Context context, final Map<String, Object> params, final Map<String, Object> extras) {

        parseParams(params);

        if (!TextUtils.isEmpty(payload)) {
            // The cached entry is looked up by unit id and payload, and its view was already
            // loaded during bidding; the instanceof check rejects entries holding another ad type.
            MaxBiddingInfo maxBiddingInfo = MaxATInitManager.getInstance().takeBiddingInfo(unitId, payload);
            if (maxBiddingInfo != null && maxBiddingInfo.adObject instanceof MaxAdView) {
                adView = (MaxAdView) maxBiddingInfo.adObject;
                networkInfoMap = MaxATInitManager.getInstance().getNetworkInfoMap(maxBiddingInfo.maxAd);

                // The listener is registered again with isBidding false, so later callbacks go to
                // the load and impression listeners instead of the already-nulled bidding
                // listener.
                setAdListener(false);
                trackImpression();

                if (mLoadListener != null) {
                    mLoadListener.onAdCacheLoaded();
                }
            } else {
                if (mLoadListener != null) {
                    mLoadListener.onAdLoadError("", "Max: Bidding Cache is Empty or not ready.");
                }
            }
            // Returning here keeps a bidding load from also starting a fresh network load, whether
            // or not the cache held the ad.
            return;
        }

        if (!TextUtils.isEmpty(sdkKey) && !TextUtils.isEmpty(unitId)) {
            try {
                // Only this path reads unit_type; the bidding path uses whatever unitType already
                // holds, which is null on a new adapter.
                if (params.containsKey("unit_type")) {
                    unitType = params.get("unit_type").toString();
                }
            } catch (Throwable e) {
            }

            // SDK init runs on the network request thread, while the MaxAdView, being a View, is
            // created and loaded through postOnMainThread.
            runOnNetworkRequestThread(new Runnable() {
                @Override
                public void run() {
                    MaxATInitManager.getInstance().initSDK(context, params, new MediationInitCallback() {
                        @Override
                        public void onSuccess() {
                            postOnMainThread(new Runnable() {
                                @Override
                                public void run() {
                                    try {
                                        // Any exception while building or loading the view is
                                        // reported as a load error with the exception's message.
                                        loadMaxAdView(context, MaxATInitManager.getInstance().getSdk(), extras, false);
                                    } catch (Throwable e) {
                                        if (mLoadListener != null) {
                                            mLoadListener.onAdLoadError("", e.getMessage());
                                        }
                                    }
                                }
                            });
                        }

                        @Override
                        public void onFail(String msg) {
                            if (mLoadListener != null) {
                                mLoadListener.onAdLoadError("", "Max: " + msg);
                            }
                        }
                    });
                }
            });

        } else {
            if (mLoadListener != null) {
                // Reached when either key is absent or empty, because parseParams defaults both to
                // an empty string.
                mLoadListener.onAdLoadError("", "Max: sdk_key、unit_id could not be null.");
            }
        }
    }

    @Override
    public boolean startBiddingRequest(final Context context, final Map<String, Object> params, final Map<String, Object> extras, ATBiddingListener biddingListener) {
        parseParams(params);

        // The method still returns true on this failure, because the result is delivered through
        // the listener.
        if (!(context instanceof Activity)) {
            if (biddingListener != null) {
                biddingListener.onC2SBidResult(ATBiddingResult.fail("Max: context must be activity"));
            }
            return true;
        }

        this.biddingListener = biddingListener;
        MaxATInitManager.getInstance().initSDK(context, params, new MediationInitCallback() {
            @Override
            public void onSuccess() {
                // A cached view for this unit answers the bid at once without another network
                // request.
                if (tryUseBiddingCache()) {
                    return;
                }
                postOnMainThread(new Runnable() {
                    @Override
                    public void run() {
                        loadMaxAdView(context, MaxATInitManager.getInstance().getSdk(), extras, true);
                    }
                });
            }

            @Override
            public void onFail(String msg) {
                if (MaxATBannerAdapter.this.biddingListener != null) {
                    ATBiddingResult result = ATBiddingResult.fail("Max: " + msg);
                    MaxATBannerAdapter.this.biddingListener.onC2SBidResult(result);
                    // Nulling the listener ensures no second result is sent for this bid.
                    MaxATBannerAdapter.this.biddingListener = null;
                }
            }
        });

        return true;
    }


    private void parseParams(Map<String, Object> params) {
        // sdkKey and unitId are reset on every call, but payload and the dynamic price fields keep
        // earlier values when their keys are absent.
        sdkKey = "";
        unitId = "";
        if (params.containsKey("sdk_key")) {
            sdkKey = (String) params.get("sdk_key");
        }
        if (params.containsKey("unit_id")) {
            unitId = (String) params.get("unit_id");
        }

        if (params.containsKey("payload")) {
            payload = params.get("payload").toString();
        }

        if (params.containsKey("anythink_dynamic_max_price")) {
            dynamicPrice = true;
            try {
                // If parsing fails, dynamicMaxPrice keeps its previous value, 0.0 on a new
                // adapter, while dynamicPrice stays true.
                dynamicMaxPrice = Double.parseDouble(params.get("anythink_dynamic_max_price").toString());
            } catch (Throwable e) {
            }
        }
    }

    private boolean tryUseBiddingCache() {
        // Peeking leaves the entry in the cache; the entry key is the payload reported as the bid,
        // and loadCustomNetworkAd later removes the entry through takeBiddingInfo.
        Map.Entry<String, MaxBiddingInfo> entry = MaxATInitManager.getInstance().peekBiddingInfo(unitId);
        if (entry != null) {
            MaxBiddingInfo info = entry.getValue();
            if (info != null && info.adObject instanceof MaxAdView) {
                MaxAd maxAd = info.maxAd;

                if (ATSDK.isNetworkLogDebug()) {
                    maxAd.toString();
                    MaxATInitManager.getInstance().getEcpm(maxAd);
                }

                String payload = entry.getKey();
                if (biddingListener != null) {
                    ATBiddingResult result = ATBiddingResult.success(MaxATInitManager.getInstance().getEcpm(maxAd), payload, null);
                    biddingListener.onC2SBidResult(result);
                    biddingListener = null;
                }

                return true;
            }
        }

        ATSDK.isNetworkLogDebug();
        return false;
    }

    private void loadMaxAdView(Context context, AppLovinSdk sdk, final Map<String, Object> localExtraMap, boolean isBidding) {
        if (!(context instanceof Activity)) {
            if (mLoadListener != null) {
                mLoadListener.onAdLoadError("", "Max: context must be activity");
            }
            return;
        }

        if (TextUtils.equals("1", unitType)) {
            adView = new MaxAdView(unitId, MaxAdFormat.MREC, sdk, (Activity) context);
        } else {
            adView = new MaxAdView(unitId, sdk, (Activity) context);
        }

        // With a dynamic price, precache is disabled, the price is passed as an extra parameter
        // and auto refresh is stopped.
        if (dynamicPrice) {
            adView.setExtraParameter("disable_precache", "true");
            adView.setExtraParameter("jC7Fp", String.valueOf(dynamicMaxPrice));
            adView.setExtraParameter("allow_pause_auto_refresh_immediately", "true");

            ATSDK.isNetworkLogDebug();

            adView.stopAutoRefresh();
        }

        setAdListener(isBidding);

        // The fallback height is 90 dp on tablets and 50 dp elsewhere, converted to pixels; for
        // example, a phone at density 2.0 gets 100 px.
        int defaultHeightInPixels = AppLovinSdkUtils.dpToPx(context, AppLovinSdkUtils.isTablet(context) ? 90 : 50);
        int widthInPixels = 0;
        int heightInPixels = 0;
        if (TextUtils.equals("1", unitType)) {
            widthInPixels = AppLovinSdkUtils.dpToPx(context, 300);
            heightInPixels = AppLovinSdkUtils.dpToPx(context, 250);
        } else if (localExtraMap.containsKey("is_adaptive")) {
            try {
                if ((Boolean) localExtraMap.get("is_adaptive")) {
                    widthInPixels = -1;
                    heightInPixels = AppLovinSdkUtils.dpToPx(context, MaxAdFormat.BANNER.getAdaptiveSize((Activity) context).getHeight());
                }
            } catch (Throwable e) {
                heightInPixels = 0;
            }
        }

        // Zero means no size was chosen above: fall back to match_parent width and the standard banner height
        if (widthInPixels == 0) {
            widthInPixels = -1;
        }
        if (heightInPixels == 0) {
            heightInPixels = defaultHeightInPixels;
        }

        adView.setLayoutParams(new FrameLayout.LayoutParams(widthInPixels, heightInPixels));

        // Auto refresh is stopped before every load, whatever the pricing mode.
        adView.stopAutoRefresh();

        //Load
        adView.loadAd();
    }

    private void setAdListener(final boolean isBidding) {
        adView.setListener(new MaxAdViewAdListener() {
            @Override
            public void onAdLoaded(final MaxAd maxAd) {
                // In a direct load the network info is captured and impression tracking is armed
                // before the cache-loaded callback fires.
                if (!isBidding) {
                    networkInfoMap = MaxATInitManager.getInstance().getNetworkInfoMap(maxAd);
                    trackImpression();

                    if (mLoadListener != null) {
                        mLoadListener.onAdCacheLoaded();
                    }
                } else {
                    if (ATSDK.isNetworkLogDebug()) {
                        maxAd.toString();
                        MaxATInitManager.getInstance().getEcpm(maxAd);
                    }

                    // In bidding the loaded view is saved in the shared cache on the network
                    // thread, and the payload returned by saveBiddingInfo is what a later load
                    // uses to retrieve it.
                    runOnNetworkRequestThread(new Runnable() {
                        @Override
                        public void run() {
                            if (biddingListener != null) {
                                String payload = MaxATInitManager.getInstance().saveBiddingInfo(unitId, adView, maxAd);
                                ATBiddingResult result = ATBiddingResult.success(MaxATInitManager.getInstance().getEcpm(maxAd), payload, null);
                                biddingListener.onC2SBidResult(result);
                                biddingListener = null;
                            }
                        }
                    });
                }
            }

            @Override
            public void onAdDisplayed(MaxAd ad) {

            }

            @Override
            public void onAdHidden(MaxAd ad) {
            }

            @Override
            public void onAdClicked(MaxAd ad) {
                if (ATSDK.isNetworkLogDebug()) {
                    ad.toString();
                    MaxATInitManager.getInstance().getEcpm(ad);
                }

                if (mImpressionEventListener != null) {
                    mImpressionEventListener.onBannerAdClicked();
                }
            }

            @Override
            public void onAdLoadFailed(String adUnitId, MaxError error) {
                // Failures go to the load listener for a direct load and to the bidding listener
                // during a bid, so only one of them hears a given error.
                if (!isBidding) {
                    if (mLoadListener != null) {
                        mLoadListener.onAdLoadError("" + error.getCode(), error.getMessage());
                    }
                } else {
                    if (biddingListener != null) {
                        biddingListener.onC2SBidResult(ATBiddingResult.fail("Max: error code:" + error.getCode() + " | error msg:" + error.getMessage()));
                        biddingListener = null;
                    }
                }
            }

            @Override
            public void onAdDisplayFailed(MaxAd ad, MaxError error) {
                error.getCode();
                error.getMessage();
            }

            @Override
            public void onAdExpanded(MaxAd ad) {
            }

            @Override
            public void onAdCollapsed(MaxAd ad) {
            }
        });
    }

    /**
     * Reports onBannerAdShow at once if the view is already shown. Otherwise it stops auto refresh
     * and waits for the first pre-draw pass in which the view is shown, then reports the
     * impression once and removes the listener.
     */
    private void trackImpression() {
        if (adView == null) {
            return;
        }
        if (adView.isShown()) {
            if (mImpressionEventListener != null) {
                mImpressionEventListener.onBannerAdShow();
            }
        } else {
            adView.stopAutoRefresh();
            final View view = adView;
            adView.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
                @Override
                public boolean onPreDraw() {
                    // adView is checked again because destory may have nulled it before the next
                    // frame is drawn: the listener then removes itself without an impression.
                    if (adView == null || adView.isShown()) {
                        view.getViewTreeObserver().removeOnPreDrawListener(this);
                        if (adView != null && mImpressionEventListener != null) {
                            mImpressionEventListener.onBannerAdShow();
                        }
                    }
                    // Returning true lets every frame draw, whether or not an impression was
                    // reported.
                    return true;
                }
            });
        }
    }
}
