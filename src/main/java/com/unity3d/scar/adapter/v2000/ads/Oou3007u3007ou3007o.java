package com.unity3d.scar.adapter.v2000.ads;

import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.rewarded.RewardItem;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;
import com.unity3d.services.ads.gmascar.handlers.ScarRewardedAdHandler;

public class Oou3007u3007ou3007o extends ou3007oou3007ou3007_2 {
  private final RewardedAdLoadCallback oOO〇〇o = new RewardedAdLoadCallback() {
  };
  private final OnUserEarnedRewardListener o〇oo〇o〇 = new OnUserEarnedRewardListener() {
    @Override
    public void onUserEarnedReward(RewardItem rewardItem) {
    }
  };

  public Oou3007u3007ou3007o(final ScarRewardedAdHandler handler, final u3007_2 wrapper) {
    new FullScreenContentCallback() {
    };
  }

  public RewardedAdLoadCallback oOO〇〇o() {
    return oOO〇〇o;
  }
}
