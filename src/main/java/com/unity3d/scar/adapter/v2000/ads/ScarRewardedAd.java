/*
 * Rewarded form of ScarAdBase. The constructor wires a ScarRewardedAdListener, the load runs
 * through RewardedAd.load with that listener's callback, and show plays the stored ad with the
 * listener's reward callback, or reports a not-loaded error when nothing has loaded.
 */
package com.unity3d.scar.adapter.v2000.ads;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.unity3d.scar.adapter.common.AdsError;
import com.unity3d.scar.adapter.common.AdsErrorHandler;
import com.unity3d.scar.adapter.common.scarads.ScarAdMetadata;
import com.unity3d.scar.adapter.common.scarads.ScarLoadDecorator;
import com.unity3d.scar.adapter.v2000.ScarAdapter;
import com.unity3d.services.ads.gmascar.handlers.ScarRewardedAdHandler;

public class ScarRewardedAd extends ScarAdBase<RewardedAd> {

  public ScarRewardedAd(
      final Context context,
      final ScarAdapter parent,
      final ScarAdMetadata config,
      final AdsErrorHandler errorReporter,
      final ScarRewardedAdHandler unityHandler) {
    super(context, config, parent, errorReporter);

    // Must be set here because loadAd rejects a null listener, and both casts below depend on it
    // being a ScarRewardedAdListener.
    scarAdListener = new ScarRewardedAdListener(unityHandler, this);
  }

  @Override
  protected void loadAdInternal(AdRequest request,
      ScarLoadDecorator adLoaderDecorator) {
    RewardedAd.load(context,
        this.scarAdMetadata.getAdUnitId(),
        request,
        ((ScarRewardedAdListener) this.scarAdListener).getAdLoadCallback());
  }

  @Override
  public void show(final Activity activity) {
    if (ad != null) {
      // Passing the listener's reward callback means an earned reward reaches the handler's
      // onUserEarnedReward.
      ad.show(activity, ((ScarRewardedAdListener) this.scarAdListener).getOnUserEarnedRewardListener());
    } else {
      // Reached when no load has succeeded yet, because the load callback is the only place that
      // sets ad.
      this.adsErrorHandler.handleError(AdsError.notLoaded(this.scarAdMetadata));
    }
  }
}
