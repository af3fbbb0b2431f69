/*
 * Tests the Max banner adapter and the rewarded-ad wrapper by routing every listener callback into
 * one shared calls list and comparing its contents. The banner tests cover a normal load with
 * impression and click events, and a load without keys. They also cover bidding, where a bid
 * request leaves a loaded view in a cache and a later load with the bid's token takes it from
 * there once. The rewarded test loads one ad, shows it, then shows it again to reach the
 * display-failure callback.
 */
package com.anythink.network.max;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.ViewGroup;

import com.anythink.banner.unitgroup.api.CustomBannerEventListener;
import com.anythink.core.api.ATBiddingResult;
import com.anythink.core.api.ATCustomLoadListener;
import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.MaxReward;
import com.applovin.mediation.MaxRewardedAdListener;
import com.applovin.mediation.ads.MaxAdView;
import com.applovin.sdk.AppLovinSdk;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class MaxAdaptersTest {

    /**
     * Shared by the load listener, the banner event listener and each Recorder, so one list holds
     * the order of every callback in a test.
     */
    private final List<String> calls = new ArrayList<>();
    private Activity activity;

    private final ATCustomLoadListener loadListener = new ATCustomLoadListener() {
        @Override
        public void onAdCacheLoaded() {
            calls.add("loaded");
        }

        @Override
        public void onAdLoadError(String errorCode, String errorMsg) {
            calls.add("error " + errorMsg);
        }
    };

    private final CustomBannerEventListener events = new CustomBannerEventListener() {
        @Override
        public void onBannerAdClicked() {
            calls.add("clicked");
        }

        @Override
        public void onBannerAdShow() {
            calls.add("shown");
        }
    };

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    /**
     * Builds the server parameters the adapters read. payload is added only when a bid token is
     * given, and such a load is served from the bidding cache.
     */
    private static Map<String, Object> keys(String payload) {
        Map<String, Object> params = new HashMap<>();
        params.put("sdk_key", "sdk-key");
        params.put("unit_id", "banner-unit");
        if (payload != null) {
            params.put("payload", payload);
        }
        return params;
    }

    /**
     * Loads complete asynchronously, so this sleeps and idles the main looper up to 100 times,
     * about two seconds, until count callbacks are recorded.
     */
    private void awaitCalls(int count) throws InterruptedException {
        for (int i = 0; i < 100 && calls.size() < count; i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
    }

    @Test
    public void bannerLoadsAndCountsItsImpressionOnceShown() throws Exception {
        MaxATBannerAdapter adapter = new MaxATBannerAdapter();
        adapter.setAdEventListener(events);
        adapter.internalLoad(activity, keys(null), new HashMap<>(), loadListener);
        awaitCalls(1);
        assertEquals(List.of("loaded"), calls);
        // The adapter reports the unit id it loaded under the AdUnitId key.
        assertEquals("banner-unit", adapter.getNetworkInfoMap().get("AdUnitId"));
        MaxAdView view = (MaxAdView) adapter.getBannerView();
        // The banner is 50 dp tall converted to pixels with the screen density, e.g. 100 px at
        // density 2.0.
        assertEquals(Math.round(50 * activity.getResources().getDisplayMetrics().density), view.getLayoutParams().height);

        ((ViewGroup) activity.findViewById(android.R.id.content)).addView(view);
        view.getViewTreeObserver().dispatchOnPreDraw();
        // A second pre-draw pass still yields a single "shown" entry, so the impression is counted
        // once per view.
        view.getViewTreeObserver().dispatchOnPreDraw();
        view.performClick();
        assertEquals(List.of("loaded", "shown", "clicked"), calls);
    }

    @Test
    public void bannerWithoutKeysReportsAnError() {
        // Missing sdk_key and unit_id fail at once, with no wait, with the message checked below.
        new MaxATBannerAdapter().internalLoad(activity, new HashMap<>(), new HashMap<>(), loadListener);
        assertEquals(List.of("error Max: sdk_key、unit_id could not be null."), calls);
    }

    @Test
    public void bidIsAnsweredOnceAndTheWonBidIsServedFromTheCache() throws Exception {
        List<ATBiddingResult> bids = new ArrayList<>();
        MaxATBannerAdapter bidder = new MaxATBannerAdapter();
        // startBiddingRequest returns true on accepting the request; the bid arrives later through
        // the callback, so the loop waits for it.
        assertTrue(bidder.startBiddingRequest(activity, keys(null), new HashMap<>(), bids::add));
        for (int i = 0; i < 100 && bids.isEmpty(); i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
        assertEquals(1, bids.size());
        assertTrue(bids.get(0).isSuccess);
        // The bid price is the local revenue multiplied by 1000.
        assertEquals(MaxAdView.LOCAL_REVENUE * 1000, bids.get(0).price, 1e-9);

        MaxATBannerAdapter winner = new MaxATBannerAdapter();
        winner.internalLoad(activity, keys(bids.get(0).token), new HashMap<>(), loadListener);
        // No wait is needed here: with a token the load is served straight from the cache, and the
        // view is the one the bidder loaded.
        assertEquals(List.of("loaded"), calls);
        assertSame(bidder.getBannerView(), winner.getBannerView());

        // The winner took the cached view, so a second load with the same token fails with the
        // cache-empty error.
        new MaxATBannerAdapter().internalLoad(activity, keys(bids.get(0).token), new HashMap<>(), loadListener);
        assertEquals("error Max: Bidding Cache is Empty or not ready.", calls.get(1));
    }

    @Test
    public void rewardedAdRoutesLoadAndShowCallbacksToTheirListeners() {
        MaxATRewardAd rewardAd = MaxATRewardAd.getInstance(activity, AppLovinSdk.getInstance("sdk-key", activity), "reward-unit");
        rewardAd.load(new Recorder("load"));
        ShadowLooper.idleMainLooper();
        assertTrue(rewardAd.isReady());
        rewardAd.show(new Recorder("show"));
        // The first show runs displayed, started, completed, rewarded and hidden. Afterwards the
        // ad is used up, so this second show only reaches onAdDisplayFailed.
        rewardAd.show(new Recorder("show again"));
        assertEquals(List.of("load loaded", "show displayed", "show started", "show completed", "show rewarded",
                "show hidden", "show again display failed"), calls);
    }

    /**
     * Prefixes each rewarded callback with its own name, so the entries from the load, the first
     * show and the second show can be told apart in calls.
     */
    private class Recorder implements MaxRewardedAdListener {
        private final String name;

        Recorder(String name) {
            this.name = name;
        }

        @Override
        public void onRewardedVideoStarted(MaxAd ad) {
            calls.add(name + " started");
        }

        @Override
        public void onRewardedVideoCompleted(MaxAd ad) {
            calls.add(name + " completed");
        }

        @Override
        public void onUserRewarded(MaxAd ad, MaxReward reward) {
            calls.add(name + " rewarded");
        }

        @Override
        public void onAdLoaded(MaxAd ad) {
            calls.add(name + " loaded");
        }

        @Override
        public void onAdDisplayed(MaxAd ad) {
            calls.add(name + " displayed");
        }

        @Override
        public void onAdHidden(MaxAd ad) {
            calls.add(name + " hidden");
        }

        @Override
        public void onAdClicked(MaxAd ad) {
            calls.add(name + " clicked");
        }

        @Override
        public void onAdLoadFailed(String adUnitId, MaxError error) {
            calls.add(name + " load failed");
        }

        @Override
        public void onAdDisplayFailed(MaxAd ad, MaxError error) {
            // A display failure must arrive with an error object.
            assertNotNull(error);
            calls.add(name + " display failed");
        }
    }
}
