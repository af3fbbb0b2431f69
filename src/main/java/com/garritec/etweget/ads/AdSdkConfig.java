/*
 * Plain holder of ad SDK settings and unit ids, filled field by field. Nothing checks or defaults
 * these fields, so unset ones stay null or false.
 */
package com.garritec.etweget.ads;

import android.content.Context;

public class AdSdkConfig {

    // 广告平台配置
    public Context context;
    public String appKey;
    public String appId;
    public String channelName;
    public String sdkVersion;

    public boolean networkLogDebug;
    public String userAgent;
    public EventCallback eventSink;

    // 广告位ID
    public String interstitialId;
    public String bannerId;
    public String nativeId;
    public String splashId;

}
