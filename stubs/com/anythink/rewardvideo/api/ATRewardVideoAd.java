/* Stand-in for the AnyThink SDK's reward-video ad: a local ad (see LocalAd). */
package com.anythink.rewardvideo.api;

import android.content.Context;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.AdError;
import com.anythink.core.api.LocalAd;

public class ATRewardVideoAd extends LocalAd {

    private ATRewardVideoListener listener;

    public ATRewardVideoAd(Context context, String unitId) {
        super(context, unitId, 5.0);
    }

    public void setAdListener(ATRewardVideoListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onLoaded() {
        listener.onRewardedVideoAdLoaded();
    }

    @Override
    protected void onLoadFailed(AdError error) {
        listener.onRewardedVideoAdFailed(error);
    }

    @Override
    protected void onShow(ATAdInfo info) {
        listener.onRewardedVideoAdPlayStart(info);
    }

    @Override
    protected void onClicked(ATAdInfo info) {
        listener.onRewardedVideoAdPlayClicked(info);
    }

    @Override
    protected void onClose(ATAdInfo info) {
        // A tap grants the reward just before close; AnyThink calls onReward when the reward
        // condition, usually a finished video, is met.
        listener.onReward(info);
        listener.onRewardedVideoAdClosed(info);
    }
}
