/* Stand-in for Unity SCAR's ad error, with its two factories. */
package com.unity3d.scar.adapter.common;

import com.unity3d.scar.adapter.common.u3007u3007u3007oo.Ooooo_2;

public class ou3007oou3007ou3007_2 {
    public static final int NOT_LOADED = 1;
    public static final int MISSING_SIGNALS = 2;

    public final int code;
    public final String message;

    private ou3007oou3007ou3007_2(int code, String message) {
        this.code = code;
        this.message = message;
    }

    /** The ad of this placement was not loaded, so it cannot show. */
    public static ou3007oou3007ou3007_2 oOO〇〇o(Ooooo_2 config) {
        return new ou3007oou3007ou3007_2(NOT_LOADED, "Cannot show ad that is not loaded for placement " + config.oOO〇〇o());
    }

    /** There are no signals for this placement, so no ad can be requested. */
    public static ou3007oou3007ou3007_2 o〇oo〇o〇(Ooooo_2 config) {
        return new ou3007oou3007ou3007_2(MISSING_SIGNALS, "Missing queryInfoMetadata for ad " + config.oOO〇〇o());
    }
}
