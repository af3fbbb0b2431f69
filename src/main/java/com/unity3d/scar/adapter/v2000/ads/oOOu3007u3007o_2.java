package com.unity3d.scar.adapter.v2000.ads;

import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.query.AdInfo;

import java.util.Objects;

/**
 * Base class for the interstitial and rewarded ad loaders.
 * Defines the common implementations for ad loading and error reporting.
 */
public abstract class oOOu3007u3007o_2<T> implements com.unity3d.scar.adapter.common.u3007u3007u3007oo.oOOu3007u3007o_2 {
  protected com.unity3d.scar.adapter.v2000.Ooooo.ou3007oou3007ou3007_2 Ooooo;
  protected com.unity3d.scar.adapter.common.u3007u3007u3007oo.Ooooo_2 o〇oo〇o〇;
  protected ou3007oou3007ou3007_2 〇〇oo〇o〇;
  protected Context oOO〇〇o;
  protected com.unity3d.scar.adapter.common.Ooooo_2 〇;
  /** The loaded ad, kept by the load callback until it is shown. */
  protected T ad;

  public oOOu3007u3007o_2(
      final Context context,
      final com.unity3d.scar.adapter.common.u3007u3007u3007oo.Ooooo_2 config,
      final com.unity3d.scar.adapter.v2000.Ooooo.ou3007oou3007ou3007_2 parent,
      final com.unity3d.scar.adapter.common.Ooooo_2 errorReporter) {
    this.oOO〇〇o = context;
    this.o〇oo〇o〇 = config;
    this.Ooooo = parent;
    this.〇 = errorReporter;
  }

  public void oOO〇〇o(com.unity3d.scar.adapter.common.u3007u3007u3007oo.ou3007oou3007ou3007_2 adLoaderDecorator) {
    if (this.Ooooo != null) {
      Objects.requireNonNull(this.Ooooo);
      String unityAdPlacementId = this.o〇oo〇o〇.oOO〇〇o();
      AdInfo adInfo = new AdInfo(null, unityAdPlacementId);
      AdRequest request =
          new AdRequest.Builder()
              .setAdInfo(adInfo)
              .build();

      Objects.requireNonNull(this.〇〇oo〇o〇);
      o〇oo〇o〇(request, adLoaderDecorator);
    } else {
      this.〇.handleError(com.unity3d.scar.adapter.common.ou3007oou3007ou3007_2.o〇oo〇o〇(this.o〇oo〇o〇));
    }
  }

  protected abstract void o〇oo〇o〇(
      AdRequest request,
      com.unity3d.scar.adapter.common.u3007u3007u3007oo.ou3007oou3007ou3007_2 adLoaderDecorator);
}
