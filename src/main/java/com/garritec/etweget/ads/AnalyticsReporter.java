/*
 * Adapts EventLogger onto ThirdPartySdks by passing the stored Application with each event. Events
 * with parameters and events without them go to different ThirdPartySdks calls.
 */
package com.garritec.etweget.ads;

import android.app.Application;

import java.util.Map;

/**
 * 统计上报：事件交给 ThirdPartySdks，错误打印堆栈
 */
public class AnalyticsReporter implements EventLogger {

    final Application application;

    public AnalyticsReporter(Application application) {
        this.application = application;
    }

    @Override
    public void trackEvent(String eventName) {
        ThirdPartySdks.logSimpleEvent(application, eventName);
    }

    @Override
    public void trackEventWithParams(String eventName, Map<String, String> params) {
        ThirdPartySdks.logEvent2(application, eventName, params);
    }

    @Override
    public void logError(Throwable throwable) {
        // Errors only go to the standard error stream; nothing is sent to ThirdPartySdks.
        throwable.printStackTrace();
    }
}
