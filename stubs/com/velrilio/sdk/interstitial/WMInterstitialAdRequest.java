// Stand-in for the com.velrilio ad mediation SDK's interstitial request.
package com.velrilio.sdk.interstitial;

import com.velrilio.sdk.StandIn;
import com.velrilio.sdk.WindMillAdRequest;

import java.util.Map;

public class WMInterstitialAdRequest extends WindMillAdRequest {

    public WMInterstitialAdRequest(String placementId, String userId, Map<String, Object> options) {
        super(placementId, userId, options, StandIn.AD_TYPE_INTERSTITIAL);
    }
}
