// Stand-in for the com.velrilio ad mediation SDK's reward video. A load succeeds on the main
// looper (fails only for a request without placement id); a show of a loaded ad reports, in order,
// play start, play end, reward and close, and uses the ad up.
package com.velrilio.sdk.reward;

import android.app.Activity;

import com.velrilio.sdk.StandIn;
import com.velrilio.sdk.WindMillError;
import com.velrilio.sdk.models.AdInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

public class WMRewardAd {

    private final WMRewardAdRequest request;
    private WMRewardAdListener rewardedAdListener;
    private AdInfo loaded;
    private boolean destroyed;

    public WMRewardAd(Activity activity, WMRewardAdRequest request) {
        this.request = request;
    }

    public WMRewardAdListener getRewardedAdListener() {
        return rewardedAdListener;
    }

    public void setRewardedAdListener(WMRewardAdListener listener) {
        this.rewardedAdListener = listener;
    }

    public void loadAd() {
        if (request != null) {
            request.newLoad();
        }
        StandIn.post(() -> {
            if (destroyed) {
                return;
            }
            String placementId = request == null ? null : request.getPlacementId();
            WindMillError error = StandIn.checkRequest(request);
            if (error != null) {
                loaded = null;
                if (rewardedAdListener != null) rewardedAdListener.onVideoAdLoadError(error, placementId);
                return;
            }
            loaded = new AdInfo(request);
            if (rewardedAdListener != null) rewardedAdListener.onVideoAdLoadSuccess(placementId);
        });
    }

    public boolean isReady() {
        return loaded != null && !destroyed;
    }

    /** The loaded ad, while one is ready. */
    public List<AdInfo> checkValidAdCaches() {
        if (!isReady()) {
            return new ArrayList<>();
        }
        return new ArrayList<>(Collections.singletonList(loaded));
    }

    public boolean show(Activity activity, HashMap<String, String> options) {
        final String placementId = request == null ? null : request.getPlacementId();
        if (!isReady()) {
            StandIn.post(() -> {
                if (rewardedAdListener != null) rewardedAdListener.onVideoAdPlayError(StandIn.notReady(placementId), placementId);
            });
            return false;
        }
        final AdInfo info = loaded;
        loaded = null;
        StandIn.post(() -> {
            if (rewardedAdListener != null) rewardedAdListener.onVideoAdPlayStart(info);
        });
        StandIn.post(() -> {
            if (rewardedAdListener != null) rewardedAdListener.onVideoAdPlayEnd(info);
        });
        StandIn.post(() -> {
            if (rewardedAdListener != null) rewardedAdListener.onVideoRewarded(info, new WMRewardInfo(null));
        });
        StandIn.post(() -> {
            if (rewardedAdListener != null) rewardedAdListener.onVideoAdClosed(info);
        });
        return true;
    }

    public void destroy() {
        destroyed = true;
        loaded = null;
        rewardedAdListener = null;
    }
}
