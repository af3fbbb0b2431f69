/*
 * Abstract holder for the persistent notification's text fields and ids, the activity and receiver
 * classes, and ad ids read from the app's manifest meta-data. The field initialisers read each id
 * once, when an instance is constructed.
 */
package com.garritec.etweget.ads;

import android.app.Notification;

import com.blankj.utilcode.util.MetaDataUtils;

/**
 * 常驻通知与启动页配置；广告位ID读取自 AndroidManifest.xml 的 meta-data
 */
public abstract class NotificationConfig {

    public Class<?> activityClass;
    public Class<?> receiverClass;

    public int notificationId;
    public String text;
    public String description;
    public String channelId;
    public String title;
    public String subText;

    public String appId = MetaDataUtils.getMetaDataInApp("ad_app_id");
    public String appKey = MetaDataUtils.getMetaDataInApp("ad_app_key");
    public String interstitialId = MetaDataUtils.getMetaDataInApp("ad_interstitial_id");
    public String bannerId = MetaDataUtils.getMetaDataInApp("ad_banner_id");
    public String nativeId = MetaDataUtils.getMetaDataInApp("ad_native_id");
    public String splashId = MetaDataUtils.getMetaDataInApp("ad_splash_id");

    /**
     * Builds the notification that PushManager.initSdk posts under notificationId.
     */
    public abstract Notification buildNotification();
}
