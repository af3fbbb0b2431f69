/* Stand-in for the AnyThink SDK's network-init callback. */
package com.anythink.core.api;

public interface MediationInitCallback {
    void onSuccess();

    void onFail(String msg);
}
