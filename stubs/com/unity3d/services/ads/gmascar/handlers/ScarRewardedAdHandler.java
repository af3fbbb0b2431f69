/* Stand-in for Unity Ads' SCAR rewarded handler (see ScarAdHandlerBase): it also keeps the reward. */
package com.unity3d.services.ads.gmascar.handlers;

public class ScarRewardedAdHandler extends ScarAdHandlerBase {
    public void onUserEarnedReward() {
        events.add("rewarded");
    }
}
