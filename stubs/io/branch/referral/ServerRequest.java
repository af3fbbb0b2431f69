/* Stand-in for the Branch SDK's server request: a path and a post body, kept as JSON by the shipped queue. */
package io.branch.referral;

import android.content.Context;

import java.util.HashSet;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

public class ServerRequest {
    public enum PROCESS_WAIT_LOCK {
        STRONG_MATCH_PENDING_WAIT_LOCK, INSTALL_REFERRER_FETCH_WAIT_LOCK
    }

    final String path;
    final JSONObject post;
    final Set<PROCESS_WAIT_LOCK> locks = new HashSet<>();

    ServerRequest(String path, JSONObject post) {
        this.path = path;
        this.post = post;
    }

    static ServerRequest fromJSON(JSONObject json, Context context) {
        String path = json.optString("REQ_POST_PATH", null);
        JSONObject post = json.optJSONObject("REQ_POST");
        if (path == null || post == null) {
            return null;
        }
        // Only the install path gets its own class here, whereas the real SDK maps many paths to
        // specific request types.
        return InstallRequest.PATH.equals(path) ? new InstallRequest(post) : new ServerRequest(path, post);
    }

    boolean isPersistable() {
        return true;
    }

    JSONObject toJSON() {
        try {
            return new JSONObject().put("REQ_POST", post).put("REQ_POST_PATH", path);
        } catch (JSONException e) {
            return null;
        }
    }

    void addProcessWaitLock(PROCESS_WAIT_LOCK lock) {
        locks.add(lock);
    }

    void removeProcessWaitLock(PROCESS_WAIT_LOCK lock) {
        locks.remove(lock);
    }
}
