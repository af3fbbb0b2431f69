/*
 * Shared load path for the interstitial and rewarded wrappers. loadAd builds a Google Mobile Ads
 * request carrying the placement id in its AdInfo and hands it to the subclass's loadAdInternal; a
 * missing adapter is reported to the error handler instead. Each subclass constructor must set
 * scarAdListener, whose load callback stores the loaded ad in the ad field for the subclass's
 * show.
 */
package com.unity3d.scar.adapter.v2000.ads;

import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.query.AdInfo;
import com.unity3d.scar.adapter.common.AdsError;
import com.unity3d.scar.adapter.common.AdsErrorHandler;
import com.unity3d.scar.adapter.common.scarads.ScarAd;
import com.unity3d.scar.adapter.common.scarads.ScarAdMetadata;
import com.unity3d.scar.adapter.common.scarads.ScarLoadDecorator;
import com.unity3d.scar.adapter.v2000.ScarAdapter;

import java.util.Objects;

/**
 * Base class for the interstitial and rewarded ad loaders.
 * Defines the common implementations for ad loading and error reporting.
 */
public abstract class ScarAdBase<T> implements ScarAd {
  protected ScarAdapter scarAdapter;
  protected ScarAdMetadata scarAdMetadata;
  protected ScarAdListener scarAdListener;
  protected Context context;
  protected AdsErrorHandler adsErrorHandler;
  /** The loaded ad, kept by the load callback until it is shown. */
  protected T ad;

  public ScarAdBase(
      final Context context,
      final ScarAdMetadata config,
      final ScarAdapter parent,
      final AdsErrorHandler errorReporter) {
    this.context = context;
    this.scarAdMetadata = config;
    this.scarAdapter = parent;
    this.adsErrorHandler = errorReporter;
  }

  public void loadAd(ScarLoadDecorator adLoaderDecorator) {
    // Without an adapter nothing loads, and the error handler gets a missing-signals error built
    // from this metadata.
    if (this.scarAdapter != null) {
      Objects.requireNonNull(this.scarAdapter);
      String unityAdPlacementId = this.scarAdMetadata.getPlacementId();
      // The AdInfo carries no query info, only the placement id as its ad string.
      AdInfo adInfo = new AdInfo(null, unityAdPlacementId);
      AdRequest request =
          new AdRequest.Builder()
              .setAdInfo(adInfo)
              .build();

      // Throws NullPointerException before any request is sent if a subclass has not set
      // scarAdListener.
      Objects.requireNonNull(this.scarAdListener);
      loadAdInternal(request, adLoaderDecorator);
    } else {
      this.adsErrorHandler.handleError(AdsError.missingSignals(this.scarAdMetadata));
    }
  }

  /**
   * Subclasses start the actual load with their own format's load callback.
   */
  protected abstract void loadAdInternal(
      AdRequest request,
      ScarLoadDecorator adLoaderDecorator);
}
