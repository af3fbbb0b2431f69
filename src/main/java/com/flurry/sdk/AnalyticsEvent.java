package com.flurry.sdk;

import android.os.SystemClock;

import com.flurry.android.FlurryEventRecordStatus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

public final class AnalyticsEvent extends u3007u3007ooOu3007O {
    private static final AtomicInteger eventIdCounter = new AtomicInteger(0);

    private AnalyticsEvent(u3007ou3007OoO event) {
        super(event);
    }

    public static FlurryEventRecordStatus recordEvent(String eventName, gh.a type, Map<String, String> parameters, boolean timedEvent, boolean ue, long time, long timestamp) {
        HashMap<String, String> limitParameters;
        // More than 10 parameters: drop them and only report how many there were.
        if (parameters.size() > 10) {
            limitParameters = new HashMap<>();
            limitParameters.put("fl.parameter.limit.exceeded", String.valueOf(parameters.size()));
            parameters.clear();
        } else {
            limitParameters = null;
        }
        // Ids come from a shared counter. The first is 1, and each call gets a new one.
        gh record = new gh(ooOu3007u3007u3007u3007.oO〇O〇Oo(eventName), eventIdCounter.incrementAndGet(), type, parameters, limitParameters, new ArrayList<>(), timedEvent, ue, time, timestamp);
        AnalyticsEvent event = new AnalyticsEvent(record);
        EventManager instance = EventManager.getInstance();
        instance.postEvent(event);
        // Reports success even when postEvent drops the event for lack of a handler.
        return FlurryEventRecordStatus.kFlurryEventRecorded;
    }

    /**
     * Builds a timed CUSTOM event with ue false. The extra time value is the elapsed realtime
     * taken at creation.
     */
    public static AnalyticsEvent createCustomEvent(String eventName, int eventId, Map<String, String> parameters, Map<String, String> limitParameters, long time, long timestamp) {
        long elapsedRealtime = SystemClock.elapsedRealtime();
        return new AnalyticsEvent(new gh(eventName, eventId, gh.a.CUSTOM, parameters, limitParameters, true, false, time, elapsedRealtime, timestamp));
    }

    @Override
    public final ji a() {
        return ji.ANALYTICS_EVENT;
    }
}
