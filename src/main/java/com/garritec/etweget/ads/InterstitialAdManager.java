/*
 * Keeps one shared interstitial ad object and drives it through load, show and automatic reload.
 * load() builds the ad lazily with a listener, or points an existing one at a new activity, then
 * starts loading. The listener reports results to the latest load callback and sends show and
 * click events to the event sink. After a close it runs the pending close callback and schedules
 * another load a second later. showAd() rejects a null activity, a locked screen or an unready ad;
 * otherwise it stores the close callback and shows the ad. Callbacks and flags are plain fields,
 * so each load or show replaces what the previous one set.
 */
package com.garritec.etweget.ads;

import android.app.Activity;
import android.text.TextUtils;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.AdError;
import com.anythink.interstitial.api.ATInterstitial;
import com.anythink.interstitial.api.ATInterstitialListener;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.ReflectUtils;
import com.blankj.utilcode.util.ThreadUtils;
import com.blankj.utilcode.util.Utils;
import com.garritec.etweget.StringDecryptor;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.List;

/**
 * 插屏广告管理器 - 负责加载、展示插屏广告
 */
public class InterstitialAdManager extends BaseAdController{

    private static InterstitialAdManager instance;
    public final static String DECODED_TEXT = StringDecryptor.decrypt("");
    private ATInterstitial interstitialAd;
    private String adUnitId = "";
    private String placement = "";
    private Runnable closeCallback = null;
    private InterstitialAdManager() {
        // 私有构造函数，防止外部实例化
    }

    /**
     * Lazy singleton; only this accessor is synchronized, so the other methods and fields are not
     * guarded against concurrent callers.
     */
    public synchronized static InterstitialAdManager getInstance() {
        if (instance == null) {
            instance = new InterstitialAdManager();
        }
        return instance;
    }

    /**
     * True when the last load() had a live, unfinished activity, either passed in or taken from
     * the top of the stack.
     */
    private boolean activityValid = false;
    private Utils.Consumer<Boolean> loadCallback = null;
    private boolean adShown = false;

    public boolean isActivityValid() {
        return activityValid;
    }

    /**
     * 检查广告是否已准备好
     *
     * @return 广告是否就绪
     */
    public boolean isAdReady() {
        return interstitialAd != null && interstitialAd.isAdReady();
    }

