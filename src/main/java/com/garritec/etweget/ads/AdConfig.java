/*
 * Plain mutable holder of ad setup values with no validation or logic; callers set the public
 * fields directly.
 */
package com.garritec.etweget.ads;

import android.app.Application;

/**
 * 广告配置类，用于配置广告SDK参数
 */
public class AdConfig {

    /**
     * Application 实例
     */
    public Application application;

    public EventLogger networkConfig;

    /**
     * 广告位ID
     */
    public String adUnitId;

    public String appKey;

    public String scene;

    /**
     * Defaults to PRIORITY_HIGH.
     */
    public int priority = 2;

    public static final int PRIORITY_LOW = 1;
    public static final int PRIORITY_HIGH = 2;

}
