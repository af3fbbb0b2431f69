package com.garritec.etweget.ads;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.text.TextUtils;

import com.anythink.core.api.ATSDK;
import com.anythink.core.api.NetTrafficeCallback;
import com.blankj.utilcode.util.ThreadUtils;
import com.blankj.utilcode.util.Utils;
import com.garritec.etweget.StringDecryptor;

/**
 * 广告 SDK 统一外观类
 * 保存 SDK 配置、初始化 AnyThink SDK，并将广告操作代理给 {@link AdManager}
 * 
 * @see AdManager
 */
public class AdFacade {

    /** SDK 配置 */
    private static AdSdkConfig config;

    /**
     * 全局事件回调
     * 
     * @return 事件回调接口，未配置时为 null
     * @see EventCallback
     */
    public static EventCallback getEventSink(){
        if (config != null && config.eventSink != null){
            return config.eventSink;
        }
        return null;
    }

    /**
     * 控制 InterstitialAdManager 是否参与加载和展示
     * 
     * @param enabled true: 开启; false: 关闭
     */
    public static void setNetworkLogDebug(boolean enabled){

        AdManager.getInstance().interstitialEnabled = enabled;
    }
    /**
     * 展示插屏广告（无回调）- 便捷方法
     * 
     * @param activity 展示广告的 Activity
     * @return true: 广告展示成功; false: 广告不可用或策略未通过
     */
    public static boolean showAd(Activity activity){

        return showAdWithCallback(activity, null);
    }

    /**
     * 获取 Application Context
     * 
     * @return Application Context
     */
    public static Context getContext(){
        if (config != null){
            return config.context;
        }
        return null;
    }

    /**
     * 控制 NativeAdManager 是否参与加载和展示
     * 
     * @param enabled true: 开启; false: 关闭
     */
    public static void setRewardEnabled(boolean enabled){

        AdManager.getInstance().rewardEnabled = enabled;
    }

    /**
     * 加载插屏广告 - 便捷方法
     * 
     * @param activity 展示广告的 Activity
     * @see #showInterstitial(Activity, Utils.Consumer)
     */
    public static void showInterstitial(Activity activity) {

        showInterstitial(activity, null);
    }

    /**
     * 在主线程加载插屏广告
     * 
     * @param activity 展示广告的 Activity
     * @param adListener 加载结果回调
     * @see AdManager#showInterstitial(Activity, Utils.Consumer)
     */
    public static void showInterstitial(Activity activity, Utils.Consumer<Boolean> adListener) {

        ThreadUtils.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                AdManager.getInstance().showInterstitial(activity, adListener);
            }
        });
    }

    /**
     * 初始化 SDK
     * 保存配置，5 秒后在主线程初始化 AnyThink SDK
     * 
     * @param context Application Context
     * @param config AdSdkConfig 配置对象
     */
    public static void initialize(Application context, AdSdkConfig config) {

        AdFacade.config = config;
        AdFacade.config.context = context;

        ThreadUtils.runOnUiThreadDelayed(() -> configureSdk(config, context), 5 * 1000);
    }

    private static void configureSdk(AdSdkConfig config, Application context) {
        // 设置网络日志调试模式
        ATSDK.setNetworkLogDebug(config.networkLogDebug);

        // 检查是否需要显示 GDPR 授权
        ATSDK.checkIsEuTraffic(context, new NetTrafficeCallback() {
            @Override
            public void onResultCallback(boolean isEu) {
                if (isEu) {
                    if (ATSDK.getGDPRDataLevel(context) == 2) {
                        // 显示 GDPR 授权界面
                        ATSDK.showGdprAuth(context);
                    }
                }
            }

            @Override
            public void onErrorCallback(String s) {

            }
        });

        // 设置渠道名称
        String channelName = PrefsStore.getDefault().getString(StringDecryptor.decrypt(""));
        if (!TextUtils.isEmpty(channelName)) {
            ATSDK.setChannel(channelName);
        }

        // 初始化广告平台 SDK
        ATSDK.init(context, config.appId, config.appKey);
        if (config.networkLogDebug) {
            ATSDK.integrationChecking(context);
        }
    }

    /**
     * 控制 RewardVideoManager 是否参与加载和展示
     * 
     * @param enabled true: 开启; false: 关闭
     */
    public static void setSplashEnabled(boolean enabled){

        AdManager.getInstance().splashEnabled = enabled;
    }

    /**
     * 检查插屏广告是否已加载
     * 
     * @return true: 插屏广告已加载; false: 插屏广告未加载
     * @see InterstitialAdManager#isAdReady()
     */
    public static boolean isInterstitialReady(){

        return AdManager.getInstance().isInterstitialReady();
    }

    /**
     * 展示插屏广告（带回调）
     * 
     * @param activity 展示广告的 Activity
     * @param finishCallback 回调（可为 null）
     * @return true: 广告展示成功; false: 广告不可用或策略未通过
     */
    public static boolean showAdWithCallback(Activity activity, Runnable finishCallback){

        return AdManager.getInstance().showAdWithCallback(activity, StringDecryptor.decrypt(""), finishCallback);
    }

    /**
     * 获取 SDK 配置
     * 
     * @return 当前配置，未初始化时为 null
     */
    public static AdSdkConfig getConfig(){

        return config;
    }

}
