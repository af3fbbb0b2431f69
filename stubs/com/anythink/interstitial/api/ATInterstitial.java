/* Stand-in for the AnyThink SDK's interstitial ad: a local ad (see LocalAd). */
package com.anythink.interstitial.api;

import android.content.Context;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.AdError;
import com.anythink.core.api.LocalAd;

public class ATInterstitial extends LocalAd {

    private ATInterstitialListener listener;

    public ATInterstitial(Context context, String unitId) {
        super(context, unitId, 3.0);
    }

    public void setAdListener(ATInterstitialListener listener) {
        this.listener = listener;
    }

    /**
     * This stub does nothing here; AnyThink uses this call to record that the user entered an ad
     * scenario.
     */
    public static void entryAdScenario(String unitId, String scenarioId) {
    }

    @Override
    protected void onLoaded() {
        listener.onInterstitialAdLoaded();
    }

    @Override
    protected void onLoadFailed(AdError error) {
        listener.onInterstitialAdLoadFail(error);
    }

    @Override
    protected void onShow(ATAdInfo info) {
        listener.onInterstitialAdShow(info);
    }

    @Override
    protected void onClicked(ATAdInfo info) {
        listener.onInterstitialAdClicked(info);
    }

    @Override
    protected void onClose(ATAdInfo info) {
        listener.onInterstitialAdClose(info);
    }
}
