/* Stand-in for Flurry's performance-metrics flags. */
package com.flurry.android;

public final class FlurryPerformance {
    public static final int ALL = 1;
}
