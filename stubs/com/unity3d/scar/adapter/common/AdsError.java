/* Stand-in for Unity SCAR's ad error, with its two factories. */
package com.unity3d.scar.adapter.common;

import com.unity3d.scar.adapter.common.scarads.ScarAdMetadata;

public class AdsError {
    public static final int NOT_LOADED = 1;
    public static final int MISSING_SIGNALS = 2;

    public final int code;
    public final String message;

    private AdsError(int code, String message) {
        this.code = code;
        this.message = message;
    }

    /** The ad of this placement was not loaded, so it cannot show. */
    public static AdsError notLoaded(ScarAdMetadata config) {
        return new AdsError(NOT_LOADED, "Cannot show ad that is not loaded for placement " + config.getPlacementId());
    }

    /** There are no signals for this placement, so no ad can be requested. */
    public static AdsError missingSignals(ScarAdMetadata config) {
        return new AdsError(MISSING_SIGNALS, "Missing queryInfoMetadata for ad " + config.getPlacementId());
    }
}
