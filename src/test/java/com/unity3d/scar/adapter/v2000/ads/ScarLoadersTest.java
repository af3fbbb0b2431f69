package com.unity3d.scar.adapter.v2000.ads;

import static org.junit.Assert.assertEquals;

import android.content.Context;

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
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class ScarLoadersTest {

    private final Context context = RuntimeEnvironment.getApplication();
    private final com.unity3d.scar.adapter.common.u3007u3007u3007oo.Ooooo_2 placement =
            new com.unity3d.scar.adapter.common.u3007u3007u3007oo.Ooooo_2("video", "gma-unit");
    private final List<ou3007oou3007ou3007_2> errors = new ArrayList<>();

    @Test
    public void loadersRequestAnAdForTheirPlacement() {
        com.unity3d.scar.adapter.v2000.Ooooo.ou3007oou3007ou3007_2 parent = new com.unity3d.scar.adapter.v2000.Ooooo.ou3007oou3007ou3007_2();
        new Ooooo_2(context, parent, placement, errors::add, new ScarInterstitialAdHandler()).oOO〇〇o(null);
        new u3007_2(context, parent, placement, errors::add, new ScarRewardedAdHandler()).oOO〇〇o(null);
        ShadowLooper.idleMainLooper();

        List<FullScreenAd> loaded = FullScreenAd.loaded;
        assertEquals(2, loaded.size());
        assertEquals(InterstitialAd.class, loaded.get(0).getClass());
        assertEquals(RewardedAd.class, loaded.get(1).getClass());
        for (FullScreenAd ad : loaded) {
            assertEquals("gma-unit", ad.adUnitId);
            assertEquals("video", ad.request.adInfo.adString);
        }
        assertEquals(0, errors.size());
    }

    @Test
    public void withoutAParentTheLoadersReportTheErrorAndShowNothing() {
        Ooooo_2 interstitial = new Ooooo_2(context, null, placement, errors::add, new ScarInterstitialAdHandler());
        interstitial.oOO〇〇o(null);
        interstitial.show(null);
        new u3007_2(context, null, placement, errors::add, new ScarRewardedAdHandler()).show(null);
        assertEquals(ou3007oou3007ou3007_2.MISSING_SIGNALS, errors.get(0).code);
        assertEquals(ou3007oou3007ou3007_2.NOT_LOADED, errors.get(1).code);
        assertEquals(ou3007oou3007ou3007_2.NOT_LOADED, errors.get(2).code);
    }
}
