/*
 * Wraps a single banner view from the WindMill SDK so that one controller can load a banner,
 * attach it to a container and forward its events. loadAd creates a fresh view, sets its listener
 * and starts the request. The listener stamps adLoadingTime on success and reports load results
 * straight to the caller's load callback. Display events go through handleAdShowCallback to
 * whichever show callback showAd stored last. So showAd must come after a successful load, and
 * with the default threshold the ad never counts as expired.
 */
package com.solrarex.shuge_sdk_v1.ad.kt.controller

import android.app.Activity
import android.view.ViewGroup
import com.solrarex.shuge_sdk_v1.ad.kt.callback.AdLoadCallback
import com.solrarex.shuge_sdk_v1.ad.kt.callback.BannerAdShowCallback
import com.solrarex.shuge_sdk_v1.ad.kt.support.BannerDisplayState
import com.solrarex.shuge_sdk_v1.ad.kt.support.CustomAdError
import com.solrarex.shuge_sdk_v1.ad.kt.support.toCustomAdInfo
import com.velrilio.sdk.WindMillError
import com.velrilio.sdk.banner.WMBannerAdListener
import com.velrilio.sdk.banner.WMBannerAdRequest
import com.velrilio.sdk.banner.WMBannerView
import com.velrilio.sdk.models.AdInfo

/**
 * With the default Long.MAX_VALUE, now minus load time can never exceed the threshold, so
 * isExpired stays false.
 */
class BannerAdController(
    private val adUnitId: String,
    private val expirationThreshold: Long = Long.MAX_VALUE,
) {

    /**
     * Wall-clock milliseconds of the last load success; it stays 0 until one occurs.
     */
    private var adLoadingTime = 0L
    private var bannerView: WMBannerView? = null
    /**
     * Stays null until showAd runs, so Shown or Clicked events that arrive before that are dropped
     * by the safe calls.
     */
    private var adShowCallback: BannerAdShowCallback? = null

    companion object {
        private const val TAG = "SHUGE_SDK_AD_BannerAdController"
    }

    fun loadAd(
        activity: Activity,
        userId: String,
        options: HashMap<String, Any>,
        adLoadCallback: AdLoadCallback,
    ) {
        // Each call replaces the reference, but an earlier view's listener still reports into the
        // same adShowCallback.
        bannerView = WMBannerView(activity).also {
            it.setAutoAnimation(true)
            it.setAdListener(
                object : WMBannerAdListener {
                    override fun onAdLoadSuccess(placementId: String) {
                        // The expiry clock starts when the load succeeds, not when the request is
                        // sent.
                        adLoadingTime = System.currentTimeMillis()
                        adLoadCallback.onLoaded()
                    }

                    override fun onAdLoadError(error: WindMillError, placementId: String) {
                        adLoadCallback.onFailedToLoad(
                            CustomAdError(
                                error.errorCode,
                                error.message,
                            ),
                        )
                    }

                    override fun onAdShown(adInfo: AdInfo?) {
                        handleAdShowCallback(BannerDisplayState.Shown, adInfo)
                    }

                    override fun onAdClicked(adInfo: AdInfo?) {
                        handleAdShowCallback(BannerDisplayState.Clicked, adInfo)
                    }

                    override fun onAdClosed(adInfo: AdInfo?) {
                        handleAdShowCallback(BannerDisplayState.Close, adInfo)
                        // Dropping the view makes isAdReady false and showAd fail until loadAd
                        // runs again. A view that a later loadAd has replaced leaves the new one.
                        if (bannerView === it) bannerView = null
                    }

                    override fun onAdAutoRefreshed(adInfo: AdInfo?) {
                        handleAdShowCallback(BannerDisplayState.AutoRefreshed, adInfo)
                    }

                    override fun onAdAutoRefreshFail(error: WindMillError, placementId: String) {
                        handleAdShowCallback(BannerDisplayState.FailedToRefreshed, error = error)
                    }
                },
            )
        }
        // The result arrives asynchronously through the listener above, not from this call.
        val wmBannerRequest = WMBannerAdRequest(adUnitId, userId, options)
        bannerView?.loadAd(wmBannerRequest)
    }

    fun showAd(
        adContainer: ViewGroup,
        adShowCallback: BannerAdShowCallback,
    ) {
        // Stored before the checks, so later events from the current view reach this callback even
        // when this show fails.
        this.adShowCallback = adShowCallback
        // A missing or unready view is reported through onFailedToRefreshed with a default error,
        // not through a separate show-failure callback.
        if (bannerView == null || bannerView?.isReady != true) {
            adShowCallback.onFailedToRefreshed(CustomAdError())
            return
        }
        // For example, with a threshold of 30000, a load at 1000 and a show at 32000, the age is
        // 31000, which is over 30000, so the show is refused.
        if (isExpired()) {
            adShowCallback.onFailedToRefreshed(CustomAdError(message = "广告过期"))
            return
        }
        // Detach from any previous container before attaching to the new one
        val parent = bannerView?.parent
        // An Android view can have only one parent, and addView throws if the banner is still
        // attached elsewhere.
        if (parent is ViewGroup) {
            parent.removeView(bannerView)
        }
        // Clearing the container first leaves this banner as its only child.
        adContainer.removeAllViews()
        adContainer.addView(bannerView)
    }

    private fun handleAdShowCallback(
        state: BannerDisplayState,
        rawAdInfo: AdInfo? = null,
        error: WindMillError? = null,
    ) {
        // Converted once for every branch; it is null when the SDK passes no info.
        val adInfo = rawAdInfo?.toCustomAdInfo()
        when (state) {
            BannerDisplayState.Close -> {
                adShowCallback?.onDismissed()
            }

            BannerDisplayState.Shown -> {
                adShowCallback?.onShown(adInfo)
            }

            BannerDisplayState.Clicked -> {
                adShowCallback?.onClicked(adInfo)
            }

            // An auto-refresh failure with no SDK error still reports a default CustomAdError
            // instead of null.
            BannerDisplayState.FailedToRefreshed -> {
                adShowCallback?.onFailedToRefreshed(
                    error?.let { CustomAdError(it.errorCode, it.message) } ?: CustomAdError(),
                )
            }

            BannerDisplayState.AutoRefreshed -> {
                adShowCallback?.onAdAutoRefreshed(adInfo)
            }
        }
    }

    /**
     * If no load has succeeded, adLoadingTime is 0 and the age is huge, but showAd rejects an
     * unready view before it gets here.
     */
    private fun isExpired(): Boolean {
        val now = System.currentTimeMillis()
        return now - adLoadingTime > expirationThreshold
    }

    /**
     * False before any load, while loading, and after a close has dropped the view.
     */
    fun isAdReady(): Boolean = bannerView?.isReady == true
}
