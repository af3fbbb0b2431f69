/* Stand-in for the AnyThink SDK's bidding result: a won bid's price and token, or a failure message. */
package com.anythink.core.api;

public class ATBiddingResult {
    public final boolean isSuccess;
    public final double price;
    public final String token;
    public final String errorMsg;

    private ATBiddingResult(boolean isSuccess, double price, String token, String errorMsg) {
        this.isSuccess = isSuccess;
        this.price = price;
        this.token = token;
        this.errorMsg = errorMsg;
    }

    public static ATBiddingResult success(double price, String token, Object biddingNotice) {
        return new ATBiddingResult(true, price, token, null);
    }

    public static ATBiddingResult fail(String errorMsg) {
        return new ATBiddingResult(false, 0, null, errorMsg);
    }
}
