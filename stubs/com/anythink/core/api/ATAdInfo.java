/* Stand-in for the AnyThink SDK's ad info: the eCPM and network firm of a local ad. */
package com.anythink.core.api;

public class ATAdInfo {
    private final double ecpm;
    private final int networkFirmId;

    public ATAdInfo(double ecpm, int networkFirmId) {
        this.ecpm = ecpm;
        this.networkFirmId = networkFirmId;
    }

    public double getEcpm() {
        return ecpm;
    }

    public int getNetworkFirmId() {
        return networkFirmId;
    }
}
