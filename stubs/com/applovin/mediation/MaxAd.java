/* Stand-in for AppLovin MAX's loaded ad: its unit, format, network and revenue. */
package com.applovin.mediation;

public class MaxAd {
    public static final String LOCAL_NETWORK = "Local";

    private final String adUnitId;
    private final MaxAdFormat format;
    private final double revenue;

    public MaxAd(String adUnitId, MaxAdFormat format, double revenue) {
        this.adUnitId = adUnitId;
        this.format = format;
        this.revenue = revenue;
    }

    public String getAdUnitId() {
        return adUnitId;
    }

    public MaxAdFormat getFormat() {
        return format;
    }

    /**
     * Always "Local" in this stub, unlike MAX, where this names the network that served the ad.
     */
    public String getNetworkName() {
        return LOCAL_NETWORK;
    }

    public double getRevenue() {
        return revenue;
    }
}
