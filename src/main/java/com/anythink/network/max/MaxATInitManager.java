package com.anythink.network.max;

import android.content.Context;
import android.text.TextUtils;

import com.anythink.core.api.MediationInitCallback;
import com.applovin.mediation.MaxAd;
import com.applovin.sdk.AppLovinSdk;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

/**
 * Initialises AppLovin MAX for the adapters and keeps the bidding cache: won bids by unit id, each
 * under the payload that was reported as the bid token.
 */
public class MaxATInitManager {

    private static MaxATInitManager instance;

    private AppLovinSdk sdk;
    private final Map<String, Map<String, MaxBiddingInfo>> biddingCache = new HashMap<>();

    private MaxATInitManager() {
    }

    public static synchronized MaxATInitManager getInstance() {
        if (instance == null) {
            instance = new MaxATInitManager();
        }
        return instance;
    }

    public String getNetworkName() {
        return "Max";
    }

    public String getNetworkVersion() {
        return AppLovinSdk.VERSION;
    }

    public synchronized void initSDK(Context context, Map<String, Object> params, MediationInitCallback callback) {
        Object sdkKey = params.get("sdk_key");
        if (sdkKey == null || TextUtils.isEmpty(sdkKey.toString())) {
            callback.onFail("sdk_key is empty");
            return;
        }
        if (sdk == null) {
            sdk = AppLovinSdk.getInstance(sdkKey.toString(), context);
        }
        callback.onSuccess();
    }

    AppLovinSdk getSdk() {
        return sdk;
    }

    /** The network info of a loaded ad, as the AnyThink SDK reports it. */
    Map<String, Object> getNetworkInfoMap(MaxAd maxAd) {
        Map<String, Object> info = new HashMap<>();
        info.put("NetworkName", maxAd.getNetworkName());
        info.put("AdUnitId", maxAd.getAdUnitId());
        info.put("Format", maxAd.getFormat().name());
        info.put("Revenue", maxAd.getRevenue());
        return info;
    }

    /** The price of an ad as an eCPM: its revenue per thousand impressions. */
    double getEcpm(MaxAd maxAd) {
        return maxAd.getRevenue() * 1000;
    }

    /** Caches a won bid and returns the payload it is kept under. */
    synchronized String saveBiddingInfo(String unitId, Object adObject, MaxAd maxAd) {
        String payload = UUID.randomUUID().toString();
        Map<String, MaxBiddingInfo> bids = biddingCache.get(unitId);
        if (bids == null) {
            bids = new LinkedHashMap<>();
            biddingCache.put(unitId, bids);
        }
        bids.put(payload, new MaxBiddingInfo(maxAd, adObject));
        return payload;
    }

    /** The oldest cached bid of a unit, with its payload, or null. */
    synchronized Map.Entry<String, MaxBiddingInfo> peekBiddingInfo(String unitId) {
        Map<String, MaxBiddingInfo> bids = biddingCache.get(unitId);
        if (bids == null || bids.isEmpty()) {
            return null;
        }
        return bids.entrySet().iterator().next();
    }

    /** Takes the bid cached under the payload out of the cache, or returns null. */
    synchronized MaxBiddingInfo takeBiddingInfo(String unitId, String payload) {
        Map<String, MaxBiddingInfo> bids = biddingCache.get(unitId);
        return bids != null ? bids.remove(payload) : null;
    }
}
