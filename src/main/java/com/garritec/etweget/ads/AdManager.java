/*
 * Coordinates three ad controllers (RewardVideoManager, InterstitialAdManager and NativeAdManager)
 * behind one lazily created singleton. Each controller's part in loading and in eCPM-ranked
 * showing depends on one of the public flags: splashEnabled covers the reward video controller,
 * interstitialEnabled the interstitial one and rewardEnabled the native one. showAd tries
 * controllers from highest eCPM down, stops at the first that shows, records it in currentAd and
 * reports an event per controller type. The interstitial-only paths act only when
 * RemoteConfigManager.getEnabled() is true and getExtraEnabled() is false.
 */
package com.garritec.etweget.ads;

import android.app.Activity;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.Utils;
import com.garritec.etweget.StringDecryptor;

import java.util.Comparator;
import java.util.Map;
import java.util.TreeMap;

/**
 * 广告管理器
 * 统一管理三个广告管理器（RewardVideoManager、InterstitialAdManager、NativeAdManager）的加载与展示
 */
public class AdManager {
    
    /** 单例实例 */
    private static AdManager instance;

    /** RewardVideoManager 是否参与加载和展示 */
    public boolean splashEnabled = true;
    
    /** InterstitialAdManager 是否参与加载和展示 */
    public boolean interstitialEnabled = true;
    
    /** NativeAdManager 是否参与加载和展示 */
    public boolean rewardEnabled = true;
    
    /** 当前显示的广告 */
    public BaseAdController currentAd = null;

    /**
     * 私有构造函数
     */
    private AdManager() {
        // This runs once, on the first getInstance() call, because the constructor is reached only
        // from there.
        DailyTaskScheduler.checkAndRecord();
    }

    /**
     * 获取单例实例（线程安全）
     * 
     * @return AdManager 单例实例
     */
    public static synchronized AdManager getInstance(){
        // The class lock of the synchronized method keeps two threads from each building an
        // instance and running the constructor's scheduler check twice.
        if(instance == null) {
            instance = new AdManager();
        }
        return instance;
    }

    /**
     * 销毁 NativeAdManager 当前的广告
     */
    public void preloadAds(){

        // Only the native controller's ad is destroyed; this method starts no load.
        NativeAdManager.getInstance().destroyAd();
    }

    /**
     * 加载插屏广告
     * 
     * @param activity 当前Activity
     * @param callback 广告加载回调，参数表示是否加载成功
     */
    public void showInterstitial(Activity activity, Utils.Consumer<Boolean> callback){

        // Both remote flags must match, enabled true and the extra flag false; any other
        // combination skips loading.
        if (RemoteConfigManager.getInstance().getEnabled() && !RemoteConfigManager.getInstance().getExtraEnabled()) {
            InterstitialAdManager.getInstance().load(activity, callback);
        }else {
            // The callback may be null. When it is not, it receives false, so the caller learns
            // that no load was started.
            if (callback != null) {
                callback.accept(false);
            }
        }

    }

    /**
     * 重新加载未准备好的广告
     * 只要有一种广告已准备好，就为其余未准备好的广告触发加载
     * 
     * @return true表示至少有一种广告已准备好，false表示三种广告均未准备好
     */
    public boolean reloadNotReady(){

        // All three readiness values are read before any load starts, so the loads below cannot
        // change which ones are retried.
        boolean reward2Ready = RewardVideoManager.getInstance().isRewardReady();
        boolean interstitial2Ready = InterstitialAdManager.getInstance().isAdReady();
        boolean nativeReady = NativeAdManager.getInstance().isAdReady();

        // Nothing is reloaded unless at least one controller is ready. Example: reward ready and
        // the other two not, so interstitial and native loads start and true is returned. With
        // none ready, nothing loads and false is returned.
        if(reward2Ready || interstitial2Ready || nativeReady) {

            // The top activity is looked up only on this path and shared by the reward and
            // interstitial loads; the native load takes none.
            Activity activity = ActivityUtils.getTopActivity();

            if(!reward2Ready) {
                RewardVideoManager.getInstance().loadAd(activity, null);
            }

            if(!interstitial2Ready) {
                InterstitialAdManager.getInstance().load(activity, null);
            }

            if(!nativeReady) {
                NativeAdManager.getInstance().loadAd(null);
            }

            return true;
        }else {
            return false;
        }

    }

    /**
     * 检查当前广告是否准备就绪
     * 
     * @return true表示当前广告已加载完成，false表示未准备好或当前无广告
     */
    public boolean isCurrentReady(){
        // Copying the field to a local keeps the null check and the isReady2() call on the same
        // object even if currentAd is replaced in between.
        BaseAdController ad = currentAd;
        if(ad != null) {
            return ad.isReady2();
        }

        return false;
    }

    /**
     * 加载所有启用的广告
     * 
     * @param activity 当前Activity
     * @param callback 广告加载回调，参数表示是否加载成功
     */
    public void loadAll(Activity activity, Utils.Consumer<Boolean> callback){

        // Each enabled controller receives the same callback, so it can hear from up to three
        // loads.
        if(splashEnabled) {
            RewardVideoManager.getInstance().loadAd(activity, callback);
        }

        if(interstitialEnabled) {
            InterstitialAdManager.getInstance().load(activity, callback);
        }

        if(rewardEnabled) {
            NativeAdManager.getInstance().loadAd(callback);
        }

    }

