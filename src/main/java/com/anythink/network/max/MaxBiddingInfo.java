package com.anythink.network.max;

import com.applovin.mediation.MaxAd;

/**
 * A won bid kept for its later load: the MaxAd that won (a) and the view or ad object that holds it (b).
 */
public class MaxBiddingInfo {
    MaxAd a;
    Object b;

    MaxBiddingInfo(MaxAd ad, Object adObject) {
        this.a = ad;
        this.b = adObject;
    }
}
