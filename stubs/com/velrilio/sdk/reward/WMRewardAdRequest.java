// Stand-in for the com.velrilio ad mediation SDK's reward-video request.
package com.velrilio.sdk.reward;

import com.velrilio.sdk.StandIn;
import com.velrilio.sdk.WindMillAdRequest;

import java.util.Map;

public class WMRewardAdRequest extends WindMillAdRequest {

    public WMRewardAdRequest(String placementId, String userId, Map<String, Object> options) {
        super(placementId, userId, options, StandIn.AD_TYPE_REWARD);
    }
}
