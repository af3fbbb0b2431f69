/*
 * Interstitial form of ScarAdBase. The constructor wires a ScarInterstitialAdListener to the
 * handler and to this wrapper, and the load runs through InterstitialAd.load with that listener's
 * callback. show plays the ad the callback stored, or reports a not-loaded error.
 */
package com.unity3d.scar.adapter.v2000.ads;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.unity3d.scar.adapter.common.AdsError;
import com.unity3d.scar.adapter.common.AdsErrorHandler;
import com.unity3d.scar.adapter.common.scarads.ScarAdMetadata;
import com.unity3d.scar.adapter.common.scarads.ScarLoadDecorator;
import com.unity3d.scar.adapter.v2000.ScarAdapter;
import com.unity3d.services.ads.gmascar.handlers.ScarInterstitialAdHandler;

public class ScarInterstitialAd extends ScarAdBase<InterstitialAd> {

  public ScarInterstitialAd(
      final Context context,
      final ScarAdapter parent,
      final ScarAdMetadata config,
      final AdsErrorHandler errorReporter,
      final ScarInterstitialAdHandler unityHandler) {
    super(context, config, parent, errorReporter);

    // Assigned after super returns, and it must be set before loadAd, which rejects a null
    // listener.
    scarAdListener = new ScarInterstitialAdListener(unityHandler, this);
  }

  @Override
  protected void loadAdInternal(AdRequest request,
      ScarLoadDecorator adLoaderDecorator) {
    // Loads by the ad unit id, while the request itself carries the placement id.
    InterstitialAd.load(context,
        this.scarAdMetadata.getAdUnitId(),
        request,
        ((ScarInterstitialAdListener) this.scarAdListener).getAdLoadCallback());
  }

  @Override
  public void show(final Activity activity) {
    // ad stays null until a load succeeds; a show before that goes to the error handler instead of
    // throwing.
    if (ad != null) {
      ad.show(activity);
    } else {
      this.adsErrorHandler.handleError(AdsError.notLoaded(this.scarAdMetadata));
    }
  }
}
