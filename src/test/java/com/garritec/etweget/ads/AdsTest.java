/*
 * Tests the ad layer: AdFacade, AdManager with its per-format managers, the switches saved in
 * PrefsStore and DailyTaskScheduler's counters. Before each test, SDK set-up is awaited and the
 * managers' static instance fields are nulled, so getInstance builds fresh singletons. PrefsStore
 * is cleared and a WebActivity is built to host loading and showing. Loads finish on the main
 * looper, so the tests idle it between a load and the checks on it. The events list on
 * FirebaseAnalytics serves as the record of what was reported.
 */
package com.garritec.etweget.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.KeyguardManager;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.ATSDK;
import com.anythink.core.api.LocalAd;
import com.garritec.etweget.TestSupport;
import com.garritec.etweget.activity.home.WebActivity;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.lang.reflect.Field;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class AdsTest {

    private Activity activity;

    @Before
    public void setUp() throws Exception {
        TestSupport.awaitSdks();
        // All four singletons are reset, so that no ready ad or other state from a previous test
        // carries into this one.
        for (Class<?> singleton : new Class<?>[] {AdManager.class, InterstitialAdManager.class, RewardVideoManager.class, NativeAdManager.class}) {
            TestSupport.resetStatic(singleton, "instance", null);
        }
        // Clearing every saved value resets the remote switches and the daily counts, so each test
        // starts from the defaults.
        PrefsStore.getDefault().clearAll();
        activity = Robolectric.buildActivity(WebActivity.class).setup().get();
    }

    private List<?> sentEvents() {
        return FirebaseAnalytics.getInstance(activity).events;
    }

    @Test
    public void initializeStartsAnyThinkFiveSecondsLaterWithTheSavedChannel() {
        // The channel's key is a hidden string: it reads as "".
        PrefsStore.getDefault().setString("", "store-channel");
        AdSdkConfig config = new AdSdkConfig();
        config.appId = "app-id";
        config.appKey = "app-key";
        AdFacade.initialize(RuntimeEnvironment.getApplication(), config);

        // initialize only schedules AnyThink's start. Five seconds of looper time let it run with
        // the configured id and key and with the channel saved under the channel key.
        ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);
        assertEquals("app-key", ATSDK.appKey);
        assertEquals("app-id", ATSDK.appId);
        assertEquals("store-channel", ATSDK.channel);
    }

    @Test
    public void interstitialLoadsShowsReportsAndReloadsAfterClose() {
        List<Boolean> loaded = new ArrayList<>();
        // showInterstitial reports the load result to the callback once the looper runs, and a
        // single true means one load succeeded.
        AdFacade.showInterstitial(activity, loaded::add);
        ShadowLooper.idleMainLooper();
        assertEquals(List.of(true), loaded);
        assertTrue(AdFacade.isInterstitialReady());

        // The count taken before showing lets the next check see that showing sent at least one
        // event.
        int eventsBefore = sentEvents().size();
        boolean[] closed = {false};
        // Showing uses up the loaded interstitial, so it is not ready again until it reloads.
        assertTrue(ThirdPartySdks.showAd(activity, () -> closed[0] = true));
        assertTrue(sentEvents().size() > eventsBefore);
        assertFalse(AdFacade.isInterstitialReady());

        // Tapping the ad finishes its screen, which fires the close callback, and one second later
        // the interstitial is ready again.
        TestSupport.tapShownAd(activity);
        assertTrue(closed[0]);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertTrue(AdFacade.isInterstitialReady());
    }

    @Test
    public void remoteSwitchOffLoadsNothing() {
        // With the main switch off, the load callback gets false and nothing can be shown.
        PrefsStore.getDefault().setBoolean(RemoteConfigManager.KEY_ENABLED, false);
        List<Boolean> loaded = new ArrayList<>();
        AdFacade.showInterstitial(activity, loaded::add);
        ShadowLooper.idleMainLooper();
        assertEquals(List.of(false), loaded);
        assertFalse(AdFacade.isInterstitialReady());
        assertFalse(AdFacade.showAdWithCallback(activity, null));

        // With both switches on, the callback still gets false, and it gets it at once, since no
        // looper time runs before the check.
        PrefsStore.getDefault().setBoolean(RemoteConfigManager.KEY_ENABLED, true);
        PrefsStore.getDefault().setBoolean(RemoteConfigManager.KEY_EXTRA_ENABLED, true);
        AdFacade.showInterstitial(activity, loaded::add);
        assertEquals(List.of(false, false), loaded);
    }

    @Test
    public void showAdPicksTheReadyEnabledAdWithTheHighestEcpm() {
        AdManager ads = AdManager.getInstance();
        // With no ad loaded yet, reloadNotReady returns false.
        assertFalse(ads.reloadNotReady());
        ads.loadAll(activity, null);
        ShadowLooper.idleMainLooper();

        // With splashEnabled false the interstitial is picked. Setting it true lets the reward
        // video be picked instead, so in this test the flag decides whether the reward video
        // counts as enabled.
        ads.splashEnabled = false;
        assertTrue(ads.showAd(activity, "scene"));
        assertSame(InterstitialAdManager.getInstance(), ads.currentAd);
        assertTrue(ads.isCurrentReady());

        ads.splashEnabled = true;
        assertTrue(ads.showAd(activity, "scene"));
        assertSame(RewardVideoManager.getInstance(), ads.currentAd);

        // One ad is still ready, so the shown ones load again.
        assertTrue(ads.reloadNotReady());
        // The reloads finish on the looper, after which both shown ads are ready again.
        ShadowLooper.idleMainLooper();
        assertTrue(RewardVideoManager.getInstance().isRewardReady());
        assertTrue(InterstitialAdManager.getInstance().isAdReady());
    }

    @Test
    public void showAdTriesAReadyAdWhoseEcpmTiesWithAnother() throws Exception {
        RewardVideoManager reward = RewardVideoManager.getInstance();
        reward.loadAd(activity, null);
        ShadowLooper.idleMainLooper();
        // Its network gives no price: its eCPM, 0, ties with those of the two ads that did not load.
        Field rewardAd = RewardVideoManager.class.getDeclaredField("rewardVideoAd");
        rewardAd.setAccessible(true);
        Field info = LocalAd.class.getDeclaredField("adInfo");
        info.setAccessible(true);
        info.set(rewardAd.get(reward), new ATAdInfo(0, LocalAd.LOCAL_NETWORK_FIRM_ID));
        // Among the tied ads, the ready one must be the one shown.
        assertTrue(AdManager.getInstance().showAd(activity, "scene"));
        assertSame(reward, AdManager.getInstance().currentAd);
    }

    @Test
    public void tryLoadAdsLoadsOnlyWhatHasNoValidActivityOrCache() {
        // The first call finds nothing loaded, starts loads and returns true. Once the reward
        // video is ready, a second call has nothing to load and returns false.
        assertTrue(AdManager.getInstance().tryLoadAds(activity));
        ShadowLooper.idleMainLooper();
        assertTrue(RewardVideoManager.getInstance().isRewardReady());
        assertFalse(AdManager.getInstance().tryLoadAds(activity));
    }

    @Test
    public void dailyCountsLoadsAndShowsAndStartsAnewEachDay() {
        PrefsStore prefs = PrefsStore.getDefault();
        // A stored day in the past with a nonzero count makes checkAndRecord start a new day: it
        // stores today's date as yyyy-MM-dd and sets the loaded count to 0.
        prefs.setString(DailyTaskScheduler.KEY_DAY, "2000-01-01");
        prefs.setInt(DailyTaskScheduler.KEY_LOADED, 7);
        DailyTaskScheduler.checkAndRecord();
        assertEquals(new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date()), prefs.getString(DailyTaskScheduler.KEY_DAY));
        assertEquals(0, prefs.getInt(DailyTaskScheduler.KEY_LOADED, -1));

        // After the reset, loadAll raises the loaded count from 0 to 3, and one showAd raises the
        // shown count to 1.
        AdManager.getInstance().loadAll(activity, null);
        ShadowLooper.idleMainLooper();
        AdManager.getInstance().showAd(activity, "scene");
        assertEquals(3, prefs.getInt(DailyTaskScheduler.KEY_LOADED, -1));
        assertEquals(1, prefs.getInt(DailyTaskScheduler.KEY_SHOWN, -1));
    }

    @Test
    public void noActivityLockedScreenOrEmptyUnitShowNoAd() {
        int eventsBefore = sentEvents().size();
        // A null activity shows nothing, but an analytics event is still sent.
        assertFalse(InterstitialAdManager.getInstance().showAd(null, "scene", null));
        assertTrue(sentEvents().size() > eventsBefore);

        AdManager.getInstance().loadAll(activity, null);
        ShadowLooper.idleMainLooper();
        // With ads loaded, a locked keyguard is enough to stop both AdManager.showAd and
        // AdFacade.showAdWithCallback.
        shadowOf(activity.getSystemService(KeyguardManager.class)).setKeyguardLocked(true);
        assertFalse(AdManager.getInstance().showAd(activity, "scene"));
        assertFalse(AdFacade.showAdWithCallback(activity, null));
    }

    @Test
    public void emptyInterstitialUnitLoadsNothing() {
        // The next load depends on this change to the config object that getConfig returns: it
        // reports false and nothing becomes ready.
        AdFacade.getConfig().interstitialId = "";
        List<Boolean> loaded = new ArrayList<>();
        AdFacade.showInterstitial(activity, loaded::add);
        ShadowLooper.idleMainLooper();
        assertEquals(List.of(false), loaded);
        assertFalse(AdFacade.isInterstitialReady());
    }
}
