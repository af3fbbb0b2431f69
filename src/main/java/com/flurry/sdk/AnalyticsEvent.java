/*
 * Builds custom analytics events and either posts them or hands them back. recordEvent caps the
 * parameters, stamps a process-wide id and posts the event to the shared EventManager;
 * createCustomEvent takes its id from the caller and only constructs the event.
 */
package com.flurry.sdk;

import android.os.SystemClock;

import com.flurry.android.FlurryEventRecordStatus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

public final class AnalyticsEvent extends FramedEvent {
    /**
     * Shared by all recordEvent calls; incrementAndGet makes the first id 1 and keeps ids distinct
     * across threads.
     */
    private static final AtomicInteger eventIdCounter = new AtomicInteger(0);

    private AnalyticsEvent(EventFrame event) {
        super(event);
    }

    public static FlurryEventRecordStatus recordEvent(String eventName, CustomEventRecord.Type type, Map<String, String> parameters, boolean timedEvent, boolean ue, long time, long timestamp) {
        HashMap<String, String> limitParameters;
        // More than 10 parameters: drop them and only report how many there were.
        if (parameters.size() > 10) {
            limitParameters = new HashMap<>();
            limitParameters.put("fl.parameter.limit.exceeded", String.valueOf(parameters.size()));
            // This empties the caller's own map, so with 12 parameters the caller is left with an
            // empty map and limitParameters holds "12".
            parameters.clear();
        } else {
            limitParameters = null;
        }
        CustomEventRecord record = new CustomEventRecord(EventHelpers.cleanEventName(eventName), eventIdCounter.incrementAndGet(), type, parameters, limitParameters, new ArrayList<>(), timedEvent, ue, time, timestamp);
        AnalyticsEvent event = new AnalyticsEvent(record);
        EventManager.getInstance().postEvent(event);
        // Returns success once posted, even when EventManager has no handler and drops the event.
        return FlurryEventRecordStatus.kFlurryEventRecorded;
    }

    public static AnalyticsEvent createCustomEvent(String eventName, int eventId, Map<String, String> parameters, Map<String, String> limitParameters, long time, long timestamp) {
        // Uses the device uptime clock alongside the caller's time and timestamp.
        long elapsedRealtime = SystemClock.elapsedRealtime();
        return new AnalyticsEvent(new CustomEventRecord(eventName, eventId, CustomEventRecord.Type.CUSTOM, parameters, limitParameters, true, false, time, elapsedRealtime, timestamp));
    }

    @Override
    public final EventKind getKind() {
        return EventKind.ANALYTICS_EVENT;
    }
}
