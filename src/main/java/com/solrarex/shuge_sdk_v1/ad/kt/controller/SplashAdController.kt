/*
 * Wraps one WMSplashAd so a splash ad is loaded ahead of time and later shown in a container, with
 * load results going to an AdLoadCallback and display events to a SplashAdShowCallback. loadAd
 * must run before showAd: it builds the ad with a listener, and showAd stores the callback that
 * listener later routes through handleAdShowCallback. A loading flag blocks overlapping loads, a
 * load timestamp drives the expiry check, and the recorded load error is what showAd reports when
 * no ad is ready. Load failures are also sent as a tracking event.
 */
package com.solrarex.shuge_sdk_v1.ad.kt.controller

import android.app.Activity
import android.os.SystemClock
import android.view.ViewGroup
import com.solrarex.shuge_sdk_v1.ShugeSdk
import com.solrarex.shuge_sdk_v1.ad.kt.callback.AdLoadCallback
import com.solrarex.shuge_sdk_v1.ad.kt.callback.SplashAdShowCallback
import com.solrarex.shuge_sdk_v1.ad.kt.support.CustomAdError
import com.solrarex.shuge_sdk_v1.ad.kt.support.SplashDisplayState
import com.solrarex.shuge_sdk_v1.ad.kt.support.toCustomAdInfo
import com.velrilio.sdk.WindMillError
import com.velrilio.sdk.models.AdInfo
import com.velrilio.sdk.splash.IWMSplashEyeAd
import com.velrilio.sdk.splash.WMSplashAd
import com.velrilio.sdk.splash.WMSplashAdListener
import com.velrilio.sdk.splash.WMSplashAdRequest
import org.json.JSONObject

/**
 * expirationThreshold is in milliseconds of elapsedRealtime; the default Long.MAX_VALUE can never
 * be exceeded, so ads then never count as expired.
 */
class SplashAdController(
    private val adUnitId: String,
    private val expirationThreshold: Long = Long.MAX_VALUE
) {

    private var splashAd: WMSplashAd? = null

    /**
     * Set at the start of loadAd and cleared by either load callback.
     */
    private var isAdLoading = false
    /**
     * Based on elapsedRealtime, so wall clock changes don't affect expiry; stays 0 until a load
     * succeeds.
     */
    private var loadingTime: Long = 0 // 当前这个广告加载好的真实时间
    /**
     * Assigned only in the failure callback; null when the SDK passes no error.
     */
    private var loadError: CustomAdError? = null

    /**
     * Null until showAd runs, so listener events arriving earlier are dropped by the safe calls.
     */
    private var adShowCallback: SplashAdShowCallback? = null

    companion object {
        private const val TAG = "SHUGE_SDK_AD_SplashAdController"
    }

    fun loadAd(activity: Activity, userId: String, options: HashMap<String, Any>, adLoadCallback: AdLoadCallback) {
        // A second call while a load is pending fails at once and leaves the pending request
        // alone.
        if (isAdLoading) {
            adLoadCallback.onFailedToLoad(CustomAdError(message = "正在加载中"))
            return
        }
        isAdLoading = true

        // These keys are written into the caller's own map before the request is built.
        options["ad_key_width"] = 0
        options["ad_key_height"] = 0
        val splashAdRequest = WMSplashAdRequest(adUnitId, userId, options)
        splashAdRequest.setDisableAutoHideAd(false)

        // Each load replaces splashAd, and the new listener captures this call's adLoadCallback.
        splashAd = WMSplashAd(activity, splashAdRequest, object : WMSplashAdListener {
            override fun onSplashAdSuccessLoad(placementId: String) {
                isAdLoading = false
                loadingTime = SystemClock.elapsedRealtime()
                adLoadCallback.onLoaded()
            }

            override fun onSplashAdFailToLoad(error: WindMillError?, placementId: String) {
                isAdLoading = false
                trackLoadFailEvent(error?.message)
                loadError = error?.run { CustomAdError(errorCode, message) }

                adLoadCallback.onFailedToLoad(loadError)
            }

            override fun onSplashAdClicked(adInfo: AdInfo?) {
                handleAdShowCallback(SplashDisplayState.Clicked, adInfo, null)
            }

            override fun onSplashAdSuccessPresent(adInfo: AdInfo?) {
                handleAdShowCallback(SplashDisplayState.Shown, adInfo, null)
            }

            override fun onSplashClosed(adInfo: AdInfo?, iwmSplashEyeAd: IWMSplashEyeAd?) {
                handleAdShowCallback(SplashDisplayState.Close, null, null)
            }
        })
        // Only loads; display waits for showAd.
        splashAd?.loadAdOnly()
    }

    fun showAd(adContainer: ViewGroup?, callback: SplashAdShowCallback) {
        this.adShowCallback = callback

        // Expiry is checked only for a ready ad: with a threshold of 30000, a load at 10000 and a
        // show at 45000, 35000 > 30000, so it fails as expired.
        if (splashAd?.isReady == true) {
            if (isAdExpired()) {
                adShowCallback?.onFailedToShow(CustomAdError(message = "广告过期"))
                return
            }

            splashAd!!.showAd(adContainer)
        } else {
            // Reports loadError, which is null if no load has failed.
            this.adShowCallback?.onFailedToShow(loadError)
        }
    }

    fun handleAdShowCallback(state: SplashDisplayState, rawAdInfo: AdInfo? = null, error: WindMillError? = null) {
        val adInfo = rawAdInfo?.toCustomAdInfo()
        when (state) {
            SplashDisplayState.Shown -> adShowCallback?.onShown(adInfo)
            SplashDisplayState.Close -> adShowCallback?.onDismissed()
            SplashDisplayState.Failed -> {
                // A missing error becomes the default CustomAdError, code 0 with UNKNOWN_ERROR.
                val customError = if (error == null) CustomAdError() else CustomAdError(error.errorCode, error.message)
                adShowCallback?.onFailedToShow(customError)
            }
            SplashDisplayState.Clicked -> adShowCallback?.onClicked(adInfo)
        }
    }

    private fun isAdExpired(): Boolean {
        val currentTime = SystemClock.elapsedRealtime()
        return (currentTime - loadingTime) > expirationThreshold
    }

    /**
     * Reflects SDK readiness only, not expiry.
     */
    fun isAdReady(): Boolean {
        return splashAd?.isReady == true
    }

    /** 广告加载失败埋点 */
    private fun trackLoadFailEvent(errorMessage: String?) {
        // 埋点-广告加载失败
        val map = mapOf(
            "ad_type" to "splash",
            "fail_reason" to errorMessage
        )
        // fail_reason may be null when the SDK gave no message.
        ShugeSdk.taTrack("ad_load_fail", JSONObject(map))
    }
}
