/*
 * Holds the two callbacks a rewarded ad needs. The load callback attaches the shared full-screen
 * callback, stores the ad in the wrapper, then notifies the handler. The reward callback is handed
 * to show and turns each earned reward into a call to the handler.
 */
package com.unity3d.scar.adapter.v2000.ads;

import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.rewarded.RewardItem;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;
import com.unity3d.services.ads.gmascar.handlers.ScarRewardedAdHandler;

public class ScarRewardedAdListener extends ScarAdListener {
  private final RewardedAdLoadCallback adLoadCallback;
  private final OnUserEarnedRewardListener onUserEarnedRewardListener;

  public ScarRewardedAdListener(final ScarRewardedAdHandler handler, final ScarRewardedAd wrapper) {
    onUserEarnedRewardListener = new OnUserEarnedRewardListener() {
      @Override
      public void onUserEarnedReward(RewardItem rewardItem) {
        // The RewardItem is not passed on; the handler only learns that a reward was earned.
        handler.onUserEarnedReward();
      }
    };
    final FullScreenContentCallback fullScreenContentCallback = fullScreenContentCallback(handler);
    adLoadCallback = new RewardedAdLoadCallback() {
      @Override
      public void onAdLoaded(RewardedAd rewardedAd) {
        rewardedAd.setFullScreenContentCallback(fullScreenContentCallback);
        // Stored before handler.onAdLoaded, so a show started from that notification finds the ad.
        wrapper.ad = rewardedAd;
        handler.onAdLoaded();
      }

      @Override
      public void onAdFailedToLoad(String error) {
        // The error string goes to the handler unchanged, and the wrapper's ad keeps whatever
        // value it had before.
        handler.onAdFailedToLoad(error);
      }
    };
  }

  public RewardedAdLoadCallback getAdLoadCallback() {
    return adLoadCallback;
  }

  public OnUserEarnedRewardListener getOnUserEarnedRewardListener() {
    return onUserEarnedRewardListener;
  }
}
