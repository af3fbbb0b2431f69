/*
 * Receives events by name, either alone or with a map of string parameters.
 */
package com.garritec.etweget.ads;

import java.util.Map;

/**
 * 广告 SDK 的全局事件回调
 */
public interface EventCallback {

    void onMessage(String eventName);

    void onMessageWithParams(String eventName, Map<String, String> params);
}
