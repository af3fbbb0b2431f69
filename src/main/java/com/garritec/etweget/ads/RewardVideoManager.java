/*
 * Singleton that keeps one ATRewardVideoAd for the splash unit id from AdFacade's config, created
 * on the first loadAd that finds an id and reused afterwards. Each loadAd records whether the
 * given or top activity is usable, replaces the stored callback and requests a load. The listener
 * reports results to that callback, counts loads for DailyTaskScheduler and sets adShown on play
 * start. On close it posts this controller and schedules a fresh load one second later. show
 * checks the lock screen and readiness before playing.
 */
package com.garritec.etweget.ads;

import android.app.Activity;
import android.text.TextUtils;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.AdError;
import com.anythink.rewardvideo.api.ATRewardVideoAd;
import com.anythink.rewardvideo.api.ATRewardVideoListener;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.ThreadUtils;
import com.blankj.utilcode.util.Utils;

/**
 * 激励视频广告管理器 - 负责加载、展示激励视频广告（广告位：开屏位ID）
 */
public class RewardVideoManager extends BaseAdController {

    private static RewardVideoManager instance;
    private ATRewardVideoAd rewardVideoAd;
    private Utils.Consumer<Boolean> loadCallback = null;
    private boolean activityValid = false;
    private boolean adShown = false;

    private RewardVideoManager() {
    }

    public synchronized static RewardVideoManager getInstance() {
        if (instance == null) {
            instance = new RewardVideoManager();
        }
        return instance;
    }

    public boolean isActivityValid() {
        return activityValid;
    }

    public boolean isRewardReady() {
        return rewardVideoAd != null && rewardVideoAd.isAdReady();
    }

    public boolean hasValidCachedAd() {
        // True only when checkValidAdCaches returns a non-empty list.
        return rewardVideoAd != null && !rewardVideoAd.checkValidAdCaches().isEmpty();
    }

    public void loadAd(Activity activity, Utils.Consumer<Boolean> callback) {
        if (activity == null) {
            // A null activity falls back to the top activity, which may itself be null.
            activity = ActivityUtils.getTopActivity();
        }
        // A finishing or destroyed activity counts as invalid. The flag is recomputed on every
        // call, but it only chooses the context when the ad object is first built.
        activityValid = activity != null && !activity.isFinishing() && !activity.isDestroyed();
        loadCallback = callback;
        if (rewardVideoAd == null) {
            String unitId = AdFacade.getConfig() != null ? AdFacade.getConfig().splashId : null;
            // A missing or empty splash id leaves rewardVideoAd null, so isRewardReady stays false
            // and nothing loads.
            if (TextUtils.isEmpty(unitId)) {
                return;
            }
            // Only the first call that finds an id picks this context, either the valid activity
            // or the application; later calls reuse the instance.
            rewardVideoAd = new ATRewardVideoAd(activityValid ? activity : AdManager2.findApplication(), unitId);
            rewardVideoAd.setAdListener(new ATRewardVideoListener() {
                @Override
                public void onRewardedVideoAdLoaded() {
                    DailyTaskScheduler.runToday();
                    if (loadCallback != null) {
                        loadCallback.accept(true);
                    }
                }

                @Override
                public void onRewardedVideoAdFailed(AdError adError) {
                    if (loadCallback != null) {
                        loadCallback.accept(false);
                    }
                }

                @Override
                public void onRewardedVideoAdPlayStart(ATAdInfo atAdInfo) {
                    adShown = true;
                }

                @Override
                public void onRewardedVideoAdPlayClicked(ATAdInfo atAdInfo) {
                }

                @Override
                public void onReward(ATAdInfo atAdInfo) {
                }

                @Override
                public void onRewardedVideoAdClosed(ATAdInfo atAdInfo) {
                    registerEventBus();
                    // 关闭后延迟重新加载下一条广告
                    ThreadUtils.runOnUiThreadDelayed(() -> loadAd(ActivityUtils.getTopActivity(), null), 1000);
                }
            });
        }
        rewardVideoAd.load();
    }

    public double getEcpm4() {
        // Returns 0 when no ad is ready.
        return isRewardReady() ? rewardVideoAd.checkAdStatus().getATTopAdInfo().getEcpm() : 0d;
    }

    @Override
    public boolean show(Activity activity, String placement) {
        if (activity == null || isScreenLocked() || !isRewardReady()) {
            return false;
        }
        // Cleared so that isReady2 reflects only a play start that follows this show.
        adShown = false;
        rewardVideoAd.show(activity);
        return true;
    }

    @Override
    public boolean isReady2() {
        return adShown;
    }
}
