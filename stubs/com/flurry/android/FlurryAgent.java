/*
 * Stand-in for the Flurry analytics agent (an outside service). build() starts the agent: the
 * shipped EventManager gets a handler (EventHandler) that keeps every event, for a run to read back; events
 * are recorded through the shipped AnalyticsEvent.
 */
package com.flurry.android;

import android.content.Context;
import android.os.SystemClock;

import com.flurry.sdk.AnalyticsEvent;
import com.flurry.sdk.EventManager;
import com.flurry.sdk.EventHandler;
import com.flurry.sdk.CustomEventRecord;

import java.util.HashMap;
import java.util.Map;

public final class FlurryAgent {

    public static String apiKey;

    public static FlurryEventRecordStatus logEvent(String eventName) {
        return logEvent(eventName, new HashMap<>());
    }

    public static FlurryEventRecordStatus logEvent(String eventName, Map<String, String> parameters) {
        return AnalyticsEvent.recordEvent(eventName, CustomEventRecord.Type.CUSTOM, new HashMap<>(parameters), false, false,
                System.currentTimeMillis(), SystemClock.elapsedRealtime());
    }

    public static class Builder {
        public boolean logEnabled;
        public boolean captureUncaughtExceptions;
        public boolean includeBackgroundSessions;
        public int logLevel;
        public int performanceMetrics;

        public Builder withLogEnabled(boolean enabled) {
            logEnabled = enabled;
            return this;
        }

        public Builder withCaptureUncaughtExceptions(boolean capture) {
            captureUncaughtExceptions = capture;
            return this;
        }

        public Builder withIncludeBackgroundSessionsInMetrics(boolean include) {
            includeBackgroundSessions = include;
            return this;
        }

        public Builder withLogLevel(int level) {
            logLevel = level;
            return this;
        }

        public Builder withPerformanceMetrics(int metrics) {
            performanceMetrics = metrics;
            return this;
        }

        /**
         * This stub uses only the key: the context and every builder setting are ignored, unlike
         * Flurry, whose agent starts with them.
         */
        public void build(Context context, String key) {
            apiKey = key;
            EventManager.getInstance().primaryStore.handlerSlot.handler = new EventHandler();
        }
    }
}
