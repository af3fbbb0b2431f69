/* Stand-in for the Branch SDK's install request; awaitingStrongMatch tells whether it waits for a strong match. */
package io.branch.referral;

import org.json.JSONObject;

class InstallRequest extends ServerRequest {
    static final String PATH = "v1/install";
    boolean awaitingStrongMatch;

    InstallRequest(JSONObject post) {
        super(PATH, post);
    }
}