    /**
     * 尝试加载广告
     * 检查广告状态和缓存，必要时触发加载
     * 
     * @param activity 当前Activity
     * @return true表示触发了广告加载，false表示无需加载
     */
    public boolean tryLoadAds(Activity activity){

        // Only the reward video and interstitial controllers are checked here; the native
        // controller is never loaded from this method.
        boolean needLoadAd = false;
        // The empty branch means nothing happens while the controller is active or still holds a
        // usable cached ad. Only otherwise is a load logged and started.
        if(RewardVideoManager.getInstance().isActivityValid() ||RewardVideoManager.getInstance().hasValidCachedAd()){
        }else {
            LogFacade.logMessage(StringDecryptor.decrypt(""));
            RewardVideoManager.getInstance().loadAd(activity, null);
            needLoadAd = true;
        }

        if(InterstitialAdManager.getInstance().isActivityValid() ||InterstitialAdManager.getInstance().hasValidCache()){
        }else {
            LogFacade.logMessage(StringDecryptor.decrypt(""));
            InterstitialAdManager.getInstance().load(activity, null);
            needLoadAd = true;
        }

        // True if at least one of the two loads started; the splash screen uses this to lengthen
        // its countdown.
        return needLoadAd;
    }

    /**
     * 展示广告（根据 eCPM 优先级）
     * 按 eCPM 从高到低的顺序尝试展示广告，直到成功展示
     * 
     * @param activity 当前Activity
     * @param scene 场景标识
     * @return true表示成功展示了广告，false表示所有广告均无法展示
     */
    public boolean showAd(Activity activity, String scene){

        // Keys are ordered with the highest eCPM first. A later-put key sorts before an earlier
        // equal one: with reward 1.5, interstitial 3.0 and native 1.5, the order is interstitial,
        // native, reward.
        TreeMap<Double, BaseAdController> treeMap = new TreeMap(new Comparator<Double>() {
            @Override
            public int compare(Double o1, Double o2) {
                // Never 0: an ad with the same eCPM as another is kept beside it, not in its place.
                return o2 > o1 ? 1 : -1;
            }
        });

        // All three eCPMs are read even when a flag then leaves a controller out of the map.
        double eCPM2 = RewardVideoManager.getInstance().getEcpm4();
        double eCPM3 = InterstitialAdManager.getInstance().getEcpm2();
        double eCPM4 = NativeAdManager.getInstance().getEcpm3();

        if(splashEnabled) {
            treeMap.put(eCPM2, RewardVideoManager.getInstance());
        }

        if(interstitialEnabled) {
            treeMap.put(eCPM3, InterstitialAdManager.getInstance());
        }

        if(rewardEnabled) {
            treeMap.put(eCPM4, NativeAdManager.getInstance());
        }

        // This is cleared before trying, so after a call in which every show fails, currentAd is
        // null.
        this.currentAd = null;

        // The loop stops at the first controller whose show() returns true; the rest are not
        // tried.
        for(Map.Entry<Double, BaseAdController> entry : treeMap.entrySet()) {
            BaseAdController ad = entry.getValue();
            boolean ret = ad.show(activity, scene);
            if(ret) {
                // Each controller type sends its own event to the global sink, only when a sink is
                // configured.
                if(ad instanceof RewardVideoManager){

                    if(AdFacade.getEventSink() != null){
                        AdFacade.getEventSink().onMessage(StringDecryptor.decrypt(""));
                    }

                }

                if(ad instanceof NativeAdManager){

                    if(AdFacade.getEventSink() != null){
                        AdFacade.getEventSink().onMessage(StringDecryptor.decrypt(""));
                    }

                }

                if(ad instanceof InterstitialAdManager){

                    if(AdFacade.getEventSink() != null){
                        AdFacade.getEventSink().onMessage(StringDecryptor.decrypt(""));
                    }

                }

                // The controller that showed is kept so that isCurrentReady() can query it later.
                this.currentAd = ad;

                DailyTaskScheduler.runYesterday();

                return true;
            }
        }

        // Reached when no flag is enabled or no enabled controller could show.
        return false;
    }
    
    /**
     * 展示插屏广告（带回调）
     * 
     * @param activity 当前Activity
     * @param scene 场景标识
     * @param action 可执行Runnable对象，可为null
     * @return true表示成功展示了广告，false表示广告展示失败
     */
    public boolean showAdWithCallback(Activity activity, String scene, Runnable action){
        
        // This is the same remote gate as showInterstitial. When it passes,
        // DailyTaskScheduler.runYesterday() runs before the interstitial show, whatever that show
        // returns.
        if (RemoteConfigManager.getInstance().getEnabled() && !RemoteConfigManager.getInstance().getExtraEnabled()) {
            DailyTaskScheduler.runYesterday();
            return InterstitialAdManager.getInstance().showAd(activity, scene, action);
        }
        
        // When the gate fails, the action is not run on this path.
        return false;
    }

    /**
     * 检查插屏广告是否准备就绪
     * 
     * @return true表示插屏广告已加载完成
     */
    public boolean isInterstitialReady(){
        
        return InterstitialAdManager.getInstance().isAdReady();
    }

}
