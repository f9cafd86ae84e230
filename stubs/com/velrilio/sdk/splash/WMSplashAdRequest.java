// Stand-in for the com.velrilio ad mediation SDK's splash request; by default the splash takes
// itself off the container when it closes.
package com.velrilio.sdk.splash;

import com.velrilio.sdk.StandIn;
import com.velrilio.sdk.WindMillAdRequest;

import java.util.Map;

public class WMSplashAdRequest extends WindMillAdRequest {

    private boolean disableAutoHideAd;

    public WMSplashAdRequest(String placementId, String userId, Map<String, Object> options) {
        super(placementId, userId, options, StandIn.AD_TYPE_SPLASH);
    }

    public void setDisableAutoHideAd(boolean disableAutoHideAd) {
        this.disableAutoHideAd = disableAutoHideAd;
    }

    public boolean isDisableAutoHideAd() {
        return disableAutoHideAd;
    }
}
