/*
 * Stand-in for the Branch deep-link SDK (an outside service). A session start queues an open
 * request in the shipped request queue, waits for the shipped install-referrer fetch, then answers
 * the callback on the main thread with link parameters computed from the intent's data.
 */
package io.branch.referral;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONException;
import org.json.JSONObject;

public class Branch implements OOoOOu3007u3007O.Ooooo_2 {

    private static Branch instance;
    private final Context context;
    private ServerRequest pendingRequest;
    private BranchReferralInitListener pendingCallback;
    private Uri pendingData;
    private boolean firstSession = true;

    private Branch(Context context) {
        this.context = context.getApplicationContext();
    }

    public static synchronized Branch oOO〇〇O(Context context) {
        if (instance == null) {
            instance = new Branch(context);
        }
        return instance;
    }

    public static InitSessionBuilder sessionBuilder(Activity activity) {
        return new InitSessionBuilder(activity);
    }

    public interface BranchReferralInitListener {
        void onInitFinished(JSONObject referringParams, BranchError error);
    }

    public static class InitSessionBuilder {
        private final Activity activity;
        private BranchReferralInitListener callback;
        private Uri data;

        InitSessionBuilder(Activity activity) {
            this.activity = activity;
        }

        public InitSessionBuilder withCallback(BranchReferralInitListener callback) {
            this.callback = callback;
            return this;
        }

        public InitSessionBuilder withData(Uri data) {
            this.data = data;
            return this;
        }

        public void init() {
            oOO〇〇O(activity).startSession(data, callback);
        }

        public void reInit() {
            oOO〇〇O(activity).startSession(activity.getIntent() != null ? activity.getIntent().getData() : null, callback);
        }
    }

    synchronized void startSession(Uri data, BranchReferralInitListener callback) {
        pendingData = data;
        pendingCallback = callback;
        pendingRequest = firstSession ? new OoOOu3007o(new JSONObject()) : new ServerRequest("v1/open", new JSONObject());
        OOOOOOu3007.Ooooo(context).o〇oo〇o〇(pendingRequest);
        if (OOoOOu3007u3007O.Ooooo) {
            Ooooo〇();
        } else {
            OOoOOu3007u3007O.〇〇oo〇o〇(context, this);
        }
    }

    /** Called once the install referrer is fetched, or given up on: the session request completes. */
    synchronized void Ooooo〇() {
        if (pendingRequest == null) {
            return;
        }
        OOOOOOu3007.Ooooo(context).OooOOoo(pendingRequest);
        pendingRequest = null;
        final BranchReferralInitListener callback = pendingCallback;
        final JSONObject params = new JSONObject();
        try {
            params.put("+clicked_branch_link", pendingData != null);
            params.put("+is_first_session", firstSession);
            if (pendingData != null) {
                params.put("~referring_link", pendingData.toString());
                for (String name : pendingData.getQueryParameterNames()) {
                    params.put(name, pendingData.getQueryParameter(name));
                }
            }
            if (OOoOOu3007u3007O.oOo〇O〇oo != null) {
                params.put("+install_referrer", OOoOOu3007u3007O.oOo〇O〇oo);
            }
        } catch (JSONException ignored) {
        }
        firstSession = false;
        if (callback != null) {
            new Handler(Looper.getMainLooper()).post(() -> callback.onInitFinished(params, null));
        }
    }
}
