package com.unity3d.scar.adapter.v2000.ads;

import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.unity3d.services.ads.gmascar.handlers.ScarInterstitialAdHandler;

public class u3007u3007oou3007ou3007_2 extends ou3007oou3007ou3007_2 {
  private final InterstitialAdLoadCallback oOO〇〇o = new InterstitialAdLoadCallback() {
  };

  public u3007u3007oou3007ou3007_2(final ScarInterstitialAdHandler handler, final Ooooo_2 wrapper) {
    new FullScreenContentCallback() {
    };
  }

  public InterstitialAdLoadCallback oOO〇〇o() {
    return oOO〇〇o;
  }
}
