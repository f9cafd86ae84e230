/*
 * Loads and shows a rewarded video for one ad unit. It turns SDK playback events into
 * `RewardedDisplayState` values and sends them to the callback of the activity most recently
 * passed to `showAd`. The load-success time is stored for the expiry check in `showAd`. Callbacks
 * are keyed by activity hash, and `recycle` removes them. Load failures are also reported through
 * `ShugeSdk.taTrack` before the caller is told.
 */
package com.solrarex.shuge_sdk_v1.ad.kt.controller

import android.app.Activity
import android.os.SystemClock
import com.solrarex.shuge_sdk_v1.ShugeSdk
import com.solrarex.shuge_sdk_v1.ad.kt.callback.AdLoadCallback
import com.solrarex.shuge_sdk_v1.ad.kt.callback.RewardedAdShowCallback
import com.solrarex.shuge_sdk_v1.ad.kt.support.CustomAdError
import com.solrarex.shuge_sdk_v1.ad.kt.support.RewardedDisplayState
import com.solrarex.shuge_sdk_v1.ad.kt.support.toCustomAdInfo
import com.velrilio.sdk.WindMillError
import com.velrilio.sdk.models.AdInfo
import com.velrilio.sdk.reward.WMRewardAd
import com.velrilio.sdk.reward.WMRewardAdListener
import com.velrilio.sdk.reward.WMRewardAdRequest
import com.velrilio.sdk.reward.WMRewardInfo
import org.json.JSONObject

/**
 * `expirationThreshold` is in milliseconds of elapsed realtime; the default `Long.MAX_VALUE` can
 * never be exceeded, so the ad then never expires.
 */
class RewardAdController(private val adUnitId: String, private val expirationThreshold: Long = Long.MAX_VALUE) {
    companion object {
        private const val TAG = "SHUGE_SDK_AD_RewardAdController"
    }

    private var rewardAd: WMRewardAd? = null
    private var adLoadingTime: Long = 0
    /**
     * Stays null until the first `showAd`; while it is null, the map lookup finds nothing and
     * playback events are dropped.
     */
    private var currentActivityHash: Int? = null
    /**
     * Holds one callback per activity hash, so calling `showAd` again from the same activity
     * replaces the earlier callback.
     */
    private val adShowCallbackMap = mutableMapOf<Int, RewardedAdShowCallback>()

    fun loadAd(activity: Activity, userId: String, options: Map<String, Any>, adLoadCallback: AdLoadCallback) {
        val request = WMRewardAdRequest(adUnitId, userId, options)
        rewardAd = WMRewardAd(activity, request).apply {
            rewardedAdListener = object : WMRewardAdListener {
                override fun onVideoAdLoadSuccess(placementId: String?) {
                    adLoadingTime = SystemClock.elapsedRealtime()
                    adLoadCallback.onLoaded()
                }

                override fun onVideoAdLoadError(error: WindMillError?, placementId: String?) {
                    trackLoadFailEvent(error?.message)
                    // A null error is reported as code -1 with an empty message.
                    adLoadCallback.onFailedToLoad(CustomAdError(error?.errorCode ?: -1, error?.message ?: ""))
                }

                override fun onVideoAdPlayStart(adInfo: AdInfo?) {
                    handleAdShowCallback(RewardedDisplayState.Shown, adInfo)
                }

                override fun onVideoAdPlayError(error: WindMillError?, placementId: String?) {
                    handleAdShowCallback(RewardedDisplayState.Failed, error = error)
                }

                // Play end produces no callback; completion reaches the caller only through the
                // `Rewarded` and `Close` events.
                override fun onVideoAdPlayEnd(windMillAdInfo: AdInfo?) {

                }

                override fun onVideoAdClicked(adInfo: AdInfo?) {
                    handleAdShowCallback(RewardedDisplayState.Clicked, adInfo)
                }

                override fun onVideoAdClosed(adInfo: AdInfo?) {
                    // No `AdInfo` is passed, so `onDismissed` receives none.
                    handleAdShowCallback(RewardedDisplayState.Close)
                }

                override fun onVideoRewarded(adInfo: AdInfo?, rewardInfo: WMRewardInfo?) {
                    handleAdShowCallback(RewardedDisplayState.Rewarded, adInfo)
                }
            }
        }
        rewardAd?.loadAd()
    }

    fun showAd(activity: Activity, adShowCallback: RewardedAdShowCallback, options: HashMap<String, String> = HashMap()) {
        val hash = activity.hashCode()
        // The hash is recorded even when showing fails below, so later SDK events go to this
        // callback.
        currentActivityHash = hash
        adShowCallbackMap[hash] = adShowCallback
        if (null == rewardAd || !rewardAd!!.isReady) {
            // Reports failure with a null error when nothing was loaded or the SDK says the ad is
            // not ready.
            adShowCallback.onFailedToShow(null)
        } else if (isAdExpired()) {
            adShowCallback.onFailedToShow(CustomAdError(message = "广告过期"))
        } else {
            rewardAd!!.show(activity, options)
        }
    }

    private fun isAdExpired(): Boolean {
        // For example, with a threshold of 3_600_000, a load at 1_000 and a show at 3_601_500, the
        // difference is 3_600_500, so the ad counts as expired.
        return (SystemClock.elapsedRealtime() - adLoadingTime) > expirationThreshold
    }

    private fun handleAdShowCallback(
        state: RewardedDisplayState, rawAdInfo: AdInfo? = null, error: WindMillError? = null
    ) {
        // Events are routed by `currentActivityHash`, not by the activity that loaded the ad.
        val adInfo = rawAdInfo?.toCustomAdInfo()
        when (state) {
            RewardedDisplayState.Shown -> adShowCallbackMap[currentActivityHash]?.onShown(adInfo)
            RewardedDisplayState.Failed -> adShowCallbackMap[currentActivityHash]?.onFailedToShow(
                error?.let { CustomAdError(it.errorCode, it.message) })

            RewardedDisplayState.Close -> adShowCallbackMap[currentActivityHash]?.onDismissed()
            RewardedDisplayState.Rewarded -> adShowCallbackMap[currentActivityHash]?.onRewarded(adInfo)
            RewardedDisplayState.Clicked -> adShowCallbackMap[currentActivityHash]?.onClicked(adInfo)
        }
    }

    fun isReady(): Boolean {
        return rewardAd?.isReady ?: false
    }

    fun recycle(activity: Activity) {
        // `currentActivityHash` is left unchanged, so events arriving after this call find no
        // callback and are ignored.
        adShowCallbackMap.remove(activity.hashCode())
    }

    private fun trackLoadFailEvent(errorMessage: String?) {
        // The fail reason may be null when the SDK passed no error.
        val properties = mapOf(
            "ad_type" to "reward",
            "fail_reason" to errorMessage
        )
        ShugeSdk.taTrack("ad_load_fail", JSONObject(properties))
    }

}
