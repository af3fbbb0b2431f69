package com.unity3d.scar.adapter.v2000.ads;

import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.unity3d.services.ads.gmascar.handlers.ScarInterstitialAdHandler;

public class u3007u3007oou3007ou3007_2 extends ou3007oou3007ou3007_2 {
  private final InterstitialAdLoadCallback oOO〇〇o;

  public u3007u3007oou3007ou3007_2(final ScarInterstitialAdHandler handler, final Ooooo_2 wrapper) {
    final FullScreenContentCallback fullScreenContentCallback = fullScreenContentCallback(handler);
    oOO〇〇o = new InterstitialAdLoadCallback() {
      @Override
      public void onAdLoaded(InterstitialAd interstitialAd) {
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

  public InterstitialAdLoadCallback oOO〇〇o() {
    return oOO〇〇o;
  }
}
