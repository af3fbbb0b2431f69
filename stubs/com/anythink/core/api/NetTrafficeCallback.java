/* Stand-in for the AnyThink SDK's EU-traffic callback. */
package com.anythink.core.api;

public interface NetTrafficeCallback {
    void onResultCallback(boolean isEu);

    void onErrorCallback(String error);
}
