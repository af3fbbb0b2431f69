package com.unity3d.scar.adapter.v2000.ads;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.unity3d.services.ads.gmascar.handlers.ScarInterstitialAdHandler;

public class Ooooo_2 extends oOOu3007u3007o_2<InterstitialAd> {

  public Ooooo_2(
      final Context context,
      final com.unity3d.scar.adapter.v2000.Ooooo.ou3007oou3007ou3007_2 parent,
      final com.unity3d.scar.adapter.common.u3007u3007u3007oo.Ooooo_2 config,
      final com.unity3d.scar.adapter.common.Ooooo_2 errorReporter,
      final ScarInterstitialAdHandler unityHandler) {
    super(context, config, parent, errorReporter);

    〇〇oo〇o〇 = new u3007u3007oou3007ou3007_2(unityHandler, this);
  }

  @Override
  protected void o〇oo〇o〇(AdRequest request,
      com.unity3d.scar.adapter.common.u3007u3007u3007oo.ou3007oou3007ou3007_2 adLoaderDecorator) {
    InterstitialAd.load(oOO〇〇o,
        this.o〇oo〇o〇.o〇oo〇o〇(),
        request,
        ((u3007u3007oou3007ou3007_2) this.〇〇oo〇o〇).oOO〇〇o());
  }

  @Override
  public void show(final Activity activity) {
    if (ad != null) {
      ad.show(activity);
    } else {
      this.〇.handleError(com.unity3d.scar.adapter.common.ou3007oou3007ou3007_2.oOO〇〇o(this.o〇oo〇o〇));
    }
  }
}
