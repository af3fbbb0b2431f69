/*
 * Singleton that owns one ATNative for the native unit id from AdFacade's config. The ATNative is
 * created on the first loadAd that finds an id and is reused for every later request. loadAd
 * stores the latest callback, and the shared network listener calls it with true or false; each
 * successful load also counts toward DailyTaskScheduler's daily load total. show refuses while the
 * screen is locked or no ad is ready, and it resets adShown, which the impression listener sets
 * again. isReady2 returns that flag, and getEcpm3 reports the top ready ad's eCPM.
 */
package com.garritec.etweget.ads;

import android.app.Activity;
import android.text.TextUtils;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.AdError;
import com.anythink.nativead.api.ATNative;
import com.anythink.nativead.api.ATNativeEventListener;
import com.anythink.nativead.api.ATNativeNetworkListener;
import com.blankj.utilcode.util.Utils;

/**
 * 原生广告管理器 - 负责加载、展示原生广告
 */
public class NativeAdManager extends BaseAdController {

    private static NativeAdManager instance;
    private ATNative nativeAd;
    /**
     * Only the latest caller's callback is kept. A second loadAd before the first load finishes
     * replaces it, and null means results are dropped.
     */
    private Utils.Consumer<Boolean> loadCallback = null;
    private boolean adShown = false;

    private NativeAdManager() {
    }

    public synchronized static NativeAdManager getInstance() {
        if (instance == null) {
            instance = new NativeAdManager();
        }
        return instance;
    }

    public boolean isAdReady() {
        return nativeAd != null && nativeAd.isAdReady();
    }

    public void loadAd(Utils.Consumer<Boolean> callback) {
        // The callback is stored before the id check, so when the id is missing it is kept but
        // never called.
        loadCallback = callback;
        if (nativeAd == null) {
            String unitId = AdFacade.getConfig() != null ? AdFacade.getConfig().nativeId : null;
            if (TextUtils.isEmpty(unitId)) {
                // A missing or empty native id leaves nativeAd null, so isAdReady stays false and
                // no request is made.
                return;
            }
            nativeAd = new ATNative(AdManager2.findApplication(), unitId, new ATNativeNetworkListener() {
                @Override
                public void onNativeAdLoaded() {
                    DailyTaskScheduler.runToday();
                    if (loadCallback != null) {
                        loadCallback.accept(true);
                    }
                }

                @Override
                public void onNativeAdLoadFail(AdError adError) {
                    if (loadCallback != null) {
                        loadCallback.accept(false);
                    }
                }
            });
            nativeAd.setNativeEventListener(new ATNativeEventListener() {
                @Override
                public void onAdImpressed(ATAdInfo atAdInfo) {
                    adShown = true;
                }

                @Override
                public void onAdClicked(ATAdInfo atAdInfo) {
                }

                @Override
                public void onAdCloseButtonClick(ATAdInfo atAdInfo) {
                    registerEventBus();
                }
            });
        }
        // Each call issues a new request, even on an existing instance.
        nativeAd.makeAdRequest();
    }

    public void destroyAd() {
        if (nativeAd != null) {
            nativeAd.destory();
        }
    }

    public double getEcpm3() {
        // Returns 0 when nothing is ready, so an unready native ad ranks lowest when eCPMs are
        // compared.
        return isAdReady() ? nativeAd.checkAdStatus().getATTopAdInfo().getEcpm() : 0d;
    }

    @Override
    public boolean show(Activity activity, String placement) {
        if (activity == null || isScreenLocked() || !isAdReady()) {
            return false;
        }
        // Cleared before showing, so isReady2 turns true only after this show's own impression
        // callback.
        adShown = false;
        nativeAd.show(activity);
        return true;
    }

    @Override
    public boolean isReady2() {
        return adShown;
    }
}
