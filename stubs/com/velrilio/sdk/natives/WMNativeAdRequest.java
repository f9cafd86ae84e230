// Stand-in for the com.velrilio ad mediation SDK's native (feed) ad request: how many ads to load.
package com.velrilio.sdk.natives;

import com.velrilio.sdk.StandIn;
import com.velrilio.sdk.WindMillAdRequest;

import java.util.Map;

public class WMNativeAdRequest extends WindMillAdRequest {

    private final int adCount;

    public WMNativeAdRequest(String placementId, String userId, int adCount, Map<String, Object> options) {
        super(placementId, userId, options, StandIn.AD_TYPE_NATIVE);
        this.adCount = adCount;
    }

    public int getAdCount() {
        return adCount;
    }
}
