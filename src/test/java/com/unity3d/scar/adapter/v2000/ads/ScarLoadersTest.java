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
import com.unity3d.scar.adapter.common.ou3007oou3007ou3007_2;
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
    private final com.unity3d.scar.adapter.v2000.Ooooo.ou3007oou3007ou3007_2 parent = new com.unity3d.scar.adapter.v2000.Ooooo.ou3007oou3007ou3007_2();
    private final com.unity3d.scar.adapter.common.u3007u3007u3007oo.Ooooo_2 placement =
            new com.unity3d.scar.adapter.common.u3007u3007u3007oo.Ooooo_2("video", "gma-unit");
    private final List<ou3007oou3007ou3007_2> errors = new ArrayList<>();

    @Test
    public void loadersKeepTheLoadedAdAndShowItTellingTheHandler() {
        ScarInterstitialAdHandler interstitialHandler = new ScarInterstitialAdHandler();
        ScarRewardedAdHandler rewardedHandler = new ScarRewardedAdHandler();
        Ooooo_2 interstitial = new Ooooo_2(context, parent, placement, errors::add, interstitialHandler);
        u3007_2 rewarded = new u3007_2(context, parent, placement, errors::add, rewardedHandler);
        interstitial.oOO〇〇o(null);
        rewarded.oOO〇〇o(null);
        ShadowLooper.idleMainLooper();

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
        assertEquals(List.of("loaded", "opened", "rewarded", "closed"), rewardedHandler.events);

        // A shown ad is used up: showing it again fails, and no ad screen opens.
        interstitial.show(activity);
        assertEquals("failed to show: The ad has already been shown.", interstitialHandler.events.get(3));
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertEquals(0, errors.size());
    }

    @Test
    public void failedLoadsAreReportedAndWithoutAnAdNothingShows() {
        Ooooo_2 withoutParent = new Ooooo_2(context, null, placement, errors::add, new ScarInterstitialAdHandler());
        withoutParent.oOO〇〇o(null);
        assertEquals(ou3007oou3007ou3007_2.MISSING_SIGNALS, errors.get(0).code);

        ScarInterstitialAdHandler handler = new ScarInterstitialAdHandler();
        com.unity3d.scar.adapter.common.u3007u3007u3007oo.Ooooo_2 noUnit = new com.unity3d.scar.adapter.common.u3007u3007u3007oo.Ooooo_2("video", "");
        Ooooo_2 interstitial = new Ooooo_2(context, parent, noUnit, errors::add, handler);
        interstitial.oOO〇〇o(null);
        ShadowLooper.idleMainLooper();
        assertEquals(List.of("failed to load: empty ad unit id"), handler.events);

        interstitial.show(null);
        new u3007_2(context, parent, placement, errors::add, new ScarRewardedAdHandler()).show(null);
        assertEquals(ou3007oou3007ou3007_2.NOT_LOADED, errors.get(1).code);
        assertEquals(ou3007oou3007ou3007_2.NOT_LOADED, errors.get(2).code);
    }
}
