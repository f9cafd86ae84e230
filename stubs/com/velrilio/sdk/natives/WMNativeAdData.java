// Stand-in for the com.velrilio ad mediation SDK's native ad: a self-rendered ad (not an express
// template) with plain texts and no images. connectAdToView builds the app's view through its
// render and puts it in the container; exposure is reported once the container is on a window,
// clicks on the bound views are reported as clicks.
package com.velrilio.sdk.natives;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.velrilio.sdk.StandIn;
import com.velrilio.sdk.WindMillError;
import com.velrilio.sdk.models.AdInfo;

import java.util.ArrayList;
import java.util.List;

public class WMNativeAdData {

    public interface NativeAdInteractionListener {
        void onADExposed(AdInfo adInfo);

        void onADClicked(AdInfo adInfo);

        void onADRenderSuccess(AdInfo adInfo, View view, float width, float height);

        void onADError(AdInfo adInfo, WindMillError error);
    }

    private final Context context;
    private final AdInfo adInfo;
    private NativeAdInteractionListener interactionListener;
    private View expressAdView;
    private boolean exposed;

    public WMNativeAdData(Context context, AdInfo adInfo) {
        this.context = context;
        this.adInfo = adInfo;
    }

    public void setInteractionListener(NativeAdInteractionListener listener) {
        this.interactionListener = listener;
    }

    public boolean isExpressAd() {
        return false;
    }

    public int getAdPatternType() {
        return WMNativeAdDataType.NATIVE_BIG_IMAGE_AD;
    }

    public String getTitle() {
        return "Sponsored";
    }

    public String getDesc() {
        return "Stand-in native ad";
    }

    public String getCTAText() {
        return "Learn more";
    }

    public String getIconUrl() {
        return null;
    }

    public List<String> getImageUrlList() {
        return new ArrayList<>();
    }

    /** Express (template) ads only: builds the template view and reports it rendered. */
    public void render() {
        final View view = StandIn.placeholder(context);
        expressAdView = view;
        view.setOnClickListener(v -> clicked());
        reportExposureWhenAttached(view);
        StandIn.post(() -> {
            if (interactionListener != null) {
                interactionListener.onADRenderSuccess(adInfo, view, ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT);
            }
        });
    }

    public View getExpressAdView() {
        return expressAdView;
    }

    /** Self-rendered ads: the app's render makes and fills the view, which goes into the container. */
    public void connectAdToView(Activity activity, WMNativeAdContainer container, WMNativeAdRender<WMNativeAdData> render) {
        View view = render.createView(activity, getAdPatternType());
        render.renderAdView(view, this);
        container.removeAllViews();
        container.addView(view);
        reportExposureWhenAttached(container);
    }

    /** Taps on the click and creative views are reported as clicks on the ad. */
    public void bindViewForInteraction(Context context, View view, List<View> clickViews,
                                       List<View> creativeViews, View dislikeView) {
        if (clickViews != null) {
            for (View v : clickViews) {
                if (v != null) v.setOnClickListener(x -> clicked());
            }
        }
        if (creativeViews != null) {
            for (View v : creativeViews) {
                if (v != null) v.setOnClickListener(x -> clicked());
            }
        }
    }

    /** Video ads: the media area gets a plain placeholder in place of the video. */
    public void bindMediaView(Context context, ViewGroup mediaLayout) {
        mediaLayout.removeAllViews();
        View media = StandIn.placeholder(context);
        media.setOnClickListener(v -> clicked());
        mediaLayout.addView(media, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    private void clicked() {
        if (interactionListener != null) {
            interactionListener.onADClicked(adInfo);
        }
    }

    private void reportExposureWhenAttached(View view) {
        if (view.isAttachedToWindow()) {
            reportExposure();
            return;
        }
        view.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                v.removeOnAttachStateChangeListener(this);
                reportExposure();
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
            }
        });
    }

    private void reportExposure() {
        if (exposed) {
            return;
        }
        exposed = true;
        StandIn.post(() -> {
            if (interactionListener != null) {
                interactionListener.onADExposed(adInfo);
            }
        });
    }
}
