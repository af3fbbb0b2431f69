package com.unity3d.scar.adapter.v2000.ads;

import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.rewarded.RewardItem;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;
import com.unity3d.services.ads.gmascar.handlers.ScarRewardedAdHandler;

public class Oou3007u3007ou3007o extends ou3007oou3007ou3007_2 {
  private final RewardedAdLoadCallback oOO〇〇o;
  private final OnUserEarnedRewardListener o〇oo〇o〇;

  public Oou3007u3007ou3007o(final ScarRewardedAdHandler handler, final u3007_2 wrapper) {
    o〇oo〇o〇 = new OnUserEarnedRewardListener() {
      @Override
      public void onUserEarnedReward(RewardItem rewardItem) {
        handler.onUserEarnedReward();
      }
    };
    final FullScreenContentCallback fullScreenContentCallback = fullScreenContentCallback(handler);
    oOO〇〇o = new RewardedAdLoadCallback() {
      @Override
      public void onAdLoaded(RewardedAd rewardedAd) {
        rewardedAd.setFullScreenContentCallback(fullScreenContentCallback);
        wrapper.ad = rewardedAd;
        handler.onAdLoaded();
      }

      @Override
      public void onAdFailedToLoad(String error) {
        handler.onAdFailedToLoad(error);
      }
    };
  }

  public RewardedAdLoadCallback oOO〇〇o() {
    return oOO〇〇o;
  }

  public OnUserEarnedRewardListener o〇oo〇o〇() {
    return o〇oo〇o〇;
  }
}
