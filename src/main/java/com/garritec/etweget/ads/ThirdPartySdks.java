/*
 * Starts the app's analytics, push and ad SDKs and sends events and interstitial requests to them.
 * init does shared setup in every process, then returns unless this is the main process, where it
 * runs initSdks on a background thread. There Firebase, Flurry, the push splash classes and
 * AdFacade start in turn, with AdFacade's ids copied from the NotificationConfig, and AdManager2
 * is initialised and then started on the UI thread 2 seconds later. Event logging sends one event
 * to Firebase, Flurry and, once the Facebook SDK is initialised, a shared Facebook logger that is
 * created on first use.
 */
package com.garritec.etweget.ads;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.os.Process;
import android.util.Log;

import com.blankj.utilcode.util.MetaDataUtils;
import com.blankj.utilcode.util.ProcessUtils;
import com.blankj.utilcode.util.ThreadUtils;
import com.blankj.utilcode.util.Utils;
import com.facebook.FacebookSdk;
import com.facebook.appevents.AppEventsLogger;
import com.flurry.android.FlurryAgent;
import com.flurry.android.FlurryPerformance;
import com.google.firebase.FirebaseApp;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.gson.Gson;
import com.garritec.etweget.StringDecryptor;

import java.util.Map;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

public class ThirdPartySdks {

    /**
     * Shared by both logging methods; created on the first event after the Facebook SDK reports
     * initialised, then reused.
     */
    private static AppEventsLogger facebookLogger;

    /**
     * Runs on init's background thread inside one try, so an exception in an earlier block skips
     * all later ones, and events logged before this finishes may reach SDKs not yet started.
     */
    static void initSdks(Application application, NotificationConfig config) {

        {

            FirebaseApp.initializeApp(application);
        }

        {
            FlurryAgent.Builder flurryConfig = new FlurryAgent.Builder();
            // Flurry's console logging and crash capture are off, while background sessions still
            // count toward its metrics.
            flurryConfig.withLogEnabled(false);
            flurryConfig.withCaptureUncaughtExceptions(false);
            flurryConfig.withIncludeBackgroundSessionsInMetrics(true);
            flurryConfig.withLogLevel(Log.VERBOSE);

            flurryConfig.withPerformanceMetrics(FlurryPerformance.ALL);
            flurryConfig.build(application, StringDecryptor.decrypt(""));
        }

        {
            PushManager.setSplashClasses(config);
        }

        {
            AdSdkConfig adConfig = new AdSdkConfig();
            adConfig.networkLogDebug = false;
            adConfig.appId = config.appId;
            adConfig.appKey = config.appKey;
            adConfig.interstitialId = config.interstitialId;
            adConfig.bannerId = config.bannerId;

            adConfig.nativeId = config.nativeId;

            adConfig.splashId = config.splashId;

            adConfig.eventSink = new ApplicationEventSink(application);
            AdFacade.initialize(application, adConfig);

        }

        {
            AdConfig adConfig = new AdConfig();
            adConfig.application = application;
            adConfig.priority = 2;
            adConfig.scene = "";
            adConfig.adUnitId = MetaDataUtils.getMetaDataInApp(StringDecryptor.decrypt(""));

            adConfig.networkConfig = new AnalyticsReporter(application);
            AdManager2.init(application, adConfig);

            // init runs here on the background thread; start is posted to the UI thread 2 seconds
            // afterwards.
            ThreadUtils.runOnUiThreadDelayed(() -> AdManager2.start(application), 2000);
        }
    }

    /**
     * Keys and values are cast to String, so a map holding any other type throws inside the loop
     * and the outer catch drops the whole event. Example: {"level":"3"} becomes a Bundle with
     * level="3" for Firebase and Facebook, while Flurry receives the map itself.
     */
    static void logEvent2(Context context, String event, Map params) {
        try {
            if (params == null) {

                logSimpleEvent(context, event);
            } else {

                Bundle paramBundle = new Bundle();
                for (Map.Entry entry : (Set<Map.Entry>) params.entrySet()) {
                    paramBundle.putString((String) entry.getKey(), (String) entry.getValue());
                }
                {
                    FirebaseAnalytics.getInstance(context).logEvent(event, paramBundle);
                }

                {
                    FlurryAgent.logEvent(event, params);
                }
                {

                    String jsonString = new Gson().toJson(params);
                    try {
                        new JSONObject(jsonString);

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                }
                {
                    // Until the Facebook SDK is initialised, events reach only Firebase and
                    // Flurry.
                    if (FacebookSdk.isInitialized()) {
                        if (facebookLogger == null) {

                            facebookLogger = AppEventsLogger.newLogger(context);
                        }

                        facebookLogger.logEvent(event, paramBundle);
                    }
                }

            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    public static void init(final Application application, NotificationConfig config) {

        {

            // Runs first, ahead of the application null check and every other setup step here.
            ProcessHelper.configureWebViewDataDir(application);
        }

        if (application == null) {
            throw new RuntimeException(StringDecryptor.decrypt(""));
        }
        Utils.init(application);

        PushManager.initSdk(application, config, new InitCallback() {
        });

        {

            // Other processes stop here after Utils and push setup and never start the analytics
            // or ad SDKs.
            if (!ProcessUtils.isMainProcess()) {
                return;
            }
        }

        // Third-party SDKs are started off the main thread at background priority.
        new Thread(new Runnable() {

            @Override
            public void run() {
                try {
                    // Background priority keeps SDK start-up from competing with UI work.
                    Process.setThreadPriority(Process.THREAD_PRIORITY_BACKGROUND);

                    initSdks(application, config);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }

    /**
     * Returns false while AdFacade has no config or no interstitial is ready; otherwise it returns
     * whatever showAdWithCallback reports for the given runnable.
     */
    public static boolean showAd(Activity behalf_activity, Runnable runnable) {
        {
            if (AdFacade.getConfig() == null) {

                return false;
            }
        }
        if (isAdReady()) {

            return AdFacade.showAdWithCallback(behalf_activity, runnable);
        }
        return false;
    }

    public static boolean isAdReady() {
        {
            if (AdFacade.getConfig() == null) {

                return false;
            }
        }
        return AdFacade.isInterstitialReady();
    }

    /**
     * Has no members; init passes an empty anonymous instance to PushManager.initSdk.
     */
    public interface InitCallback {
    }

    @SuppressLint("MissingPermission")
    static void logSimpleEvent(Context context, String event) {
        try {
            {
                // The null Bundle logs the event with no parameters.
                FirebaseAnalytics.getInstance(context).logEvent(event, null);
            }

            {
                FlurryAgent.logEvent(event);
            }

            {
                if (FacebookSdk.isInitialized()) {
                    if (facebookLogger == null) {

                        facebookLogger = AppEventsLogger.newLogger(context);
                    }

                    facebookLogger.logEvent(event);
                }
            }

        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

}
