// Stand-in for the com.velrilio ad mediation SDK's banner view: a FrameLayout that, once loaded
// (on the main looper; fails only for a request without placement id), holds a plain placeholder
// and reports shown when it first reaches a window; a tap on it reports a click. It never
// refreshes or closes by itself.
package com.velrilio.sdk.banner;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.velrilio.sdk.StandIn;
import com.velrilio.sdk.WindMillError;
import com.velrilio.sdk.models.AdInfo;

public class WMBannerView extends FrameLayout {

    private WMBannerAdListener listener;
    private boolean autoAnimation;
    private AdInfo loaded;
    private boolean shownReported;

    public WMBannerView(Context context) {
        super(context);
    }

    public void setAutoAnimation(boolean autoAnimation) {
        this.autoAnimation = autoAnimation;
    }

    public void setAdListener(WMBannerAdListener listener) {
        this.listener = listener;
    }

    public void loadAd(WMBannerAdRequest request) {
        StandIn.load(request, new StandIn.LoadAnswer() {
            @Override
            public void failed(WindMillError error, String placementId) {
                if (listener != null) listener.onAdLoadError(error, placementId);
            }

            @Override
            public void loaded(String placementId) {
                final AdInfo info = new AdInfo(request);
                loaded = info;
                shownReported = false;
                removeAllViews();
                View placeholder = StandIn.placeholder(getContext());
                placeholder.setOnClickListener(v -> {
                    if (listener != null) listener.onAdClicked(info);
                });
                addView(placeholder, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                if (listener != null) listener.onAdLoadSuccess(placementId);
                reportShownIfVisible();
            }
        });
    }

    public boolean isReady() {
        return loaded != null;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        reportShownIfVisible();
    }

    private void reportShownIfVisible() {
        if (loaded == null || shownReported || !isAttachedToWindow()) {
            return;
        }
        shownReported = true;
        final AdInfo info = loaded;
        if (autoAnimation) {
            setAlpha(0f);
            animate().alpha(1f).setDuration(300).start();
        }
        StandIn.post(() -> {
            if (listener != null) listener.onAdShown(info);
        });
    }
}
