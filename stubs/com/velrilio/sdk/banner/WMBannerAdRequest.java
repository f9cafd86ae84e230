// Stand-in for the com.velrilio ad mediation SDK's banner request.
package com.velrilio.sdk.banner;

import com.velrilio.sdk.StandIn;
import com.velrilio.sdk.WindMillAdRequest;

import java.util.Map;

public class WMBannerAdRequest extends WindMillAdRequest {

    public WMBannerAdRequest(String placementId, String userId, Map<String, Object> options) {
        super(placementId, userId, options, StandIn.AD_TYPE_BANNER);
    }
}
