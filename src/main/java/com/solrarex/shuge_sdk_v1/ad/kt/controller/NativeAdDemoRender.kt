/*
 * Implements the ad SDK's native render contract in two steps. createView inflates a layout chosen
 * by pattern type, then renderAdView fills that view from the ad data, shows the image area that
 * fits the pattern, and registers click and creative views with the ad. Images are loaded through
 * Glide, and clicking dislike removes the rendered view's parent from its own parent.
 */
package com.solrarex.shuge_sdk_v1.ad.kt.controller

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import com.bumptech.glide.Glide
import com.solrarex.shuge_sdk_v1.R
import com.velrilio.sdk.natives.WMNativeAdData
import com.velrilio.sdk.natives.WMNativeAdDataType
import com.velrilio.sdk.natives.WMNativeAdRender

/**
 * Draws a self-rendered native ad: native_ad_item_small for small-image ads, native_ad_item_normal
 * (big image, three images or video) for the others. The dislike icon takes the ad off the screen.
 */
class NativeAdDemoRender : WMNativeAdRender<WMNativeAdData> {

    override fun createView(context: Context, adPatternType: Int): View {
        // Only the small-image type gets the small layout; every other type, unknown ones
        // included, gets the normal one.
        val layout = if (adPatternType == WMNativeAdDataType.NATIVE_SMALL_IMAGE_AD) {
            R.layout.native_ad_item_small
        } else {
            R.layout.native_ad_item_normal
        }
        // Inflated with no parent, so the root's layout_ attributes are not applied here.
        return LayoutInflater.from(context).inflate(layout, null)
    }

    override fun renderAdView(view: View, adData: WMNativeAdData) {
        val context = view.context
        // These five views are used without null checks, so every layout createView can return
        // must contain them.
        val titleView = view.findViewById<TextView>(R.id.text_title)
        val descView = view.findViewById<TextView>(R.id.text_desc)
        val logoView = view.findViewById<ImageView>(R.id.img_logo)
        val ctaButton = view.findViewById<Button>(R.id.btn_cta)
        val dislikeView = view.findViewById<ImageView>(R.id.iv_dislike)

        titleView.text = adData.title
        descView.text = adData.desc
        ctaButton.text = adData.ctaText
        // The logo is loaded only for a non-empty icon URL; otherwise it keeps the layout's
        // content.
        if (!adData.iconUrl.isNullOrEmpty()) {
            Glide.with(context).load(adData.iconUrl).into(logoView)
        }

        // The whole view, its texts and its logo are click views, and the CTA button is the only
        // creative view.
        val clickViews = mutableListOf<View>(view, titleView, descView, logoView)
        val creativeViews = mutableListOf<View>(ctaButton)
        // A null image list counts as empty.
        val images = adData.imageUrlList ?: emptyList()
        // img_poster is used unchecked in every branch, while the three-image group and the media
        // layout may be absent.
        val posterView = view.findViewById<ImageView>(R.id.img_poster)
        val groupView = view.findViewById<View>(R.id.native_3img_ad_container)
        val mediaLayout = view.findViewById<ViewGroup>(R.id.media_layout)
        when (adData.adPatternType) {
            WMNativeAdDataType.NATIVE_VIDEO_AD -> {
                posterView.visibility = View.GONE
                groupView?.visibility = View.GONE
                mediaLayout?.visibility = View.VISIBLE
            }

            WMNativeAdDataType.NATIVE_GROUP_IMAGE_AD -> {
                posterView.visibility = View.GONE
                mediaLayout?.visibility = View.GONE
                groupView?.visibility = View.VISIBLE
                // The first three image URLs fill img_1 to img_3 in order. With fewer URLs the
                // rest stay unloaded, but all three views are still clickable.
                listOf(R.id.img_1, R.id.img_2, R.id.img_3).forEachIndexed { index, id ->
                    val imageView = view.findViewById<ImageView>(id)
                    images.getOrNull(index)?.let { Glide.with(context).load(it).into(imageView) }
                    clickViews.add(imageView)
                }
            }

            else -> {
                groupView?.visibility = View.GONE
                mediaLayout?.visibility = View.GONE
                posterView.visibility = View.VISIBLE
                // Other patterns show only the first image, as the poster.
                images.firstOrNull()?.let { Glide.with(context).load(it).into(posterView) }
                clickViews.add(posterView)
            }
        }

        // Registered after the branch, so clickViews includes the image views added above.
        adData.bindViewForInteraction(context, view, clickViews, creativeViews, dislikeView)
        // The video is bound only when the layout has a media layout.
        if (adData.adPatternType == WMNativeAdDataType.NATIVE_VIDEO_AD && mediaLayout != null) {
            adData.bindMediaView(context, mediaLayout)
        }
        dislikeView.setOnClickListener {
            // The ad sits in the container that NativeAdController added; closing takes that off.
            val adView = view.parent as? View ?: view
            (adView.parent as? ViewGroup)?.removeView(adView)
        }
    }
}
