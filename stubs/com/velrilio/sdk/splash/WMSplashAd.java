// Stand-in for the com.velrilio ad mediation SDK's splash. loadAdOnly succeeds on the main looper
// (fails only for a request without placement id); showAd puts a plain placeholder in the given
// container and reports present, then close, taking the placeholder off again unless the request
// disabled auto-hide. The ad is used up by the show.
package com.velrilio.sdk.splash;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.velrilio.sdk.StandIn;
import com.velrilio.sdk.WindMillError;
import com.velrilio.sdk.models.AdInfo;

public class WMSplashAd {

    private final WMSplashAdRequest request;
    private final WMSplashAdListener listener;
    private AdInfo loaded;

    public WMSplashAd(Activity activity, WMSplashAdRequest request, WMSplashAdListener listener) {
        this.request = request;
        this.listener = listener;
    }

    public void loadAdOnly() {
        StandIn.load(request, new StandIn.LoadAnswer() {
            @Override
            public void failed(WindMillError error, String placementId) {
                loaded = null;
                if (listener != null) listener.onSplashAdFailToLoad(error, placementId);
            }

            @Override
            public void loaded(String placementId) {
                loaded = new AdInfo(request);
                if (listener != null) listener.onSplashAdSuccessLoad(placementId);
            }
        });
    }

    public boolean isReady() {
        return loaded != null;
    }

    public void showAd(ViewGroup container) {
        if (!isReady()) {
            return;
        }
        final AdInfo info = loaded;
        loaded = null;
        final View placeholder;
        if (container != null) {
            placeholder = StandIn.placeholder(container.getContext());
            placeholder.setOnClickListener(v -> {
                if (listener != null) listener.onSplashAdClicked(info);
            });
            container.addView(placeholder, new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        } else {
            placeholder = null;
        }
        StandIn.post(() -> {
            if (listener != null) listener.onSplashAdSuccessPresent(info);
        });
        StandIn.post(() -> {
            if (placeholder != null && !request.isDisableAutoHideAd() && placeholder.getParent() instanceof ViewGroup) {
                ((ViewGroup) placeholder.getParent()).removeView(placeholder);
            }
            if (listener != null) listener.onSplashClosed(info, null);
        });
    }
}
