package com.garritec.etweget.pdk;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import com.blankj.utilcode.util.ThreadUtils;

import io.branch.referral.Branch;
import io.branch.referral.BranchError;

import java.lang.ref.WeakReference;
import java.util.HashMap;

import org.json.JSONObject;

import com.garritec.etweget.StringDecryptor;
import com.garritec.etweget.ads.AdConfig;
import com.garritec.etweget.ads.AdManager2;
import com.garritec.etweget.ads.AdStrategy;
import com.garritec.etweget.ads.InstallReferrerHelper;
import com.garritec.etweget.ads.LogFacade;
import com.garritec.etweget.ads.PrefsStore;
import com.garritec.etweget.ads.PushManager;

public class CrashReporter extends AdStrategy {
    private static CrashReporter instance = null;
    private static boolean initialized = false;
    private static boolean pendingInit = false;
    private static WeakReference<Activity> activityRef;
    private Branch.BranchReferralInitListener initCallback = new Branch.BranchReferralInitListener() {
        @Override
        public void onInitFinished(JSONObject params, BranchError error) {
            try {
                HashMap<String, String> hashMap = new HashMap<>();
                String jsonStr = params != null ? params.toString() : StringDecryptor.decrypt("");
                hashMap.put(StringDecryptor.decrypt(""), jsonStr);
                hashMap.put(StringDecryptor.decrypt(""), error != null ? error.toString() : "");
                if (!TextUtils.isEmpty(InstallReferrerHelper.referrerValue)) {
                    hashMap.put(StringDecryptor.decrypt(""), InstallReferrerHelper.referrerValue);
                }
                LogFacade.logMessageWithFields(StringDecryptor.decrypt(""), hashMap);
                if (params != null) {
                    LogFacade.logMessage(params.optBoolean(StringDecryptor.decrypt(""))
                            ? StringDecryptor.decrypt("") : StringDecryptor.decrypt(""));
                    boolean success = params.optBoolean(StringDecryptor.decrypt(""));
                    String deepLink = params.optString(StringDecryptor.decrypt(""));
                    if (success) {
                        HashMap<String, String> hashMap2 = new HashMap<>();
                        hashMap2.put(StringDecryptor.decrypt(""), deepLink);
                        if (!TextUtils.isEmpty(InstallReferrerHelper.referrerValue)) {
                            hashMap2.put(StringDecryptor.decrypt(""), InstallReferrerHelper.referrerValue);
                        }
                        LogFacade.logMessageWithFields(StringDecryptor.decrypt(""), hashMap2);
                        if (!PushManager.initialized) {
                            PushManager.initOnce(AdManager2.listener.application);
                            PrefsStore.getDefault().setString(StringDecryptor.decrypt(""), InstallReferrerHelper.organicSource);
                            LogFacade.logMessageWithFields(StringDecryptor.decrypt(""), hashMap2);
                        }
                    } else {
                        HashMap<String, String> hashMap3 = new HashMap<>();
                        if (!TextUtils.isEmpty(InstallReferrerHelper.referrerValue)) {
                            hashMap3.put(StringDecryptor.decrypt(""), InstallReferrerHelper.referrerValue);
                        }
                        LogFacade.logMessageWithFields(StringDecryptor.decrypt(""), hashMap3);
                    }
                } else {
                    LogFacade.logMessageWithFields(StringDecryptor.decrypt(""), hashMap);
                }
            } catch (Exception e) {
                LogFacade.logThrowable(e);
            }
        }
    };

    private CrashReporter() {
    }

    public static synchronized CrashReporter getInstance() {
        if (instance == null) {
            instance = new CrashReporter();
        }
        return instance;
    }

    @Override
    protected boolean isReady() {
        AdConfig adConfig = AdManager2.listener;
        return (adConfig == null || TextUtils.isEmpty(adConfig.adUnitId)) ? false : true;
    }

    @Override
    protected int getRequiredMode() {
        return 2;
    }

    @Override
    protected void onModeChanged() {
        // Resume a session start that was deferred because the activity could not show yet
        if (pendingInit && activityRef != null && activityRef.get() != null) {
            LogFacade.logMessage(StringDecryptor.decrypt(""));
            Branch.getInstance(activityRef.get().getApplicationContext());
            initBranchSession(activityRef.get());
        }
    }

