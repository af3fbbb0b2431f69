/* Stand-in for Unity Ads' SCAR interstitial handler (see ScarAdHandlerBase). */
package com.unity3d.services.ads.gmascar.handlers;

public class ScarInterstitialAdHandler extends ScarAdHandlerBase {
}
