/*
 * Robolectric tests of Branch's request queue and install-referrer fetch. setUp clears the queue
 * singleton and the static fetch state so that each test starts a fresh queue and a fresh fetch.
 * One test checks the queue's cap and that it is reloaded after a restart. The other two start a
 * session and check that the callback fires once, whether the referrer arrives in time or the
 * fetch times out.
 */
package io.branch.referral;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;

import com.garritec.etweget.TestSupport;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class BranchInternalsTest {

    private Application app;
    private final List<JSONObject> answers = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        TestSupport.resetStatic(ServerRequestQueue.class, "instance", null);
        TestSupport.resetStatic(InstallReferrerFetcher.class, "fetchStarted", false);
        TestSupport.resetStatic(InstallReferrerFetcher.class, "installReferrer", null);
    }

    @Test
    public void requestQueueKeepsAtMost25AndSurvivesARestart() throws Exception {
        ServerRequestQueue queue = ServerRequestQueue.getInstance(app);
        queue.clear();
        queue.enqueue(new InstallRequest(new JSONObject()));
        for (int i = 1; i < 30; i++) {
            queue.enqueue(new ServerRequest("v1/open/" + i, new JSONObject()));
        }
        // 30 requests (one install, then 29 opens) leave 24.
        assertEquals(24, queue.getSize());

        TestSupport.resetStatic(ServerRequestQueue.class, "instance", null);
        ServerRequestQueue restarted = ServerRequestQueue.getInstance(app);
        // A fresh singleton reads back the same 24, so the queue is stored and not only held in
        // memory.
        assertEquals(24, restarted.getSize());
        assertTrue(restarted.peek() instanceof InstallRequest);
        // The install stays at the head and the newest open is last, at index 23, so the 24 kept
        // are the install plus opens 7 to 29; the oldest opens were dropped.
        assertEquals("v1/open/29", restarted.peekAt(23).path);
    }

    private void startSession() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // Records each callback answer, so the tests can check the session answered exactly once.
        Branch.sessionBuilder(activity).withCallback((params, error) -> answers.add(params)).init();
    }

    @Test
    public void referrerFetchFillsTheReferrerAndAnswersOnce() {
        TestSupport.installPlayStoreReferrer(app, "utm_source=partner");
        startSession();
        ShadowLooper.idleMainLooper();
        assertEquals("utm_source=partner", InstallReferrerFetcher.installReferrer);
        assertEquals(1, answers.size());
    }

    @Test
    public void referrerFetchGivesUpOnItsTimeoutAndStillAnswersOnce() throws Exception {
        TestSupport.installPlayStoreReferrer(app, "utm_source=late");
        startSession();
        // The service connects only when the main looper runs: before that, the timeout ends the wait.
        ServerRequestQueue queue = ServerRequestQueue.getInstance(app);
        assertEquals(1, queue.getSize());
        // Polls for up to 150 × 20 ms = 3 s without idling the looper, so only the fetch timeout
        // can drain the queued request.
        for (int i = 0; i < 150 && queue.getSize() > 0; i++) {
            Thread.sleep(20);
        }
        assertEquals(0, queue.getSize());
        // The referrer had not arrived when the timeout ended the wait.
        assertNull(InstallReferrerFetcher.installReferrer);
        ShadowLooper.idleMainLooper();
        assertEquals(1, answers.size());
        // The late referrer is still stored once the looper runs, and the session does not answer
        // a second time.
        assertEquals("utm_source=late", InstallReferrerFetcher.installReferrer);
    }
}
