/* Stand-in for Unity SCAR's error handler, which the Unity Ads host hands in. */
package com.unity3d.scar.adapter.common;

public interface AdsErrorHandler {
    void handleError(AdsError error);
}
