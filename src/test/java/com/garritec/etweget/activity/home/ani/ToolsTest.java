/*
 * Tests the four tool screens and CacheUtil's size and clear. For each test, the instance
 * registers on the default EventBus to collect the IndexedString reports the tools post, and it
 * unregisters afterwards so later instances do not receive stale reports. Tools that do their work
 * are started until Lottie throws on their animation. Their work is then checked through the
 * reports, the files on disk and a timestamp in the shared history preferences. A recent timestamp
 * makes a tool show its done state instead.
 */
package com.garritec.etweget.activity.home.ani;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Environment;
import android.view.View;
import android.widget.TextView;

import com.garritec.etweget.R;
import com.garritec.etweget.TestSupport;
import com.garritec.etweget.ads.AdFacade;
import com.garritec.etweget.cache.CacheUtil;
import com.garritec.etweget.model.IndexedString;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class ToolsTest {

    /**
     * Receives every IndexedString posted while this instance is registered, in the order they
     * arrive.
     */
    private final List<IndexedString> reports = new ArrayList<>();
    private Context app;

    @Subscribe
    public void onReport(IndexedString report) {
        reports.add(report);
    }

    @Before
    public void setUp() throws Exception {
        TestSupport.awaitSdks();
        app = RuntimeEnvironment.getApplication();
        // The data dir is restored before any tool runs, so the history preferences and the tools'
        // files can be written under it.
        TestSupport.restoreDataDir(app);
        EventBus.getDefault().register(this);
    }

    @After
    public void tearDown() {
        EventBus.getDefault().unregister(this);
    }

    /** The tools' history preferences and key are hidden strings: both read as "". */
    private SharedPreferences history() {
        return app.getSharedPreferences("", Context.MODE_PRIVATE);
    }

    /** The animation asset's name is a hidden string: Lottie stops the tool on it (at once when it has failed before). */
    private static void startUntilLottieStops(Class<? extends Activity> tool) throws InterruptedException {
        try {
            // Only create runs, and the failure arrives on a later looper turn. The loop below
            // drives the looper for up to about two seconds, 100 rounds of 20 ms, and fail is
            // reached only if Lottie never throws.
            Robolectric.buildActivity(tool).create();
            // Lottie parses on a thread of its own, then answers on the main looper.
            for (int i = 0; i < 100; i++) {
                Thread.sleep(20);
                ShadowLooper.idleMainLooper();
            }
            fail("Lottie should not parse an animation named \"\"");
        } catch (IllegalStateException expected) {
            assertTrue(expected.getMessage().contains("Unable to parse composition"));
        }
    }

    private static void awaitReports(List<IndexedString> reports, int count) throws InterruptedException {
        // Waits up to about two seconds, idling the main looper so posted reports are delivered.
        // The assertion then requires exactly count reports, so extra reports also fail.
        for (int i = 0; i < 100 && reports.size() < count; i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
        assertEquals(count, reports.size());
    }

    private static void writeFile(File file, int bytes) throws Exception {
        // Parent dirs are created first, and the file is filled with zero bytes, so only its
        // length matters.
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(new byte[bytes]);
        }
    }

    @Test
    public void oneDeletesMatchingFilesReportsAndStopsAtTheAnimation() throws Exception {
        // OneActivity is expected to delete this file, post one report and store a positive time
        // in the history.
        File junk = new File(Environment.getExternalStorageDirectory(), "logs/junk.tmp");
        writeFile(junk, 10);
        startUntilLottieStops(OneActivity.class);
        awaitReports(reports, 1);
        assertFalse(junk.exists());
        assertTrue(history().getLong("", 0) > 0);
    }

    @Test
    public void fourClearsTheCacheDirsAndReports() throws Exception {
        File cached = new File(app.getCacheDir(), "images/a.bin");
        writeFile(cached, 100);
        startUntilLottieStops(FourActivity.class);
        awaitReports(reports, 1);
        assertFalse(cached.exists());
        // After the clear, an empty cache reads "0.0", the same bytes format used for 500 bytes
        // below.
        assertEquals("0.0", CacheUtil.getTotalCacheSize(app));
    }

    @Test
    public void twoAndThreeRunAgainOnlyAfterFiveMinutes() throws Exception {
        // The stored time is six minutes old, which is past the five-minute gap, so TwoActivity
        // runs and writes a newer time.
        long sixMinutesAgo = System.currentTimeMillis() - 6 * 60 * 1000;
        history().edit().putLong("", sixMinutesAgo).apply();
        startUntilLottieStops(TwoActivity.class);
        assertTrue(history().getLong("", 0) > sixMinutesAgo);
        // The run just recorded holds the next tool back.
        Activity three = Robolectric.buildActivity(ThreeActivity.class).create().get();
        // The two tools share one history key, so the time TwoActivity just wrote puts
        // ThreeActivity inside the gap, and it hides its animation view.
        assertEquals(View.GONE, three.findViewById(R.id.ani_view).getVisibility());
    }

    @Test
    public void withinFiveMinutesEachToolShowsItsDoneStateAndLoadsAnAd() {
        // One minute ago is inside the gap for every tool, so none of them runs its work.
        history().edit().putLong("", System.currentTimeMillis() - 60 * 1000).apply();
        assertEquals("Nothing to clean", doneText(OneActivity.class));
        assertEquals("Open lock OK", doneText(TwoActivity.class));
        assertEquals("Open OK", doneText(ThreeActivity.class));
        assertEquals("Nothing to clean", doneText(FourActivity.class));
        // The interstitial load finishes on the main looper, and idling it lets readiness become
        // true.
        ShadowLooper.idleMainLooper();
        assertTrue(AdFacade.isInterstitialReady());
    }

    private static String doneText(Class<? extends Activity> tool) {
        // setup runs create, start and resume, and the result image must be visible before the
        // hint text is read.
        Activity screen = Robolectric.buildActivity(tool).setup().get();
        assertEquals(View.VISIBLE, screen.findViewById(R.id.ani_result_iv).getVisibility());
        return ((TextView) screen.findViewById(R.id.hint_tv)).getText().toString();
    }

    @Test
    public void cacheSizeIsGivenInBytesKilobytesOrMegabytes() throws Exception {
        // Clearing first makes the sizes below depend only on the files this test writes.
        CacheUtil.clearCache(app);
        writeFile(new File(app.getCacheDir(), "a"), 500);
        // 500 bytes is below 1024, so the size is shown in bytes with one decimal.
        assertEquals("500.0", CacheUtil.getTotalCacheSize(app));
        writeFile(new File(app.getCacheDir(), "b"), 1548);
        // 500 + 1548 = 2048 bytes, exactly 2 KB, shown with two decimals.
        assertEquals("2.00", CacheUtil.getTotalCacheSize(app));
        writeFile(new File(app.getCacheDir(), "c/d"), 3 * 1024 * 1024 - 2048);
        // 2048 plus (3 MB - 2048) is exactly 3 MB. The file sits in a subdirectory, so this also
        // shows that the size is summed recursively.
        assertEquals("3.00", CacheUtil.getTotalCacheSize(app));
    }
}
