/* Stand-in for AppLovin MAX's ad formats; a banner's adaptive size takes the screen width. */
package com.applovin.mediation;

import android.app.Activity;
import android.content.res.Configuration;

import com.applovin.sdk.AppLovinSdkUtils;

public enum MaxAdFormat {
    BANNER(50), MREC(250);

    private final int height;

    MaxAdFormat(int height) {
        this.height = height;
    }

    public AppLovinSdkUtils.Size getAdaptiveSize(Activity activity) {
        Configuration configuration = activity.getResources().getConfiguration();
        return new AppLovinSdkUtils.Size(configuration.screenWidthDp, AppLovinSdkUtils.isTablet(activity) ? 90 : height);
    }
}
