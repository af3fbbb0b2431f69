package com.garritec.etweget.ads;

import java.util.Map;

public interface EventLogger {
    
    /**
     * 记录简单事件
     * 
     * @param eventName 事件名称
     */
    void trackEvent(String eventName);
    
    /**
     * 记录带参数的事件
     * 
     * @param eventName 事件名称
     * @param params 事件参数
     */
    void trackEventWithParams(String eventName, Map<String, String> params);
    
    /**
     * 记录错误事件
     * 
     * @param throwable 异常对象
     */
    void logError(Throwable throwable);
    
}
