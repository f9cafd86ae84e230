/*
 * Loads native ads for one ad unit and shows the first loaded item inside a caller-supplied
 * container. `loadAd` must run before `showAd`, because `showAd` reads the loaded list straight
 * from `nativeAd`. Before inserting the view, `showAd` wires the caller's lambdas to the item's
 * interaction events. It then takes one of two paths: template ads are rendered and their
 * ready-made view is inserted, while self-rendered ads are bound into a fresh
 * `WMNativeAdContainer`.
 */
package com.solrarex.shuge_sdk_v1.ad.kt.controller

import android.app.Activity
import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.view.ViewParent
import com.solrarex.shuge_sdk_v1.ad.kt.callback.AdLoadCallback
import com.solrarex.shuge_sdk_v1.ad.kt.support.CustomAdError
import com.velrilio.sdk.WindMillError
import com.velrilio.sdk.models.AdInfo
import com.velrilio.sdk.natives.WMNativeAd
import com.velrilio.sdk.natives.WMNativeAdContainer
import com.velrilio.sdk.natives.WMNativeAdData
import com.velrilio.sdk.natives.WMNativeAdRequest

class NativeAdController(private val adUnitId: String) {
    companion object {
        private const val TAG = "SHUGE_SDK_AD_NativeAdController"
    }

    var nativeAd: WMNativeAd? = null
    /**
     * Set only when a load returns a non-empty list, so an empty result keeps the previous value;
     * `showAd` does not read this field.
     */
    var nativeAdDataList: List<WMNativeAdData>? = null

    fun loadAd(
        context: Context, userId: String, adCount: Int = 2, options: HashMap<String, Any>, adLoadCallback: AdLoadCallback
    ) {
        // These keys are written into the caller's own map, so the caller's `options` keeps width
        // and height 0 after the call.
        options.put("ad_key_width", 0)
        options.put("ad_key_height", 0)
        val request = WMNativeAdRequest(adUnitId, userId, adCount, options)
        // Each call replaces `nativeAd`, so a later `showAd` uses whichever load was started last.
        nativeAd = WMNativeAd(context, request)
        nativeAd!!.loadAd(object : WMNativeAd.NativeAdLoadListener {
            override fun onError(error: WindMillError, placementId: String) {
                adLoadCallback.onFailedToLoad(CustomAdError(error.errorCode, error.message))
            }

            override fun onFeedAdLoad(placementId: String) {
                // The callback runs before `nativeAdDataList` is assigned, so code inside
                // `onLoaded` still sees the old value.
                adLoadCallback.onLoaded()
                val list = nativeAd!!.nativeADDataList
                if (null != list && list.size > 0) {
                    nativeAdDataList = list
                }
            }
        })
    }

    fun showAd(
        activity: Activity, adContainer: ViewGroup,
        onADExposed: (AdInfo?) -> Unit = { _ -> },
        onADClicked: (AdInfo?) -> Unit = { _ -> },
        onADRenderSuccess: (AdInfo?, View?, Float, Float) -> Unit = { _, _, _, _ -> },
        onADError: (AdInfo?, WindMillError?) -> Unit = { _, _ -> },
    ) {
        // If no load has been started or nothing was returned, the method does nothing and none of
        // the lambdas is called.
        val adList: List<WMNativeAdData>? = nativeAd?.nativeADDataList
        if (null != adList && adList.size > 0) {
            // Only the first item is shown; with the default `adCount` of 2, the second item is
            // never displayed here.
            val data = adList[0]
            // The listener is attached before `render`/`connectAdToView`, so render success and
            // error events reach the lambdas.
            data.setInteractionListener(object : WMNativeAdData.NativeAdInteractionListener {
                override fun onADExposed(adInfo: AdInfo?) {
                    onADExposed(adInfo)
                }

                override fun onADClicked(adInfo: AdInfo?) {
                    onADClicked(adInfo)
                }

                override fun onADRenderSuccess(adInfo: AdInfo?, view: View?, width: Float, height: Float) {
                    onADRenderSuccess(adInfo, view, width, height)
                }

                override fun onADError(adInfo: AdInfo?, error: WindMillError?) {
                    onADError(adInfo, error)
                }
            })

            if (data.isExpressAd) { //模板广告

                // 渲染广告
                data.render()
                // 获取模板广告view
                val expressView: View? = data.expressAdView

                // 先从原父布局移除，再加入容器
                val adParent: ViewParent? = expressView?.parent
                // Android's `addView` throws if the view already has a parent, so showing the same
                // item again moves its view into the new container.
                if (adParent is ViewGroup) {
                    adParent.removeView(expressView)
                }
                adContainer.addView(expressView)
            } else { //自渲染广告
                // A new container is created on every call, so repeated calls add another
                // container to `adContainer` each time.
                val wmNativeAdContainer = WMNativeAdContainer(activity)
                data.connectAdToView(activity, wmNativeAdContainer, NativeAdDemoRender())
                val adParent: ViewParent? = wmNativeAdContainer.parent
                if (adParent is ViewGroup) {
                    adParent.removeView(wmNativeAdContainer)
                }
                adContainer.addView(wmNativeAdContainer)
            }
        }


    }

}
