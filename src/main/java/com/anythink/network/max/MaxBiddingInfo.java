package com.anythink.network.max;

import com.applovin.mediation.MaxAd;

/**
 * A won bid kept for its later load: the MaxAd that won and the view or ad object that holds it.
 */
public class MaxBiddingInfo {
    MaxAd maxAd;
    Object adObject;

    MaxBiddingInfo(MaxAd ad, Object adObject) {
        this.maxAd = ad;
        this.adObject = adObject;
    }
}
