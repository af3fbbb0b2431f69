/*
 * Robolectric tests of the SCAR interstitial and rewarded loaders. Each loader is built from a
 * context, a parent adapter, the placement metadata, an error sink and a handler. loadAd asks for
 * a Google Mobile Ads full-screen ad, and the result reaches the handler once the main looper
 * runs. show opens the ad and reports opened, rewarded and closed to the handler. A missing parent
 * or an ad that was never loaded is reported to the error sink.
 */
package com.unity3d.scar.adapter.v2000.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;

import com.garritec.etweget.TestSupport;
import com.google.android.gms.ads.FullScreenAd;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.unity3d.scar.adapter.common.AdsError;
import com.unity3d.scar.adapter.common.scarads.ScarAdMetadata;
import com.unity3d.scar.adapter.v2000.ScarAdapter;
import com.unity3d.services.ads.gmascar.handlers.ScarInterstitialAdHandler;
import com.unity3d.services.ads.gmascar.handlers.ScarRewardedAdHandler;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class ScarLoadersTest {

    private final Context context = RuntimeEnvironment.getApplication();
    private final ScarAdapter parent = new ScarAdapter();
    /**
     * The first value is the ad string sent with the request and the second is the ad unit id; the
     * asserts below read both back from each loaded ad.
     */
    private final ScarAdMetadata placement = new ScarAdMetadata("video", "gma-unit");
    /**
     * Gets only the errors that loaders report directly; load and show failures on a loaded ad go
     * to the handler.
     */
    private final List<AdsError> errors = new ArrayList<>();

    @Test
    public void loadersKeepTheLoadedAdAndShowItTellingTheHandler() {
        ScarInterstitialAdHandler interstitialHandler = new ScarInterstitialAdHandler();
        ScarRewardedAdHandler rewardedHandler = new ScarRewardedAdHandler();
        ScarInterstitialAd interstitial = new ScarInterstitialAd(context, parent, placement, errors::add, interstitialHandler);
        ScarRewardedAd rewarded = new ScarRewardedAd(context, parent, placement, errors::add, rewardedHandler);
        interstitial.loadAd(null);
        rewarded.loadAd(null);
        // Loads finish only when the main looper runs.
        ShadowLooper.idleMainLooper();

        // A static list of loaded ads in load order, so the interstitial comes first.
        List<FullScreenAd> loaded = FullScreenAd.loaded;
        assertEquals(2, loaded.size());
        assertEquals(InterstitialAd.class, loaded.get(0).getClass());
        assertEquals(RewardedAd.class, loaded.get(1).getClass());
        for (FullScreenAd ad : loaded) {
            assertEquals("gma-unit", ad.adUnitId);
            assertEquals("video", ad.request.adInfo.adString);
        }

        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        interstitial.show(activity);
        TestSupport.tapShownAd(activity);
        rewarded.show(activity);
        TestSupport.tapShownAd(activity);
        assertEquals(List.of("loaded", "opened", "closed"), interstitialHandler.events);
        // Each tap ends the shown ad; only the rewarded handler gets "rewarded", between opened
        // and closed.
        assertEquals(List.of("loaded", "opened", "rewarded", "closed"), rewardedHandler.events);

        // A shown ad is used up: showing it again fails, and no ad screen opens.
        interstitial.show(activity);
        // The fourth handler event follows loaded, opened and closed.
        assertEquals("failed to show: The ad has already been shown.", interstitialHandler.events.get(3));
        assertNull(shadowOf(activity).getNextStartedActivity());
        // Show failures go to the handler, not to this list.
        assertEquals(0, errors.size());
    }

    @Test
    public void failedLoadsAreReportedAndWithoutAnAdNothingShows() {
        ScarInterstitialAd withoutParent = new ScarInterstitialAd(context, null, placement, errors::add, new ScarInterstitialAdHandler());
        withoutParent.loadAd(null);
        // With no parent the load fails at once, before any looper idle, with MISSING_SIGNALS.
        assertEquals(AdsError.MISSING_SIGNALS, errors.get(0).code);

        ScarInterstitialAdHandler handler = new ScarInterstitialAdHandler();
        ScarAdMetadata noUnit = new ScarAdMetadata("video", "");
        ScarInterstitialAd interstitial = new ScarInterstitialAd(context, parent, noUnit, errors::add, handler);
        interstitial.loadAd(null);
        ShadowLooper.idleMainLooper();
        // An empty unit id fails inside the load and reaches only the handler; the error list
        // still holds one entry.
        assertEquals(List.of("failed to load: empty ad unit id"), handler.events);

        interstitial.show(null);
        new ScarRewardedAd(context, parent, placement, errors::add, new ScarRewardedAdHandler()).show(null);
        assertEquals(AdsError.NOT_LOADED, errors.get(1).code);
        // Showing an ad that was never loaded adds NOT_LOADED to the error list, even with a null
        // activity; entries 1 and 2 come from the two show calls.
        assertEquals(AdsError.NOT_LOADED, errors.get(2).code);
    }
}
