/*
 * Turns one feed ad from the ad SDK into a ready view. The image mode picks the layout, then the
 * text and icon are filled in, the video or images are placed, and the view is registered with the
 * ad for clicks. parent is used only for layout parameters, and the returned view is not attached.
 * Ad clicks go to interactionListener through the SDK, while the dislike icon only reports to
 * closeListener and does not remove the view itself.
 */
package com.solrarex.shuge_sdk_v1.ad.utils;

import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTFeedAd;
import com.bytedance.sdk.openadsdk.TTImage;
import com.bytedance.sdk.openadsdk.TTNativeAd;
import com.solrarex.shuge_sdk_v1.R;
import com.solrarex.shuge_sdk_v1.ad.base.INativeCloseListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Builds the view of a self-rendered feed ad from its feed data, one mediation_listitem_ad_* layout
 * per image mode.
 */
public class FeedAdUtils {

    /**
     * Returns null for an image mode that has no layout. The dislike icon hands the close to
     * closeListener.
     */
    public static View getFeedAdFromFeedInfo(TTFeedAd ad, Activity activity, ViewGroup parent,
                                             TTNativeAd.AdInteractionListener interactionListener,
                                             INativeCloseListener closeListener) {
        // Each of the five image modes has its own layout, and all of them must share the view ids
        // used below.
        int layout;
        switch (ad.getImageMode()) {
            case TTAdConstant.IMAGE_MODE_SMALL_IMG:
                layout = R.layout.mediation_listitem_ad_small_pic;
                break;
            case TTAdConstant.IMAGE_MODE_LARGE_IMG:
                layout = R.layout.mediation_listitem_ad_large_pic;
                break;
            case TTAdConstant.IMAGE_MODE_GROUP_IMG:
                layout = R.layout.mediation_listitem_ad_group_pic;
                break;
            case TTAdConstant.IMAGE_MODE_VERTICAL_IMG:
                layout = R.layout.mediation_listitem_ad_vertical_pic;
                break;
            case TTAdConstant.IMAGE_MODE_VIDEO:
                layout = R.layout.mediation_listitem_ad_large_video;
                break;
            default:
                return null;
        }
        // Inflated against parent without attaching, so parent's layout params apply and the
        // caller must add the view.
        View view = LayoutInflater.from(activity).inflate(layout, parent, false);

        // These six views are used without null checks, so every layout above must contain them.
        TextView title = view.findViewById(R.id.tv_listitem_ad_title);
        TextView desc = view.findViewById(R.id.tv_listitem_ad_desc);
        TextView source = view.findViewById(R.id.tv_listitem_ad_source);
        ImageView icon = view.findViewById(R.id.iv_listitem_icon);
        Button creative = view.findViewById(R.id.btn_listitem_creative);
        ImageView dislike = view.findViewById(R.id.iv_listitem_dislike);

        title.setText(ad.getTitle());
        desc.setText(ad.getDescription());
        source.setText(ad.getSource());
        creative.setText(ad.getButtonText());
        TTImage iconImage = ad.getIcon();
        // The icon is loaded only when the ad has one with a non-empty URL.
        if (iconImage != null && !TextUtils.isEmpty(iconImage.getImageUrl())) {
            Glide.with(activity).load(iconImage.getImageUrl()).into(icon);
        }

        List<View> clickViews = new ArrayList<>();
        // The whole item is a click view, and the creative button is the only creative view.
        clickViews.add(view);
        List<View> creativeViews = new ArrayList<>();
        creativeViews.add(creative);

        // Video mode places the SDK's own ad view in iv_listitem_video instead of loading images.
        if (ad.getImageMode() == TTAdConstant.IMAGE_MODE_VIDEO) {
            ViewGroup videoLayout = view.findViewById(R.id.iv_listitem_video);
            View videoView = ad.getAdView();
            if (videoView != null) {
                // A view that already has a parent cannot be added to another, so it goes through
                // AdUtils.removeFromParent first.
                AdUtils.removeFromParent(videoView);
                videoLayout.addView(videoView);
            }
        } else {
            // Group mode fills three image views, e.g. a list of two images loads the first two
            // and leaves the third empty. The other modes fill one.
            int[] imageIds = ad.getImageMode() == TTAdConstant.IMAGE_MODE_GROUP_IMG
                    ? new int[]{R.id.iv_listitem_image1, R.id.iv_listitem_image2, R.id.iv_listitem_image3}
                    : new int[]{R.id.iv_listitem_image};
            List<TTImage> images = ad.getImageList();
            for (int i = 0; i < imageIds.length; i++) {
                ImageView imageView = view.findViewById(imageIds[i]);
                // A null list, a short list or a null entry skips loading, but the image view is
                // still registered for clicks.
                if (images != null && i < images.size() && images.get(i) != null) {
                    Glide.with(activity).load(images.get(i).getImageUrl()).into(imageView);
                }
                clickViews.add(imageView);
            }
        }

        // The click only reports to closeListener when there is one; removing the view is up to
        // the listener.
        dislike.setOnClickListener(v -> {
            if (closeListener != null) {
                closeListener.onAdClose();
            }
        });

        // The cast requires each layout's root to be a ViewGroup. Registration comes last so that
        // it gets the complete click lists.
        ad.registerViewForInteraction((ViewGroup) view, clickViews, creativeViews, interactionListener);
        return view;
    }
}
