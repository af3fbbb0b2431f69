/* Stand-in for Unity's SCAR v2000 adapter, the parent that the ad loaders need before they request an ad. */
package com.unity3d.scar.adapter.v2000;

public class ScarAdapter {
}
