/* Stand-in for the Branch SDK's install request; OOoO〇 tells whether it waits for a strong match. */
package io.branch.referral;

import org.json.JSONObject;

class OoOOu3007o extends ServerRequest {
    static final String PATH = "v1/install";
    boolean OOoO〇;

    OoOOu3007o(JSONObject post) {
        super(PATH, post);
    }
}
