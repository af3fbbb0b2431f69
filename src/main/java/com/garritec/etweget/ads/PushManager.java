/*
 * Static helpers for the persistent notification and for the splash shown on return to the
 * foreground. initSdk posts the config's notification under its id. setSplashClasses registers an
 * app-status listener that opens config.receiverClass, with SplashActivity4.EXTRA_FLAG set,
 * whenever the app returns from the background. initOnce launches LoadingActivity with its extra
 * only once per process.
 */
package com.garritec.etweget.ads;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import androidx.core.app.NotificationManagerCompat;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.Utils;

/**
 * 常驻通知与回到前台时的启动页
 */
public class PushManager {

    public static boolean initialized = false;

    public static void initSdk(Application application, NotificationConfig config, ThirdPartySdks.InitCallback callback) {
        try {
            // Any exception while building or posting the notification is printed and swallowed.
            NotificationManagerCompat.from(application).notify(config.notificationId, config.buildNotification());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void setSplashClasses(final NotificationConfig config) {
        AppUtils.registerAppStatusChangedListener(new Utils.OnAppStatusChangedListener() {
            // Set on the first trip to the background and never reset. The very first foreground
            // opens no splash, but every return after any backgrounding does.
            private boolean wasInBackground = false;

            @Override
            public void onForeground(Activity activity) {
                if (wasInBackground) {
                    Intent intent = new Intent(activity, config.receiverClass);
                    intent.putExtra(SplashActivity4.EXTRA_FLAG, true);
                    activity.startActivity(intent);
                }
            }

            @Override
            public void onBackground(Activity activity) {
                wasInBackground = true;
            }
        });
    }

    public static void initOnce(Application application) {
        if (initialized) {
            return;
        }
        // Set before the launch, so a later call returns early even if this launch throws.
        initialized = true;
        Intent intent = new Intent(application, LoadingActivity.class);
        intent.putExtra(LoadingActivity.EXTRA_KEY, true);
        // Required because the start comes from an Application context rather than an Activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        application.startActivity(intent);
    }
}
