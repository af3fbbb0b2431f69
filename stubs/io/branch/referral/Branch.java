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

public class Branch implements InstallReferrerFetcher.ReferrerCallback {

    private static Branch instance;
    private final Context context;
    private ServerRequest pendingRequest;
    private BranchReferralInitListener pendingCallback;
    private Uri pendingData;
    private boolean firstSession = true;

    private Branch(Context context) {
        this.context = context.getApplicationContext();
    }

    public static synchronized Branch getInstance(Context context) {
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
            getInstance(activity).startSession(data, callback);
        }

        public void reInit() {
            getInstance(activity).startSession(activity.getIntent() != null ? activity.getIntent().getData() : null, callback);
        }
    }

    synchronized void startSession(Uri data, BranchReferralInitListener callback) {
        pendingData = data;
        pendingCallback = callback;
        pendingRequest = firstSession ? new InstallRequest(new JSONObject()) : new ServerRequest("v1/open", new JSONObject());
        ServerRequestQueue.getInstance(context).enqueue(pendingRequest);
        if (InstallReferrerFetcher.fetchStarted) {
            onReferrerFetched();
        } else {
            InstallReferrerFetcher.fetch(context, this);
        }
    }

    /** Called once the install referrer is fetched, or given up on: the session request completes. */
    synchronized void onReferrerFetched() {
        if (pendingRequest == null) {
            return;
        }
        ServerRequestQueue.getInstance(context).remove(pendingRequest);
        pendingRequest = null;
        final BranchReferralInitListener callback = pendingCallback;
        // The parameters are built from the URI's own query, whereas the real SDK gets link data
        // from Branch's servers, so a link's stored data never appears here.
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
            if (InstallReferrerFetcher.installReferrer != null) {
                params.put("+install_referrer", InstallReferrerFetcher.installReferrer);
            }
        } catch (JSONException ignored) {
        }
        firstSession = false;
        if (callback != null) {
            // The error is always null here, while the real SDK reports failures through a
            // BranchError.
            new Handler(Looper.getMainLooper()).post(() -> callback.onInitFinished(params, null));
        }
    }
}
