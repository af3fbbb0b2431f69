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
        TestSupport.resetStatic(OOOOOOu3007.class, "oOO〇〇o", null);
        TestSupport.resetStatic(OOoOOu3007u3007O.class, "Ooooo", false);
        TestSupport.resetStatic(OOoOOu3007u3007O.class, "oOo〇O〇oo", null);
    }

    @Test
    public void requestQueueKeepsAtMost25AndSurvivesARestart() throws Exception {
        OOOOOOu3007 queue = OOOOOOu3007.Ooooo(app);
        queue.oOO〇〇o();
        queue.o〇oo〇o〇(new OoOOu3007o(new JSONObject()));
        for (int i = 1; i < 30; i++) {
            queue.o〇oo〇o〇(new ServerRequest("v1/open/" + i, new JSONObject()));
        }
        assertEquals(24, queue.〇());

        TestSupport.resetStatic(OOOOOOu3007.class, "oOO〇〇o", null);
        OOOOOOu3007 restarted = OOOOOOu3007.Ooooo(app);
        assertEquals(24, restarted.〇());
        assertTrue(restarted.oOo〇O〇oo() instanceof OoOOu3007o);
        assertEquals("v1/open/29", restarted.〇〇〇oo(23).path);
    }

    private void startSession() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        Branch.sessionBuilder(activity).withCallback((params, error) -> answers.add(params)).init();
    }

    @Test
    public void referrerFetchFillsTheReferrerAndAnswersOnce() {
        TestSupport.installPlayStoreReferrer(app, "utm_source=partner");
        startSession();
        ShadowLooper.idleMainLooper();
        assertEquals("utm_source=partner", OOoOOu3007u3007O.oOo〇O〇oo);
        assertEquals(1, answers.size());
    }

    @Test
    public void referrerFetchGivesUpOnItsTimeoutAndStillAnswersOnce() throws Exception {
        TestSupport.installPlayStoreReferrer(app, "utm_source=late");
        startSession();
        // The service connects only when the main looper runs: before that, the timeout ends the wait.
        OOOOOOu3007 queue = OOOOOOu3007.Ooooo(app);
        assertEquals(1, queue.〇());
        for (int i = 0; i < 150 && queue.〇() > 0; i++) {
            Thread.sleep(20);
        }
        assertEquals(0, queue.〇());
        assertNull(OOoOOu3007u3007O.oOo〇O〇oo);
        ShadowLooper.idleMainLooper();
        assertEquals(1, answers.size());
        assertEquals("utm_source=late", OOoOOu3007u3007O.oOo〇O〇oo);
    }
}
