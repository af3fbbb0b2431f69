package com.garritec.etweget.ads;

import android.app.Application;

import java.util.Map;

/**
 * Application 事件回调适配器
 * 将 EventCallback 接口适配到 Application 的事件统计方法
 */
final class ApplicationEventSink implements EventCallback {
    
    final Application application;

    /**
     * 构造函数
     * 
     * @param application Application 实例
     */
    ApplicationEventSink(Application application) {
        this.application = application;
    }

    /**
     * 记录简单事件
     * 
     * @param eventName 事件名称
     */
    @Override
    public void onMessage(String eventName) {
        ThirdPartySdks.logSimpleEvent(application, eventName);
    }

    /**
     * 记录带参数的事件
     * 
     * @param eventName 事件名称
     * @param params 事件参数
     */
    @Override
    public void onMessageWithParams(String eventName, Map<String, String> params) {
        ThirdPartySdks.logEvent2(application, eventName, params);
    }

}