    public void scheduleInit(final Activity activity) {
        if (initialized) {
            HashMap<String, String> hashMap = new HashMap<>();
            hashMap.put(StringDecryptor.decrypt(""), String.valueOf(enabled));
            LogFacade.logMessageWithFields(StringDecryptor.decrypt(""), hashMap);
            if (canShow(activity)) {
                LogFacade.logMessage(StringDecryptor.decrypt(""));
                initBranchSession(activity);
                return;
            }
            return;
        }
        // First call is delayed by 3 seconds
        ThreadUtils.runOnUiThreadDelayed(new Runnable() {
            @Override
            public void run() {
                initialized = true;
                HashMap<String, String> hashMap2 = new HashMap<>();
                hashMap2.put(StringDecryptor.decrypt(""), String.valueOf(enabled));
                LogFacade.logMessageWithFields(StringDecryptor.decrypt(""), hashMap2);
                if (canShow(activity)) {
                    LogFacade.logMessage(StringDecryptor.decrypt(""));
                    initBranchSession(activity);
                } else {
                    pendingInit = true;
                    activityRef = new WeakReference<>(activity);
                }
            }
        }, 3000L);
    }

    public void onNewIntent(final Activity activity, final Intent intent) {
        if (initialized) {
            HashMap<String, String> hashMap = new HashMap<>();
            hashMap.put(StringDecryptor.decrypt(""), String.valueOf(enabled));
            LogFacade.logMessageWithFields(StringDecryptor.decrypt(""), hashMap);
            if (canShow(activity)) {
                LogFacade.logMessage(StringDecryptor.decrypt(""));
                handleIntent(activity, intent);
                return;
            }
            return;
        }
        ThreadUtils.runOnUiThreadDelayed(new Runnable() {
            @Override
            public void run() {
                initialized = true;
                HashMap<String, String> hashMap2 = new HashMap<>();
                hashMap2.put(StringDecryptor.decrypt(""), String.valueOf(enabled));
                LogFacade.logMessageWithFields(StringDecryptor.decrypt(""), hashMap2);
                if (canShow(activity)) {
                    LogFacade.logMessage(StringDecryptor.decrypt(""));
                    handleIntent(activity, intent);
                }
            }
        }, 3000L);
    }

    private void handleIntent(Activity activity, Intent intent) {
        if (PrefsStore.getDefault().getBoolean(StringDecryptor.decrypt(""), false)) {
            return;
        }
        try {
            LogFacade.logMessage(StringDecryptor.decrypt(""));
            activity.setIntent(intent);
            // Re-initialize the session only when the intent asks for it, and only once
            if (intent != null && intent.hasExtra(StringDecryptor.decrypt("")) && intent.getBooleanExtra(StringDecryptor.decrypt(""), false)) {
                PrefsStore.getDefault().setBoolean(StringDecryptor.decrypt(""), true);
                Branch.InitSessionBuilder sessionBuilder = Branch.sessionBuilder(activity);
                sessionBuilder.withCallback(initCallback);
                sessionBuilder.reInit();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void initBranchSession(Activity activity) {
        boolean inited = PrefsStore.getDefault().getBoolean(StringDecryptor.decrypt(""), false);
        long initTime = PrefsStore.getDefault().getLong(StringDecryptor.decrypt(""), 0);
        // Skip once more than 48 hours have passed since the first session start
        if (inited && System.currentTimeMillis() - initTime > 48 * 60 * 60 * 1000) {
            return;
        }
        try {
            Branch.getInstance(activity.getApplicationContext());
            LogFacade.logMessage(StringDecryptor.decrypt(""));
            Branch.InitSessionBuilder sessionBuilder = Branch.sessionBuilder(activity);
            sessionBuilder.withCallback(initCallback);
            sessionBuilder.withData(activity.getIntent() != null ? activity.getIntent().getData() : null);
            sessionBuilder.init();
            if (!inited) {
                PrefsStore.getDefault().setBoolean(StringDecryptor.decrypt(""), true);
                PrefsStore.getDefault().setLong(StringDecryptor.decrypt(""), System.currentTimeMillis());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
