/*
 * Builds one load callback per wrapper. On success it attaches the shared full-screen callback,
 * stores the ad in the wrapper and only then tells the handler, so a show triggered by onAdLoaded
 * finds the ad in place.
 */
package com.unity3d.scar.adapter.v2000.ads;

import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.unity3d.services.ads.gmascar.handlers.ScarInterstitialAdHandler;

public class ScarInterstitialAdListener extends ScarAdListener {
  private final InterstitialAdLoadCallback adLoadCallback;

  public ScarInterstitialAdListener(final ScarInterstitialAdHandler handler, final ScarInterstitialAd wrapper) {
    final FullScreenContentCallback fullScreenContentCallback = fullScreenContentCallback(handler);
    adLoadCallback = new InterstitialAdLoadCallback() {
      @Override
      public void onAdLoaded(InterstitialAd interstitialAd) {
        // Attached before the ad is stored, so any show already relays open, close and failure
        // events to the handler.
        interstitialAd.setFullScreenContentCallback(fullScreenContentCallback);
        wrapper.ad = interstitialAd;
        handler.onAdLoaded();
      }

      @Override
      public void onAdFailedToLoad(String error) {
        handler.onAdFailedToLoad(error);
      }
    };
  }

  public InterstitialAdLoadCallback getAdLoadCallback() {
    return adLoadCallback;
  }
}
