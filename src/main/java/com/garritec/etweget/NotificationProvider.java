package com.garritec.etweget;

import android.app.Application;
import android.app.Notification;

import com.garritec.etweget.notification.NotificationHelper;
import com.garritec.etweget.ads.NotificationConfig;

class NotificationProvider extends NotificationConfig {
    private Notification notification = null;
    final Application application;
    NotificationProvider(SharedInstance sharedInstance, Application application) {
        super();
        this.application = application;
    }
    @Override
    public Notification buildNotification() {
        if (notification == null) {
            notification = NotificationHelper.buildNotification(application);
        }

        return notification;
    }
}
