/*
 * Starts the Tenjin SDK for the Google Play store once, with a flag in PrefsStore recording that
 * it ran. scheduleInit waits 3 seconds on the UI thread, then either tracks right away when
 * canShow allows it, or stores the activity in static pending fields. onModeChanged, an AdStrategy
 * hook, retries with that pending activity. trackOnce checks, in order, the stored flag, a
 * configured listener and network config, a non-null context, and a package-name comparison before
 * connecting.
 */
package com.garritec.etweget.ads;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.blankj.utilcode.util.ThreadUtils;
import com.tenjin.android.TenjinSDK;
import com.garritec.etweget.StringDecryptor;

import java.lang.ref.WeakReference;
import java.util.HashMap;

public class AnalyticsManager extends AdStrategy {
    private static AnalyticsManager instance;
    private static final String eventKey = StringDecryptor.decrypt("");
    private static boolean pendingTrack = false;
    /**
     * Held weakly so a waiting activity can still be collected; onModeChanged does nothing once
     * the reference is cleared.
     */
    private static WeakReference<Activity> pendingActivity = null;

    private AnalyticsManager() {
    }

    private void initTenjin(Context context) {
        try {
            TenjinSDK instance = TenjinSDK.getInstance(context, AdManager2.listener.scene);
            instance.setAppStore(TenjinSDK.AppStoreType.googleplay);
            instance.connect();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * The flag is written after initTenjin returns, and initTenjin catches its own exceptions. A
     * failed connect is therefore still recorded as done and is not retried.
     */
    private void trackOnce(Context context) {
        PrefsStore prefs = PrefsStore.getDefault();
        if (prefs.getBoolean(eventKey, false)) {
            return;
        }

        if (AdManager2.listener == null || AdManager2.listener.networkConfig == null) {
            return;
        }

        if (context == null) {
            return;
        }

        if (StringDecryptor.decrypt("").equals(context.getPackageName())) {
            return;
        }

        LogFacade.logMessage(StringDecryptor.decrypt(""));
        initTenjin(context);
        PrefsStore.getDefault().setBoolean(eventKey, true);
    }

    public static synchronized AnalyticsManager getInstance() {
        if (instance == null) {
            instance = new AnalyticsManager();
        }
        return instance;
    }

    public void scheduleInit(final Activity activity) {
        ThreadUtils.runOnUiThreadDelayed(new Runnable() {
            @Override
            public void run() {
                HashMap<String, String> params = new HashMap<>();
                params.put(StringDecryptor.decrypt(""), String.valueOf(enabled));
                LogFacade.logMessageWithFields(StringDecryptor.decrypt(""), params);

                if (canShow(activity)) {
                    LogFacade.logMessage(StringDecryptor.decrypt(""));
                    trackOnce(activity);
                } else {
                    // pendingTrack is never reset to false, so later onModeChanged calls may call
                    // trackOnce again. The stored flag then makes those calls return early.
                    pendingTrack = true;
                    pendingActivity = new WeakReference<>(activity);
                }
            }
        }, 3000L);
    }

    @Override
    protected boolean isReady() {
        // Ready once a listener exists with a non-empty scene, the value initTenjin passes to
        // TenjinSDK.getInstance.
        return !(AdManager2.listener == null || TextUtils.isEmpty(AdManager2.listener.scene));
    }

    @Override
    protected void onModeChanged() {
        if (pendingTrack && pendingActivity != null && pendingActivity.get() != null) {
            LogFacade.logMessage(StringDecryptor.decrypt(""));
            trackOnce(pendingActivity.get());
        }
    }

    @Override
    protected int getRequiredMode() {
        return 1;
    }
}
