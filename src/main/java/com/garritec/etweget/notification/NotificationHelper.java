/*
 * Builds the notification that carries a custom layout with four buttons, each opening one of the
 * feature activities, and on Android O and later a body tap that opens HomeActivity. On Android O
 * and later it first registers a silent, badge-free notification channel. targetsSdk31Plus decides
 * the PendingIntent flags used for every click target.
 */
package com.garritec.etweget.notification;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Build;
import android.widget.RemoteViews;

import com.blankj.utilcode.util.EncryptUtils;
import com.garritec.etweget.R;
import com.garritec.etweget.StringDecryptor;
import com.garritec.etweget.activity.home.HomeActivity;
import com.garritec.etweget.activity.home.ani.FourActivity;
import com.garritec.etweget.activity.home.ani.OneActivity;
import com.garritec.etweget.activity.home.ani.ThreeActivity;
import com.garritec.etweget.activity.home.ani.TwoActivity;

public class NotificationHelper {

    /**
     * Returns true only when both the app's target SDK and the running device are at Android 12
     * (API 31) or higher. If the package lookup fails, the target stays at -1 and the result is
     * false.
     */
    public static boolean targetsSdk31Plus(Context context) {
        int targetSdkVersion = -1;
        try {
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            if (packageInfo != null && packageInfo.applicationInfo != null) {
                targetSdkVersion = packageInfo.applicationInfo.targetSdkVersion;
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return targetSdkVersion >= Build.VERSION_CODES.S && Build.VERSION.SDK_INT >= Build.VERSION_CODES.S;
    }

    /**
     * All four buttons share request code 101, but their intents name different activity classes,
     * so the platform keeps four distinct PendingIntents. FLAG_UPDATE_CURRENT lets a later call
     * refresh an existing one. Android 12 and up require an explicit mutability flag, hence
     * FLAG_MUTABLE there. Any failure is printed and that button is left with no click action.
     */
    private static void bindClickToActivity(Context context, RemoteViews remoteViews, Class<?> cls, int viewId) {
        try {
            Intent intent = new Intent(context, cls);
            intent.setPackage(context.getPackageName());
            PendingIntent pendingIntent = PendingIntent.getActivity(context, 101,
                    intent,
                    targetsSdk31Plus(context) ? PendingIntent.FLAG_MUTABLE | PendingIntent.FLAG_UPDATE_CURRENT : PendingIntent.FLAG_UPDATE_CURRENT);
            remoteViews.setOnClickPendingIntent(viewId, pendingIntent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The click targets are bound onto remoteViews before either branch uses it, so both the
     * channel-based and the legacy notification get working buttons.
     */
    public static Notification buildNotification(Context context) {
        RemoteViews remoteViews = new RemoteViews(context.getPackageName(), R.layout.layout_notification);
        bindClickToActivity(context, remoteViews, OneActivity.class, R.id.notify_explain);
        bindClickToActivity(context, remoteViews, TwoActivity.class, R.id.notify_scan);
        bindClickToActivity(context, remoteViews, ThreeActivity.class, R.id.notify_boost);
        bindClickToActivity(context, remoteViews, FourActivity.class, R.id.notify_clean);

        final Notification.Builder builder;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationManager mNotificationManager = (NotificationManager) context.getSystemService(StringDecryptor.decrypt(""));
            // The channel id is the first 6 hex characters of the MD5 of the package name, so it
            // is the same on every call. Creating a channel whose id already exists does not make
            // a second channel.
            String channelId = EncryptUtils.encryptMD5ToString(context.getPackageName()).substring(0, 6);
            String channelName = StringDecryptor.decrypt("");
            int importance = NotificationManager.IMPORTANCE_DEFAULT;
            NotificationChannel notificationChannel = new NotificationChannel(channelId, channelName, importance);
            notificationChannel.setLightColor(Color.GREEN);
            notificationChannel.setShowBadge(false);
            notificationChannel.setDescription("");
            notificationChannel.enableLights(false);
            // VISIBILITY_SECRET hides the notification on a secure lock screen. Together with no
            // lights, vibration, sound or badge, the channel posts silently.
            notificationChannel.setLockscreenVisibility(Notification.VISIBILITY_SECRET);
            notificationChannel.enableVibration(false);
            notificationChannel.setSound(null, null);
            mNotificationManager.createNotificationChannel(notificationChannel);
            // 实例化Notification.Builder
            Intent intent = new Intent(context, HomeActivity.class);
            // 主界面入口
            PendingIntent pendingIntent = PendingIntent.getActivity(context, 0,
                    intent,
                    targetsSdk31Plus(context) ? PendingIntent.FLAG_MUTABLE | PendingIntent.FLAG_UPDATE_CURRENT : PendingIntent.FLAG_UPDATE_CURRENT);
            // The body tap opens HomeActivity with request code 0, so it does not clash with the
            // four button intents built with code 101.
            builder = new Notification.Builder(context, channelId)
                    .setContentTitle(context.getPackageName())
                    .setContentText(context.getPackageName())
                    .setWhen(System.currentTimeMillis())
                    .setContentIntent(pendingIntent)
                    .setSmallIcon(R.drawable.ic_notification)
                    .setLargeIcon(BitmapFactory.decodeResource(context.getResources(), R.mipmap.app_icon));

            builder.setCustomContentView(remoteViews);
            return builder.build();
        } else {
            //创建Notification.Builder
            builder = new Notification.Builder(context)
                    .setContentTitle(context.getPackageName())
                    .setContentText(context.getPackageName())
                    .setWhen(System.currentTimeMillis())
                    .setSmallIcon(R.drawable.ic_notification)
                    .setContent(remoteViews);
            return builder.build();
        }

    }
}
