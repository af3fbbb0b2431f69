/* Stand-in for the Branch SDK's error. */
package io.branch.referral;

public class BranchError {
    private final String message;
    private final int code;

    public BranchError(String message, int code) {
        this.message = message;
        this.code = code;
    }

    @Override
    public String toString() {
        return code + ": " + message;
    }
}
