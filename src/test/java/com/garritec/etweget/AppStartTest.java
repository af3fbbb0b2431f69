package com.garritec.etweget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.NotificationManager;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.anythink.core.api.ATSDK;
import com.facebook.FacebookSdk;
import com.facebook.appevents.AppEventsLogger;
import com.garritec.etweget.activity.home.HomeActivity;
import com.garritec.etweget.activity.splash.SplashActivity;
import com.garritec.etweget.ads.AdFacade;
import com.garritec.etweget.ads.AdManager2;
import com.garritec.etweget.ads.AnalyticsReporter;
import com.garritec.etweget.ads.LoadingActivity;
import com.garritec.etweget.ads.LogFacade;
import com.garritec.etweget.ads.PushManager;
import com.garritec.etweget.ads.RewardVideoManager;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @Test
    public void appStartSetsUpSdksAdsAndStrategies() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        assertTrue(app instanceof MyApplication);
        TestSupport.awaitSdks();

        assertEquals("local_app_key", AdFacade.getConfig().appKey);
        assertEquals("local_interstitial", AdFacade.getConfig().interstitialId);
        assertEquals("local_native", AdFacade.getConfig().nativeId);
        assertTrue(AdManager2.listener.networkConfig instanceof AnalyticsReporter);
        assertEquals(2, AdManager2.listener.priority);
        // The notification channel's service name is a hidden string: buildNotification stops there.
        assertTrue(shadowOf(app.getSystemService(NotificationManager.class)).getAllNotifications().isEmpty());

        // A device creates the manifest's providers at start, Robolectric only when one is asked for. This
        // device has no Google Play services, so Facebook's ad-id service can't be bound (Robolectric
        // would report any bind as done, and Facebook's event thread would wait for the service forever).
        shadowOf(app).declareActionUnbindable("com.google.android.gms.ads.identifier.service.START");
        app.getContentResolver().acquireContentProviderClient("com.garritec.etweget.FacebookInitProvider").close();
        assertTrue(FacebookSdk.isInitialized());
        // Facebook writes the events that it has not sent yet to its own file when the app stops.
        TestSupport.restoreDataDir(app);
        LogFacade.logMessage("cleaner_opened");
        AppEventsLogger.onContextStop();
        File pending = new File(app.getFilesDir(), "AppEventsLogger.persistedevents");
        String saved = "";
        for (int i = 0; i < 100 && !saved.contains("cleaner_opened"); i++) {
            Thread.sleep(50);
            saved = pending.exists() ? new String(Files.readAllBytes(pending.toPath()), StandardCharsets.ISO_8859_1) : "";
        }
        assertTrue(saved.contains("\"_eventName\":\"cleaner_opened\""));
        ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);
        assertEquals("local_app_id", ATSDK.appId);
    }

    @Test
    public void launchSplashCountsDownShowsAdLayoutOnTapAndOpensHome() throws Exception {
        TestSupport.awaitSdks();
        // The ad managers are singletons: this splash starts with a reward manager that no other test used.
        TestSupport.resetStatic(RewardVideoManager.class, "instance", null);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        TextView countdown = splash.findViewById(R.id.countdown);
        assertEquals(View.VISIBLE, splash.findViewById(R.id.spinner1).getVisibility());
        assertNotNull(((ImageView) splash.findViewById(R.id.spinner2)).getAnimation());

        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertTrue(countdown.getText().toString().startsWith("Skip"));
        countdown.performClick();
        assertEquals(View.GONE, splash.findViewById(R.id.rl_loading).getVisibility());
        assertEquals(View.VISIBLE, splash.findViewById(R.id.splash_ad_layout).getVisibility());

        ShadowLooper.idleMainLooper(4, TimeUnit.SECONDS);
        assertTrue(splash.isFinishing());
        assertEquals(View.GONE, splash.findViewById(R.id.rl_skip2).getVisibility());
        assertEquals(HomeActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        // The best ad, the reward video, shows in a screen of its own that outlives the splash; closing it loads the next.
        assertFalse(RewardVideoManager.getInstance().isRewardReady());
        TestSupport.tapShownAd(splash);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertTrue(RewardVideoManager.getInstance().isRewardReady());
        // The tap restarted the countdown: it ended at its last second and counts no further.
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        assertEquals("Skip1", countdown.getText().toString());
    }

    @Test
    public void initOnceOpensLoadingPageOnceWithDirectLaunchMessage() throws Exception {
        TestSupport.awaitSdks();
        Application app = RuntimeEnvironment.getApplication();
        PushManager.initOnce(app);
        PushManager.initOnce(app);
        Intent opened = shadowOf(app).getNextStartedActivity();
        assertEquals(LoadingActivity.class.getName(), opened.getComponent().getClassName());
        assertTrue(opened.getBooleanExtra(LoadingActivity.EXTRA_KEY, false));
        assertNull(shadowOf(app).getNextStartedActivity());

        LoadingActivity loading = Robolectric.buildActivity(LoadingActivity.class, opened).setup().get();
        assertEquals("bug_onresume", ((TextView) loading.findViewById(R.id.bug_onrestart)).getText().toString());
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertTrue(((TextView) loading.findViewById(R.id.bug_onpause)).getText().toString().startsWith("Skip"));
        ShadowLooper.idleMainLooper(10, TimeUnit.SECONDS);
        assertTrue(loading.isFinishing());
        assertFalse(loading.findViewById(R.id.layout_loading_root).isShown());
    }
}
