/*
 * Stand-in for the Flurry analytics agent (an outside service). build() starts the agent: the
 * shipped EventManager gets a handler (fk) that keeps every event, for a run to read back; events
 * are recorded through the shipped AnalyticsEvent.
 */
package com.flurry.android;

import android.content.Context;
import android.os.SystemClock;

import com.flurry.sdk.AnalyticsEvent;
import com.flurry.sdk.EventManager;
import com.flurry.sdk.fk;
import com.flurry.sdk.gh;

import java.util.HashMap;
import java.util.Map;

public final class FlurryAgent {

    public static String apiKey;

    public static FlurryEventRecordStatus Ooooo(String eventName) {
        return 〇〇oo〇o〇(eventName, new HashMap<>());
    }

    public static FlurryEventRecordStatus 〇〇oo〇o〇(String eventName, Map<String, String> parameters) {
        return AnalyticsEvent.recordEvent(eventName, gh.a.CUSTOM, new HashMap<>(parameters), false, false,
                System.currentTimeMillis(), SystemClock.elapsedRealtime());
    }

    public static class Builder {
        public boolean logEnabled;
        public boolean captureUncaughtExceptions;
        public boolean includeBackgroundSessions;
        public int logLevel;
        public int performanceMetrics;

        public Builder Ooooo(boolean enabled) {
            logEnabled = enabled;
            return this;
        }

        public Builder o〇oo〇o〇(boolean capture) {
            captureUncaughtExceptions = capture;
            return this;
        }

        public Builder 〇〇oo〇o〇(boolean include) {
            includeBackgroundSessions = include;
            return this;
        }

        public Builder 〇(int level) {
            logLevel = level;
            return this;
        }

        public Builder Oo〇〇o〇o(int metrics) {
            performanceMetrics = metrics;
            return this;
        }

        public void build(Context context, String key) {
            apiKey = key;
            EventManager.getInstance().primaryStore.oOO〇〇o.oOO〇〇o = new fk();
        }
    }
}
