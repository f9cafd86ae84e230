// Stand-in for the com.velrilio ad mediation SDK's base ad request: placement, user, options and
// ad type; each load gets a fresh load id.
package com.velrilio.sdk;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class WindMillAdRequest {

    private final String placementId;
    private final String userId;
    private final Map<String, Object> options;
    private final int adType;
    private String loadId;

    protected WindMillAdRequest(String placementId, String userId, Map<String, Object> options, int adType) {
        this.placementId = placementId;
        this.userId = userId;
        this.options = options == null ? new HashMap<>() : new HashMap<>(options);
        this.adType = adType;
    }

    public String getPlacementId() {
        return placementId;
    }

    public String getUserId() {
        return userId;
    }

    public Map<String, Object> getOptions() {
        return options;
    }

    public int getAdType() {
        return adType;
    }

    public String getLoadId() {
        return loadId;
    }

    /** The stand-in never reloads by itself, so no request is an automatic refresh. */
    public boolean isRefreshRequest() {
        return false;
    }

    /** Starts a new load: a new load id. */
    public void newLoad() {
        loadId = UUID.randomUUID().toString();
    }
}
