/* Stand-in for Google Mobile Ads' reward item: what a rewarded ad's viewer earned. */
package com.google.android.gms.ads.rewarded;

public interface RewardItem {
}
