/*
 * Static entry points the app calls at startup and on activity lifecycle events. init stores the
 * config and applies its priority to every registered strategy. start asks the Play install
 * referrer service for the install source. The handle methods forward start, resume and new-intent
 * events to the crash reporter, the analytics manager and the ad manager.
 */
package com.garritec.etweget.ads;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import com.blankj.utilcode.util.Utils;
import com.garritec.etweget.pdk.CrashReporter;

/**
 * 归因与统计策略入口：保存配置，并把页面生命周期交给各个策略
 */
public class AdManager2 {

    /**
     * Holds the config passed to init; it stays null until init runs.
     */
    public static AdConfig listener;

    public static void init(Application application, AdConfig config) {
        listener = config;
        AdStrategyRegistry.setModeForAll(config.priority);
    }

    public static void start(Application application) {
        InstallReferrerHelper.fetch(application);
    }

    public static Application findApplication() {
        return Utils.getApp();
    }

    public static void handleStart(Activity activity) {
        CrashReporter.getInstance().scheduleInit(activity);
        AnalyticsManager.getInstance().scheduleInit(activity);
    }

    public static void handleResume(Activity activity) {
        AdManager.getInstance().reloadNotReady();
    }

    public static void handleNewIntent(Activity activity, Intent intent) {
        CrashReporter.getInstance().onNewIntent(activity, intent);
    }
}
