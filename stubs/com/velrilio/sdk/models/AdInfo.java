// Stand-in for the com.velrilio ad mediation SDK's description of a served ad. The stand-in's ads
// come from no real network: network fields are empty or zero and the eCPM is "0"; placement,
// user, load id, ad type and options come from the request.
package com.velrilio.sdk.models;

import com.velrilio.sdk.StandIn;
import com.velrilio.sdk.WindMillAdRequest;

import java.util.HashMap;
import java.util.Map;

public class AdInfo {

    private final String placementId;
    private final String userId;
    private final String loadId;
    private final int adType;
    private final Map<String, Object> options;

    public AdInfo(WindMillAdRequest request) {
        this.placementId = nonNull(request.getPlacementId());
        this.userId = nonNull(request.getUserId());
        this.loadId = nonNull(request.getLoadId());
        this.adType = request.getAdType();
        this.options = new HashMap<>(request.getOptions());
    }

    private static String nonNull(String s) {
        return s == null ? "" : s;
    }

    public int getNetworkId() {
        return 0;
    }

    public String getNetworkName() {
        return "stand-in";
    }

    public String getNetworkPlacementId() {
        return placementId;
    }

    public String getGroupId() {
        return "";
    }

    public String getRuleId() {
        return "";
    }

    public int getAbFlag() {
        return 0;
    }

    /** In cents, as text. */
    public String geteCPM() {
        return "0";
    }

    public boolean isHeaderBidding() {
        return false;
    }

    public int getAdType() {
        return adType;
    }

    public int getNetwork_adType() {
        return adType;
    }

    public int getLoadPriority() {
        return 0;
    }

    public int getPlayPriority() {
        return 0;
    }

    public String getUserId() {
        return userId;
    }

    public String getLoadId() {
        return loadId;
    }

    public String getScene() {
        return "";
    }

    public int getAggreWaterfallId() {
        return 0;
    }

    public Map<String, Object> getOptions() {
        return options;
    }

    public String getNetWorkOptions() {
        return "";
    }

    public int getIsNativeAdSource() {
        return adType == StandIn.AD_TYPE_NATIVE ? 1 : 0;
    }

    public int getReward_timing() {
        return 0;
    }

    @Override
    public String toString() {
        return "AdInfo{placementId=" + placementId + ", adType=" + adType + ", loadId=" + loadId + "}";
    }
}
