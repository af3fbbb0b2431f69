/* Stand-in for the AnyThink SDK's client-to-server bidding listener. */
package com.anythink.core.api;

public interface ATBiddingListener {
    void onC2SBidResult(ATBiddingResult result);
}
