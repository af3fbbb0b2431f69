/* Stand-in for Google Mobile Ads' query ad info: the query and the ad string (here the placement). */
package com.google.android.gms.ads.query;

public class AdInfo {
    public final Object queryInfo;
    public final String adString;

    public AdInfo(Object queryInfo, String adString) {
        this.queryInfo = queryInfo;
        this.adString = adString;
    }
}
