/*
 * Robolectric tests of the app's analytics layer: LogFacade events reaching Firebase and Flurry,
 * the CrashReporter and AnalyticsManager strategies that show only in their priority mode, the
 * delayed session start, the deferred Tenjin connection, the install referrer, the crash handler,
 * the cipher's key checks and the WebView data-dir setup. Several singletons and flags are static
 * and outlive a test, so setUp clears them and builds a WebActivity from a deep-link intent. logTo
 * then re-runs AdManager2.init with a RecordingLogger as network config, and each test reads its
 * fields and errors back.
 */
package com.garritec.etweget.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Pair;

import com.flurry.sdk.AnalyticsEvent;
import com.flurry.sdk.EventManager;
import com.flurry.sdk.CustomEventRecord;
import com.garritec.etweget.TestSupport;
import com.garritec.etweget.activity.home.WebActivity;
import com.garritec.etweget.pdk.CrashReporter;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.tenjin.android.TenjinSDK;

import java.io.File;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class AnalyticsTest {

    private Application app;
    private Activity activity;
    /**
     * Collects the fields and errors reported by the code under test, but only after logTo has
     * installed it as the network config.
     */
    private TestSupport.RecordingLogger logger;

    @Before
    public void setUp() throws Exception {
        TestSupport.awaitSdks();
        // These fields are static and survive from one test to the next in the same JVM, so
        // without this reset a test would see the session, Tenjin instance or referrer left by an
        // earlier one.
        TestSupport.resetStatic(CrashReporter.class, "initialized", false);
        TestSupport.resetStatic(TenjinSDK.class, "instance", null);
        InstallReferrerHelper.referrerValue = null;
        app = RuntimeEnvironment.getApplication();
        PrefsStore.getDefault().clearAll();
        Intent deepLink = new Intent(Intent.ACTION_VIEW, Uri.parse("https://example.app.link/promo?campaign=spring"));
        // The activity gets a real VIEW intent with a query string, so code that reads
        // activity.getIntent() has a deep link to work on.
        activity = Robolectric.buildActivity(WebActivity.class, deepLink).setup().get();
        logger = new TestSupport.RecordingLogger();
    }

    /**
     * mode becomes the priority, the first key becomes adUnitId and the second becomes scene; the
     * tests treat scene as the Tenjin key, so setting AdManager2.listener.scene later changes that
     * key without another init.
     */
    private void logTo(TestSupport.RecordingLogger recorder, int mode, String branchKey, String tenjinKey) {
        AdConfig config = new AdConfig();
        config.application = app;
        config.networkConfig = recorder;
        config.priority = mode;
        config.adUnitId = branchKey;
        config.scene = tenjinKey;
        AdManager2.init(app, config);
    }

    @Test
    public void logFacadeReachesFirebaseAndFlurryThroughTheReporter() {
        // logTo is not called here: the test relies on the config left after setUp routing
        // LogFacade through an AnalyticsReporter.
        assertTrue(AdManager2.listener.networkConfig instanceof AnalyticsReporter);
        LogFacade.logMessageWithFields("screen_open", Map.of("screen", "home"));
        List<Pair<String, Bundle>> sent = FirebaseAnalytics.getInstance(app).events;
        Pair<String, Bundle> last = sent.get(sent.size() - 1);
        assertEquals("screen_open", last.first);
        assertEquals("home", last.second.getString("screen"));

        List<?> flurry = EventManager.getInstance().primaryStore.handlerSlot.handler.events;
        // The last Flurry event wraps its CustomEventRecord in the frame field.
        CustomEventRecord record = (CustomEventRecord) ((AnalyticsEvent) flurry.get(flurry.size() - 1)).frame;
        assertEquals("screen_open", record.name);
        assertEquals(Map.of("screen", "home"), record.parameters);

        LogFacade.logMessage("tap");
        assertEquals("tap", sent.get(sent.size() - 1).first);
        // A message without fields reaches Firebase with a null Bundle, not an empty one.
        assertNull(sent.get(sent.size() - 1).second);
    }

    @Test
    public void strategiesShowOnlyInTheirModeWhenEnabledReadyAndGivenAnActivity() {
        logTo(logger, AdConfig.PRIORITY_HIGH, "branch-key", "tenjin-key");
        CrashReporter branch = CrashReporter.getInstance();
        AnalyticsManager tenjin = AnalyticsManager.getInstance();
        // HIGH lets the CrashReporter strategy show and blocks the AnalyticsManager one.
        assertTrue(branch.canShow(activity));
        assertFalse(tenjin.canShow(activity));
        // A null activity blocks showing even in the right mode.
        assertFalse(branch.canShow(null));

        AdStrategyRegistry.setEnabledForAll(false);
        assertFalse(branch.canShow(activity));
        // Re-enabled at once, because the registry state outlives this test.
        AdStrategyRegistry.setEnabledForAll(true);

        logTo(logger, AdConfig.PRIORITY_LOW, "branch-key", "tenjin-key");
        assertFalse(branch.canShow(activity));
        // LOW swaps the two strategies' answers.
        assertTrue(tenjin.canShow(activity));
        AdManager2.listener.scene = "";
        // With an empty Tenjin key, the Tenjin strategy is blocked even in its own mode.
        assertFalse(tenjin.canShow(activity));
    }

    @Test
    public void branchSessionStartsThreeSecondsAfterTheFirstCallAndLogsItsAnswer() {
        logTo(logger, AdConfig.PRIORITY_HIGH, "branch-key", "");
        CrashReporter.getInstance().scheduleInit(activity);
        // 2.9 s is just short of the 3 s start delay, so nothing has run yet.
        ShadowLooper.idleMainLooper(2900, TimeUnit.MILLISECONDS);
        assertTrue(logger.events.isEmpty());

        // No Play Store here: the referrer fetch gives up at once, and the session answers. All the
        // report keys are hidden strings, so each report holds one key, "".
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        assertEquals(List.of(Map.of("", "true"), Map.of("", ""), Map.of()), logger.fields);
    }

    @Test
    public void newIntentStartsASessionAgainOnlyWhenItAsks() {
        logTo(logger, AdConfig.PRIORITY_HIGH, "branch-key", "");
        CrashReporter.getInstance().onNewIntent(activity, new Intent());
        ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);
        // An intent without the extra gives only its own report; five seconds is well past the
        // start delay, so a new session would have shown up by now.
        assertEquals(1, logger.fields.size());

        // The extra's name is a hidden string: it reads as "". A later intent that asks still starts it.
        Intent asks = new Intent().putExtra("", true);
        CrashReporter.getInstance().onNewIntent(activity, asks);
        ShadowLooper.idleMainLooper();
        // onNewIntent replaces the activity's intent with the new one.
        assertSame(asks, activity.getIntent());
        // Its own report, then the session's two.
        assertEquals(4, logger.fields.size());
    }

    @Test
    public void tenjinConnectsOnceAndADeferredStartRunsOnTheModeChange() throws Exception {
        logTo(logger, AdConfig.PRIORITY_LOW, "", "");
        AnalyticsManager.getInstance().scheduleInit(activity);
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        TenjinSDK tenjin = TenjinSDK.getInstance(app, "unused");
        // LOW mode with no Tenjin key defers the start, so the instance fetched here has no
        // connections.
        assertEquals(0, tenjin.connections);
        // Drops the instance just made, so the one read after the mode change is the one the
        // deferred start creates; its apiKey proves it is not this one.
        TestSupport.resetStatic(TenjinSDK.class, "instance", null);

        AdManager2.listener.scene = "tenjin-key";
        // The deferred start runs inside this call: the asserts below run without idling the
        // looper.
        AdStrategyRegistry.setModeForAll(AdConfig.PRIORITY_HIGH);
        tenjin = TenjinSDK.getInstance(app, "unused");
        assertEquals("tenjin-key", tenjin.apiKey);
        assertEquals(TenjinSDK.AppStoreType.googleplay, tenjin.appStore);
        assertEquals(1, tenjin.connections);

        AdStrategyRegistry.setModeForAll(AdConfig.PRIORITY_LOW);
        // Leaving HIGH again does not connect a second time.
        assertEquals(1, tenjin.connections);
    }

    @Test
    public void installReferrerGivesTheReferrerAndItsSource() {
        TestSupport.installPlayStoreReferrer(app, "utm_source=newsletter&utm_medium=email");
        InstallReferrerHelper.fetch(app);
        // The referrer service answers only when the main looper runs.
        ShadowLooper.idleMainLooper();
        assertEquals("utm_source=newsletter&utm_medium=email", InstallReferrerHelper.referrerValue);
        // The source is the utm_source value of the referrer, "newsletter" here.
        assertEquals("newsletter", InstallReferrerHelper.organicSource);
    }

    @Test
    public void crashHandlerReportsThroughLogFacadeAndHandsOn() {
        logTo(logger, AdConfig.PRIORITY_HIGH, "", "");
        Throwable[] handedOn = {null};
        // The earlier handler is set before installHandler, so the installed one has a handler to
        // pass crashes on to.
        Thread.setDefaultUncaughtExceptionHandler((thread, error) -> handedOn[0] = error);
        HandlerInstaller.installHandler();
        // Once installed, shouldInstall gives false.
        assertFalse(HandlerInstaller.shouldInstall());
        RuntimeException crash = new RuntimeException("boom");
        Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), crash);
        assertEquals(List.of(crash), logger.errors);
        // The crash is logged once, then passed on unchanged.
        assertSame(crash, handedOn[0]);
    }

    @Test
    public void cipherStopsAtItsHiddenNameAndRefusesShortKeys() {
        AesGcmCipher cipher = new AesGcmCipher();
        try {
            cipher.encrypt(new byte[] {1}, new byte[8], new byte[12]);
            // An 8-byte key is refused with IllegalArgumentException before anything else is
            // tried.
            fail("a key under 16 bytes");
        } catch (IllegalArgumentException expected) {
        }
        try {
            cipher.encrypt(new byte[] {1}, AesGcmCipher.hexToBytes("000102030405060708090a0b0c0d0e0f"), new byte[12]);
            fail("the transformation's name is a hidden string");
        } catch (RuntimeException expected) {
            // A 16-byte key gets past the length check; the failure that follows is a
            // RuntimeException whose cause is an IllegalStateException.
            assertTrue(expected.getCause() instanceof IllegalStateException);
        }
    }

    @Test
    public void webViewDirSetupLeavesAUsedDataDirInPlace() throws Exception {
        TestSupport.restoreDataDir(app);
        File dataDir = app.getDataDir();
        // A files folder marks the data dir as already in use.
        assertTrue(new File(dataDir, "files").mkdirs());
        ProcessHelper.configureWebViewDataDir(app);
        assertTrue(new File(dataDir, "files").isDirectory());
    }
}
