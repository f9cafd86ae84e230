// Stand-in for the com.velrilio ad mediation SDK's interstitial. A load succeeds on the main
// looper (fails only for a request without placement id); a show of a loaded ad reports, in order,
// play start, play end and close, and uses the ad up.
package com.velrilio.sdk.interstitial;

import android.app.Activity;

import com.velrilio.sdk.StandIn;
import com.velrilio.sdk.WindMillError;
import com.velrilio.sdk.models.AdInfo;

import java.util.HashMap;

public class WMInterstitialAd {

    private final WMInterstitialAdRequest request;
    private WMInterstitialAdListener listener;
    private AdInfo loaded;

    public WMInterstitialAd(Activity activity, WMInterstitialAdRequest request) {
        this.request = request;
    }

    public void setInterstitialAdListener(WMInterstitialAdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        StandIn.load(request, new StandIn.LoadAnswer() {
            @Override
            public void failed(WindMillError error, String placementId) {
                loaded = null;
                if (listener != null) listener.onInterstitialAdLoadError(error, placementId);
            }

            @Override
            public void loaded(String placementId) {
                loaded = new AdInfo(request);
                if (listener != null) listener.onInterstitialAdLoadSuccess(placementId);
            }
        });
    }

    public boolean isReady() {
        return loaded != null;
    }

    public boolean show(Activity activity, HashMap<String, String> options) {
        final String placementId = request == null ? null : request.getPlacementId();
        if (!isReady()) {
            StandIn.post(() -> {
                if (listener != null) listener.onInterstitialAdPlayError(StandIn.notReady(placementId), placementId);
            });
            return false;
        }
        final AdInfo info = loaded;
        loaded = null;
        StandIn.post(() -> {
            if (listener != null) listener.onInterstitialAdPlayStart(info);
        });
        StandIn.post(() -> {
            if (listener != null) listener.onInterstitialAdPlayEnd(info);
        });
        StandIn.post(() -> {
            if (listener != null) listener.onInterstitialAdClosed(info);
        });
        return true;
    }
}
