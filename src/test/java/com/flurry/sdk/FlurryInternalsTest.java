/*
 * Exercises internal parts of the analytics SDK after the app's own start has finished. It covers
 * event recording and its parameter limit, the JSON written by several event types, the ordering
 * of report entries, and error reporting. It also covers the tasks that start sessions, watch the
 * network and post state changes. setUp puts a fresh EventHandler on the primary store, so each
 * test reads only what was posted to it through handler.events.
 */
package com.flurry.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.net.ConnectivityManager;

import com.flurry.android.FlurryEventRecordStatus;
import com.garritec.etweget.TestSupport;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class FlurryInternalsTest {

    private EventHandler handler;

    @Before
    public void setUp() throws Exception {
        // The app's own start builds the agent, and with it a handler, on a background thread.
        TestSupport.awaitSdks();
        handler = new EventHandler();
        // Replaces the handler that start-up built, so only events from this test are seen.
        EventManager.getInstance().primaryStore.handlerSlot.handler = handler;
    }

    /**
     * Builds count distinct pairs, from p0=v0 up, so a test can land exactly on or just past the
     * parameter limit.
     */
    private static Map<String, String> parameters(int count) {
        Map<String, String> map = new HashMap<>();
        for (int i = 0; i < count; i++) {
            map.put("p" + i, "v" + i);
        }
        return map;
    }

    private CustomEventRecord posted(int index) {
        // Returns the record carried by the event posted at the given position.
        return (CustomEventRecord) ((AnalyticsEvent) handler.events.get(index)).frame;
    }

    @Test
    public void recordedEventsKeepTenParametersAtMostAndCountTheirIdsUp() {
        AnalyticsEvent.recordEvent("ten", CustomEventRecord.Type.CUSTOM, parameters(10), false, false, 1L, 2L);
        AnalyticsEvent.recordEvent("eleven", CustomEventRecord.Type.CUSTOM, parameters(11), false, false, 1L, 2L);
        // Ten parameters are kept whole. With eleven, all are dropped and replaced by one limit
        // entry holding the count, "11".
        assertEquals(10, posted(0).parameters.size());
        assertTrue(posted(1).parameters.isEmpty());
        assertEquals(Map.of("fl.parameter.limit.exceeded", "11"), posted(1).limitParameters);
        // Each recorded event takes the next id.
        assertEquals(posted(0).id + 1, posted(1).id);
        assertEquals(EventKind.ANALYTICS_EVENT, ((AnalyticsEvent) handler.events.get(0)).getKind());

        EventManager.getInstance().primaryStore.handlerSlot.handler = null;
        // With no handler installed the call still reports the event as recorded, but nothing is
        // posted, so the count stays at 2.
        assertEquals(FlurryEventRecordStatus.kFlurryEventRecorded,
                AnalyticsEvent.recordEvent("dropped", CustomEventRecord.Type.CUSTOM, parameters(1), false, false, 1L, 2L));
        assertEquals(2, handler.events.size());
    }

    @Test
    public void eventsWriteTheirJson() throws Exception {
        // A previous state of -1 is written as the UNKNOWN state's code, and the current state 2
        // is written as given.
        JSONObject appState = new AppStateEvent(-1, 2).toJson();
        assertEquals(AppState.UNKNOWN.code, appState.getInt("fl.app.previous.state"));
        assertEquals(2, appState.getInt("fl.app.current.state"));

        JSONObject origin = new OriginAttributeEvent("campaign", Map.of("source", "mail")).toJson();
        assertEquals("campaign", origin.getString("fl.origin.attribute.name"));
        assertEquals("mail", origin.getJSONObject("fl.origin.attribute.parameters").getString("source"));
        assertEquals("beta", new ReportFlag("beta", true).label);

        Map<ReportedIdType, String> ids = new HashMap<>();
        ids.put(ReportedIdType.DeviceId, "device-1");
        ids.put(ReportedIdType.AndroidAdvertisingId, null);
        JSONObject reported = new ReportedIdsEvent(ids, true).toJson();
        // An id whose value is null is left out of the written object, so only DeviceId appears.
        assertEquals("{\"DeviceId\":\"device-1\"}", reported.getJSONObject("fl.reported.id").toString());
        assertTrue(reported.getBoolean("fl.ad.tracking"));
    }

    @Test
    public void reportEntriesSortByPriorityThenSequence() {
        ReportEntry late = entry(ReportPriority.Ooooo, 5);
        ReportEntry early = entry(ReportPriority.Ooooo, 1);
        ReportEntry other = entry(ReportPriority.oOO〇〇o, 0);
        List<ReportEntry> entries = new ArrayList<>(Arrays.asList(other, late, early));
        Collections.sort(entries);
        // Entries of the same priority sort by sequence, 1 before 5, and the Ooooo priority sorts
        // ahead of oOO〇〇o even with a higher sequence.
        assertEquals(Arrays.asList(early, late, other), entries);
        // The copy constructor gives an entry equal to the original, while entries with different
        // sequences are not equal.
        assertEquals(early, new ReportEntry(early));
        assertFalse(early.equals(late));
    }

    private static ReportEntry entry(ReportPriority priority, int sequence) {
        ReportEntry entry = new ReportEntry(priority);
        entry.sequence = sequence;
        return entry;
    }

    @Test
    public void errorProviderReportsWithTheThreadStackTraces() {
        FlurryErrorProvider provider = new FlurryErrorProvider();
        provider.reportError("id-1", 1L, "failed", "java.lang.Error", new Error(), Map.of(), Map.of());
        assertEquals("id-1", provider.published.get(0).errorId);
        // reportError publishes at once and attaches the stack traces of the live threads.
        assertFalse(provider.published.get(0).threadStackTraces.isEmpty());

        provider.uncaughtException(Thread.currentThread(), new IllegalStateException("boom"));
        // Uncaught exceptions are published only once reportUncaught is set, so the first call
        // adds nothing.
        assertEquals(1, provider.published.size());
        provider.reportUncaught = true;
        provider.uncaughtException(Thread.currentThread(), new IllegalStateException("boom"));
        ErrorReport uncaught = provider.published.get(1);
        assertEquals(ErrorId.UNCAUGHT_EXCEPTION_ID.id, uncaught.errorId);
        // Here the message "boom" is written after a space in parentheses, followed by a newline.
        assertEquals(" (boom)\n", uncaught.message);
        assertEquals(IllegalStateException.class.getName(), uncaught.errorClass);
    }

    @Test
    public void tasksStartSessionsWatchTheNetworkAndPostStates() {
        SessionManager sessions = new SessionManager();
        // Running the task sets the manager's state, records a session start event and marks the
        // app as in the foreground.
        new SessionStartTask(sessions, SessionState.FOREGROUND_RUNNING, true).run();
        assertEquals(SessionState.FOREGROUND_RUNNING, sessions.state);
        assertEquals(SessionEvent.SESSION_START, sessions.lastEvent);
        assertTrue(sessions.inForeground);

        Application app = RuntimeEnvironment.getApplication();
        NetworkStateProvider network = new NetworkStateProvider(app);
        new NetworkCallbackTask(network).run();
        // Running the task registers the provider's callback with the connectivity service.
        assertTrue(shadowOf(app.getSystemService(ConnectivityManager.class)).getNetworkCallbacks().contains(network.getNetworkCallback()));

        // The change is posted to the handler installed in setUp as a StateEvent whose values are
        // keyed by the state's name.
        new StateEventHandler().onChanged(new StateData("user", Map.of("plan", "free")));
        StateEvent state = (StateEvent) handler.events.get(0);
        assertEquals(Map.of("user", Map.of("plan", "free")), ((StateFrame) state.frame).values);
    }
}
