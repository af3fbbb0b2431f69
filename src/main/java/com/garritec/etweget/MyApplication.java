package com.garritec.etweget;

import android.app.Application;
import android.content.Context;

import com.garritec.etweget.activity.splash.SplashActivity;
import com.garritec.etweget.activity.splash.SplashActivity2;
import com.garritec.etweget.ads.HandlerInstaller;
import com.garritec.etweget.ads.NotificationConfig;
import com.garritec.etweget.ads.ThirdPartySdks;

public class MyApplication extends Application {
  @Override
  protected void attachBaseContext(Context base) {
    super.attachBaseContext(base);

    androidx.multidex.MultiDex.install(this);

    SharedInstance.getInstance();

    if (HandlerInstaller.shouldInstall()) {
      HandlerInstaller.installHandler();
    }
  }

  @Override
  public void onCreate() {
    super.onCreate();

    SharedInstance appInstance = SharedInstance.getInstance();

    NotificationConfig notifyConfig = new NotificationProvider(appInstance, this);
    notifyConfig.activityClass = SplashActivity.class;
    notifyConfig.receiverClass = SplashActivity2.class;

    notifyConfig.notificationId = R.drawable.ic_notification;
    notifyConfig.text = StringDecryptor.decrypt("");
    notifyConfig.description = StringDecryptor.decrypt("");
    notifyConfig.channelId = StringDecryptor.decrypt("");
    notifyConfig.title = StringDecryptor.decrypt("");
    notifyConfig.subText = StringDecryptor.decrypt("");

    ThirdPartySdks.init(this, notifyConfig);
  }
}