    /**
     * 加载插屏广告
     */
    public void load(Activity activity, Utils.Consumer<Boolean> callback) {

        // A null activity falls back to the current top activity; that may still be null or
        // finishing, which the next check handles.
        if (activity == null) {
            activity = ActivityUtils.getTopActivity();
        }


        if (activity != null && !activity.isFinishing() && !activity.isDestroyed()) {
            HashMap<String, String> param2 = new HashMap<String, String>();
            // The logged key defaults to the activity's simple class name, and a BaseActivity
            // replaces it with a prefix plus its feature key.
            String WEY = activity.getClass().getSimpleName();
            if (activity instanceof BaseActivity) {
                BaseActivity baseActivity = (BaseActivity) activity;
                WEY = StringDecryptor.decrypt("") + baseActivity.getFeatureKey();
            }
            param2.put(StringDecryptor.decrypt(""), WEY);
            activityValid = true;
            LogFacade.logMessageWithFields(StringDecryptor.decrypt(""),param2);
        } else {
            activityValid = false;
            LogFacade.logMessage(StringDecryptor.decrypt(""));
        }
        // Stored before the unit id check, so even an early return leaves this callback in place
        // for the listener.
        loadCallback = callback;
        if (interstitialAd == null) {
            // The unit id is read from the config only while still empty, so once set it is kept
            // for every later load.
            if (TextUtils.isEmpty(adUnitId) && AdFacade.getConfig() != null) {
                adUnitId = AdFacade.getConfig().interstitialId;
            }
            // With no unit id the caller hears false at once, no ad object is created and nothing
            // is loaded.
            if (TextUtils.isEmpty(adUnitId)) {
                if (callback != null) {
                    callback.accept(false);
                }
                return;
            }
            // Without a live activity the ad is built on the facade's context, or on the
            // application found by AdManager2 when that is null.
            if (activity == null || activity.isFinishing() || activity.isDestroyed()) {
                interstitialAd = new ATInterstitial(AdFacade.getContext() != null ? AdFacade.getContext() : AdManager2.findApplication(), adUnitId);
            }else {
                interstitialAd = new ATInterstitial(activity, adUnitId);
            }
            interstitialAd.setAdListener(new ATInterstitialListener() {
                @Override
                public void onInterstitialAdLoaded() {
                    DailyTaskScheduler.runToday();
                    // Reads the field at callback time, so a later load() that replaced the
                    // callback, such as the automatic reload with null, decides who hears the
                    // result.
                    if (loadCallback != null) {
                        loadCallback.accept(true);
                    }
                }

                @Override
                public void onInterstitialAdLoadFail(AdError adError) {
                    if (loadCallback != null) {
                        loadCallback.accept(false);
                    }
                }

                @Override
                public void onInterstitialAdClicked(ATAdInfo atAdInfo) {
                    if (AdFacade.getEventSink() != null) {
                        AdFacade.getEventSink().onMessage(StringDecryptor.decrypt(""));
                    }
                }

                @Override
                public void onInterstitialAdShow(ATAdInfo atAdInfo) {
                    if (AdFacade.getEventSink() != null) {
                        AdFacade.getEventSink().onMessage(StringDecryptor.decrypt(""));
                    }
                    if (AdFacade.getEventSink() != null) {
                        AdFacade.getEventSink().onMessage(StringDecryptor.decrypt(""));
                    }
                    // trackAdView runs only for one placement; placement holds whatever the most
                    // recent showAd call stored.
                    if (StringDecryptor.decrypt("").equals(placement)) {
                        trackAdView();
                    }
                    // Backs isReady2; showAd clears it before each show, so true means the current
                    // show reached this callback.
                    adShown = true;
                }



                @Override
                public void onInterstitialAdClose(ATAdInfo atAdInfo) {
                    registerEventBus();
                    // Runs the callback that showAd stored before the reload below, which clears
                    // it in load().
                    if (closeCallback != null) {
                        closeCallback.run();
                    }
                    try {
                        // 关闭后延迟重新加载下一条广告
                        ThreadUtils.runOnUiThreadDelayed(new Runnable() {
                            @Override
                            public void run() {
                                load(ActivityUtils.getTopActivity(), null);
                            }
                        }, 1000);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onInterstitialAdVideoStart(ATAdInfo atAdInfo) {

                }

                @Override
                public void onInterstitialAdVideoEnd(ATAdInfo atAdInfo) {

                }

                @Override
                public void onInterstitialAdVideoError(AdError adError) {
                    // A video error is handled like a close but schedules no reload.
                    registerEventBus();
                    if (closeCallback != null) {
                        closeCallback.run();
                    }
                }
            });
        } else {
            try {
                // 通过反射替换广告对象持有的 Activity 引用
                if (activity != null && !activity.isFinishing() && !activity.isDestroyed()) {
                    // On reuse the ad object's activity field is swapped for a weak reference to
                    // the new live activity; any reflection failure is only printed and loading
                    // goes on.
                    ReflectUtils.reflect(interstitialAd).field(StringDecryptor.decrypt(""), new WeakReference<Activity>(activity));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Cleared on every load, including the reload after a close, so a close callback only
        // outlives load() calls made after its show.
        closeCallback = null;
        interstitialAd.load();
    }

    @Override
    public boolean isReady2() {
        // Reports whether the last show reached onInterstitialAdShow, not whether an ad is loaded.
        return adShown;
    }

    @Override
    public boolean show(Activity activity, String placement) {
        return showAd(activity, placement, null);
    }

    /**
     * 显示插屏广告
     *
     * @param placement 广告位置/场景
     */
    public boolean showAd(Activity activity, String placement, Runnable closeCallback) {
        // Stored before any check, so even a rejected show changes the placement the show listener
        // compares against.
        this.placement = placement;
        HashMap<String, String> event_params = new HashMap<>();
        event_params.put(StringDecryptor.decrypt(""), placement);
        if (AdFacade.getEventSink() != null) {
            AdFacade.getEventSink().onMessageWithParams(StringDecryptor.decrypt(""), event_params);
        }

        // Unlike load(), a null activity is not replaced by the top activity; the show fails.
        if (activity == null) {
            if (AdFacade.getEventSink() != null) {
                AdFacade.getEventSink().onMessage(StringDecryptor.decrypt(""));
            }
            return false;
        }

        // 检查屏幕是否已解锁
        if (isScreenLocked()) {
            if (AdFacade.getEventSink() != null) {
                AdFacade.getEventSink().onMessage(StringDecryptor.decrypt(""));
            }
            return false;
        }

        // 进入广告场景
        entryScenario();

        // 检查广告是否准备好
        if (isAdReady()) {
            if (AdFacade.getEventSink() != null) {
                AdFacade.getEventSink().onMessage(StringDecryptor.decrypt(""));
            }
            adShown = false;
            if (interstitialAd != null) {
                this.closeCallback = closeCallback;
                // Stays 0 when the status or its top ad info is missing, and that 0 is what gets
                // logged.
                int networkFirmId = 0;
                if (interstitialAd.checkAdStatus()!=null &&
                        interstitialAd.checkAdStatus().getATTopAdInfo()!=null) {
                    networkFirmId = interstitialAd.checkAdStatus().getATTopAdInfo().getNetworkFirmId();
                }
                HashMap<String, String> param3 = new HashMap<String, String>();
                param3.put(StringDecryptor.decrypt(""), String.valueOf(networkFirmId));
                if (AdFacade.getEventSink() != null) {
                    AdFacade.getEventSink().onMessageWithParams(StringDecryptor.decrypt(""),param3);
                }
                interstitialAd.show(activity);
            }
            // The timestamp is saved only on the ready path, right after show() is called, whether
            // or not the ad later appears.
            PrefsStore.getDefault().setLong(StringDecryptor.decrypt(""), System.currentTimeMillis());
            return true;
        } else {
            if (AdFacade.getEventSink() != null) {
                AdFacade.getEventSink().onMessage(StringDecryptor.decrypt(""));
            }
           
            return false;
        }
    }

    /**
     * Does nothing until load() has created the ad and set a unit id; showAd calls it before
     * checking readiness, so the scenario is entered even when the show then fails.
     */
    public void entryScenario() {
        if (interstitialAd!=null && !TextUtils.isEmpty(adUnitId)) {
            ATInterstitial.entryAdScenario(adUnitId, null);
        }
    }

    /**
     * 获取最优 eCPM 值
     *
     * @return eCPM值
     */
    public double getEcpm2() {
        // Returns 0 when there is no ad, it is not ready, or the status has no top ad info;
        // otherwise it gives the top ad's eCPM.
        if (interstitialAd != null && interstitialAd.isAdReady() 
                && interstitialAd.checkAdStatus() != null 
                && interstitialAd.checkAdStatus().getATTopAdInfo() != null) {
            ATAdInfo adInfo = interstitialAd.checkAdStatus().getATTopAdInfo();
            double ecpm = adInfo.getEcpm();
            return ecpm;
        }
        return 0d;
    }

    /**
     * True only if some cached valid ad reports network firm id 47; no ad object, a null list or
     * an empty list all give false.
     */
    public boolean hasValidCache() {
        if (interstitialAd == null) {
            return false;
        }
        List<ATAdInfo> atAdInfoList = interstitialAd.checkValidAdCaches();
        boolean hasCache = false;
        if (atAdInfoList != null && !atAdInfoList.isEmpty()) {
            for (ATAdInfo adInfo : atAdInfoList) {
                if (adInfo != null && adInfo.getNetworkFirmId() == 47) {
                    hasCache = true;
                    break;
                }
            }
        }
        return hasCache;
    }
}
