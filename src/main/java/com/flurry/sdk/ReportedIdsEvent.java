/*
 * Carries reported identifiers keyed by type plus the ad tracking flag, and writes both into the
 * base frame's JSON.
 */
package com.flurry.sdk;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public final class ReportedIdsEvent extends EventFrame {
    public final boolean adTrackingEnabled;
    public final Map<ReportedIdType, String> reportedIds;

    public ReportedIdsEvent(Map<ReportedIdType, String> ids, boolean adTracking) {
        // Copied, so later changes to the caller's map don't change what this event reports.
        this.reportedIds = new HashMap<>(ids);
        this.adTrackingEnabled = adTracking;
    }

    @Override
    public final JSONObject toJson() throws JSONException {
        JSONObject jsonObject = super.toJson();
        JSONObject idsJson = new JSONObject();
        for (Map.Entry<ReportedIdType, String> entry : this.reportedIds.entrySet()) {
            // Keys are the enum constant names, so each id type appears at most once under
            // fl.reported.id.
            idsJson.put(entry.getKey().name(), entry.getValue());
        }
        jsonObject.put("fl.reported.id", idsJson);
        jsonObject.put("fl.ad.tracking", this.adTrackingEnabled);
        return jsonObject;
    }
}
