/* Stand-in for the AnyThink SDK's banner event listener. */
package com.anythink.banner.unitgroup.api;

public interface CustomBannerEventListener {
    void onBannerAdClicked();

    void onBannerAdShow();
}
