/* Stand-in for the AnyThink SDK's native-ad event listener. */
package com.anythink.nativead.api;

import com.anythink.core.api.ATAdInfo;

public interface ATNativeEventListener {
    void onAdImpressed(ATAdInfo atAdInfo);

    void onAdClicked(ATAdInfo atAdInfo);

    void onAdCloseButtonClick(ATAdInfo atAdInfo);
}
