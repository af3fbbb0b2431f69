/*
 * Base for the ad controllers. Subclasses implement show and isReady2 and share helpers that check
 * the lock screen, log a view under the class's simple name, and post the controller itself on the
 * default EventBus.
 */
package com.garritec.etweget.ads;

import android.app.Activity;
import android.app.KeyguardManager;

import com.blankj.utilcode.util.Utils;

import org.greenrobot.eventbus.EventBus;

/**
 * 广告管理器基类
 */
public abstract class BaseAdController {

    public abstract boolean show(Activity activity, String placement);

    public abstract boolean isReady2();

    protected boolean isScreenLocked() {
        KeyguardManager keyguardManager = Utils.getApp().getSystemService(KeyguardManager.class);
        // A missing KeyguardManager counts as unlocked.
        return keyguardManager != null && keyguardManager.isKeyguardLocked();
    }

    /** 上报一次广告展示 */
    protected void trackAdView() {
        LogFacade.logMessage(getClass().getSimpleName());
    }

    /** 通知订阅者广告已关闭 */
    protected void registerEventBus() {
        // The controller instance itself is the event, so EventBus delivers it to subscribers
        // registered for that controller's type.
        EventBus.getDefault().post(this);
    }
}
