/* Stand-in for Unity SCAR's error handler, which the Unity Ads host hands in. */
package com.unity3d.scar.adapter.common;

public interface Ooooo_2 {
    void handleError(ou3007oou3007ou3007_2 error);
}
