/*
 * Wraps one WindMill interstitial ad: it loads it, shows it in an activity and routes its events
 * to a per-activity callback. loadAd creates a new ad with a listener. On success the listener
 * stamps the load time on the monotonic clock. On failure it sends an analytics event and keeps
 * the error for later show attempts. showAd records the calling activity's hash as the current
 * route key and registers its callback in a map. Every display event is delivered to the callback
 * under that key, and recycle removes an activity's entry.
 */
package com.solrarex.shuge_sdk_v1.ad.kt.controller

import android.app.Activity
import android.os.SystemClock
import com.solrarex.shuge_sdk_v1.ShugeSdk
import com.solrarex.shuge_sdk_v1.ad.kt.callback.AdLoadCallback
import com.solrarex.shuge_sdk_v1.ad.kt.callback.InterstitialAdShowCallback
import com.solrarex.shuge_sdk_v1.ad.kt.support.CustomAdError
import com.solrarex.shuge_sdk_v1.ad.kt.support.InterstitialDisplayState
import com.solrarex.shuge_sdk_v1.ad.kt.support.toCustomAdInfo
import com.velrilio.sdk.WindMillError
import com.velrilio.sdk.interstitial.WMInterstitialAd
import com.velrilio.sdk.interstitial.WMInterstitialAdListener
import com.velrilio.sdk.interstitial.WMInterstitialAdRequest
import com.velrilio.sdk.models.AdInfo
import org.json.JSONObject

class InterstitialAdController(private val adUnitId: String, private val expirationThreshold: Long = Long.MAX_VALUE) {
    /**
     * Set only by a load failure and left unchanged by a later success; showAd passes it, possibly
     * null, when the ad is not ready.
     */
    private var adLoadError: CustomAdError? = null
    private var interstitialAd: WMInterstitialAd? = null
    /**
     * elapsedRealtime is unaffected by wall-clock changes, so the expiry age cannot jump when the
     * user changes the system time.
     */
    private var adLoadingTime: Long = 0
    /**
     * Null until the first showAd; until then every map lookup misses and display events are
     * dropped.
     */
    private var currentActivityHash: Int? = null
    /**
     * Keyed by Activity.hashCode, so a second showAd from the same activity replaces its callback.
     */
    private val adShowCallbackMap = mutableMapOf<Int, InterstitialAdShowCallback>()

    companion object {
        private const val TAG = "SHUGE_SDK_AD_InterstitialAdController"
    }
    fun loadAd(
        activity: Activity,
        userId: String,
        options: Map<String, Any>,
        callback: AdLoadCallback,
    ) {
        val interstitialAdRequest = WMInterstitialAdRequest(adUnitId, userId, options)
        // Each load replaces the previous ad object; the !! below acts on the value just assigned.
        interstitialAd = WMInterstitialAd(activity, interstitialAdRequest)
        interstitialAd!!.setInterstitialAdListener(
            object : WMInterstitialAdListener {
                override fun onInterstitialAdLoadSuccess(placementId: String) {
                    adLoadingTime = SystemClock.elapsedRealtime()
                    callback.onLoaded()
                }

                override fun onInterstitialAdLoadError(error: WindMillError, placementId: String) {
                    // The failure is tracked and stored before the caller hears of it, so a showAd
                    // made from inside onFailedToLoad already sees adLoadError.
                    trackLoadFailEvent(error.message)
                    adLoadError = CustomAdError(error.errorCode, error.message)
                    callback.onFailedToLoad(
                        CustomAdError(
                            error.errorCode,
                            error.message,
                        ),
                    )
                }

                override fun onInterstitialAdPlayStart(adInfo: AdInfo?) {
                    handleAdShowCallback(InterstitialDisplayState.Shown, adInfo)
                }

                // Play end is ignored; the flow finishes on the close event.
                override fun onInterstitialAdPlayEnd(adInfo: AdInfo?) {
                }

                override fun onInterstitialAdClicked(adInfo: AdInfo?) {
                    handleAdShowCallback(InterstitialDisplayState.Clicked, adInfo)
                }

                override fun onInterstitialAdClosed(adInfo: AdInfo?) {
                    handleAdShowCallback(InterstitialDisplayState.Close, adInfo)
                }

                override fun onInterstitialAdPlayError(error: WindMillError, placementId: String) {
                    handleAdShowCallback(InterstitialDisplayState.Failed, error = error)
                }
            },
        )
        interstitialAd?.loadAd()
    }

    fun showAd(activity: Activity, adShowCallback: InterstitialAdShowCallback, options: HashMap<String, String> = hashMapOf()) {
        // Set before the readiness checks, so even a failed attempt redirects later events to this
        // activity.
        currentActivityHash = activity.hashCode()
        adShowCallbackMap.put(activity.hashCode(), adShowCallback)
        if (interstitialAd == null || interstitialAd?.isReady != true) {
            adShowCallback.onFailedToShow(adLoadError)
            return
        }
        // With a threshold of 60000, a load at elapsed 10000 and a show at 75000 give an age of
        // 65000, so the show is refused as expired.
        if (isAdExpired()) {
            adShowCallback.onFailedToShow(CustomAdError(message = "广告过期"))
            return
        }
        interstitialAd!!.show(activity, options)
    }

    private fun isAdExpired(): Boolean {
        val now = SystemClock.elapsedRealtime()
        return now - adLoadingTime > expirationThreshold
    }

    private fun handleAdShowCallback(
        state: InterstitialDisplayState,
        rawAdInfo: AdInfo? = null,
        error: WindMillError? = null,
    ) {
        val adInfo = rawAdInfo?.toCustomAdInfo()
        when (state) {
            InterstitialDisplayState.Failed -> {
                // With no SDK error, onFailedToShow receives null.
                adShowCallbackMap[currentActivityHash]?.onFailedToShow(error?.let { CustomAdError(it.errorCode, it.message) })
            }

            InterstitialDisplayState.Shown -> {
                adShowCallbackMap[currentActivityHash]?.onShown(adInfo)
            }

            InterstitialDisplayState.Clicked -> {
                adShowCallbackMap[currentActivityHash]?.onClicked(adInfo)
            }

            InterstitialDisplayState.Close -> {
                adShowCallbackMap[currentActivityHash]?.onDismissed()
            }
        }
    }

    /**
     * currentActivityHash is left as it is, so if this was the current activity, later events find
     * no callback and are dropped.
     */
    fun recycle(activity:Activity) {
        adShowCallbackMap.remove(activity.hashCode())
    }

    /**
     * Reports a load failure as the "ad_load_fail" event, tagged with the ad type and the SDK's
     * error message.
     */
    private fun trackLoadFailEvent(errorMessage: String?) {
        val properties = mapOf("ad_type" to "interstitial", "fail_reason" to errorMessage)
        ShugeSdk.taTrack("ad_load_fail", JSONObject(properties))
    }
}
