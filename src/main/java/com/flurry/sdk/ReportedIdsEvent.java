package com.flurry.sdk;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public final class ReportedIdsEvent extends u3007ou3007OoO {
    public final boolean adTrackingEnabled;
    public final Map<al, String> reportedIds;

    public ReportedIdsEvent(Map<al, String> ids, boolean adTracking) {
        // Copied, so later changes to the caller's map are not reported. A null map throws.
        this.reportedIds = new HashMap<>(ids);
        this.adTrackingEnabled = adTracking;
    }

    @Override
    public final JSONObject oOO〇〇o() throws JSONException {
        JSONObject jsonObject = super.oOO〇〇o();
        JSONObject idsJson = new JSONObject();
        for (Map.Entry<al, String> entry : this.reportedIds.entrySet()) {
            // Keys use their name(). A null value removes the key in org.json, so that id is
            // omitted.
            idsJson.put(entry.getKey().name(), entry.getValue());
        }
        jsonObject.put("fl.reported.id", idsJson);
        jsonObject.put("fl.ad.tracking", this.adTrackingEnabled);
        return jsonObject;
    }
}
