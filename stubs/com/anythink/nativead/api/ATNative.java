/* Stand-in for the AnyThink SDK's native ad: a local ad (see LocalAd), shown full screen. */
package com.anythink.nativead.api;

import android.content.Context;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.AdError;
import com.anythink.core.api.LocalAd;

public class ATNative extends LocalAd {

    private final ATNativeNetworkListener listener;
    private ATNativeEventListener eventListener;

    public ATNative(Context context, String unitId, ATNativeNetworkListener listener) {
        // The eCPM is fixed at 1.0 here, while AnyThink reports the eCPM of the ad it actually
        // filled.
        super(context, unitId, 1.0);
        this.listener = listener;
    }

    public void makeAdRequest() {
        load();
    }

    public void setNativeEventListener(ATNativeEventListener eventListener) {
        this.eventListener = eventListener;
    }

    @Override
    protected void onLoaded() {
        listener.onNativeAdLoaded();
    }

    @Override
    protected void onLoadFailed(AdError error) {
        listener.onNativeAdLoadFail(error);
    }

    @Override
    protected void onShow(ATAdInfo info) {
        if (eventListener != null) {
            eventListener.onAdImpressed(info);
        }
    }

    @Override
    protected void onClicked(ATAdInfo info) {
        if (eventListener != null) {
            eventListener.onAdClicked(info);
        }
    }

    @Override
    protected void onClose(ATAdInfo info) {
        if (eventListener != null) {
            eventListener.onAdCloseButtonClick(info);
        }
    }
}
