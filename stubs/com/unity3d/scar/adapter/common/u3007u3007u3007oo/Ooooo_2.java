/* Stand-in for Unity SCAR's ad metadata: the Unity placement id and the Google ad unit id. */
package com.unity3d.scar.adapter.common.u3007u3007u3007oo;

public class Ooooo_2 {
    private final String placementId;
    private final String adUnitId;

    public Ooooo_2(String placementId, String adUnitId) {
        this.placementId = placementId;
        this.adUnitId = adUnitId;
    }

    public String oOO〇〇o() {
        return placementId;
    }

    public String o〇oo〇o〇() {
        return adUnitId;
    }
}
