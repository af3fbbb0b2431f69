/* Stand-in for the Branch SDK's base of its system helpers. */
package io.branch.referral;

public class SystemHelper {
}
