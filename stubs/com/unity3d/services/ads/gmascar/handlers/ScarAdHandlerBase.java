/* Stand-in for Unity Ads' SCAR ad handler base: it keeps, in order, what the ad loader tells it, for a caller to read. */
package com.unity3d.services.ads.gmascar.handlers;

import java.util.ArrayList;
import java.util.List;

public class ScarAdHandlerBase {
    public final List<String> events = new ArrayList<>();

    public void onAdLoaded() {
        events.add("loaded");
    }

    public void onAdFailedToLoad(String error) {
        events.add("failed to load: " + error);
    }

    public void onAdOpened() {
        events.add("opened");
    }

    public void onAdClosed() {
        events.add("closed");
    }

    public void onAdFailedToShow(String error) {
        events.add("failed to show: " + error);
    }
}
