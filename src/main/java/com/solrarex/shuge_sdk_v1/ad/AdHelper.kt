/*
 * Gives the app one object for loading and showing splash, interstitial, reward and native ads,
 * with each kind routed to its own controller built in the constructor. ShugeSdk.sdkConfig must be
 * readable when AdHelper is constructed, because the expiry is read only then and passed to three
 * of the controllers. The user id, by contrast, is read again on every load. For interstitial and
 * reward ads, the show calls wrap the caller's callback with withPostActions, which adds the
 * follow-up load.
 */
package com.solrarex.shuge_sdk_v1.ad

import android.app.Activity
import android.view.ViewGroup
import com.solrarex.shuge_sdk_v1.ShugeSdk
import com.solrarex.shuge_sdk_v1.ad.kt.callback.AdLoadCallback
import com.solrarex.shuge_sdk_v1.ad.kt.callback.InterstitialAdShowCallback
import com.solrarex.shuge_sdk_v1.ad.kt.callback.RewardedAdShowCallback
import com.solrarex.shuge_sdk_v1.ad.kt.callback.SplashAdShowCallback
import com.solrarex.shuge_sdk_v1.ad.kt.callback.withPostActions
import com.solrarex.shuge_sdk_v1.ad.kt.controller.InterstitialAdController
import com.solrarex.shuge_sdk_v1.ad.kt.controller.NativeAdController
import com.solrarex.shuge_sdk_v1.ad.kt.controller.RewardAdController
import com.solrarex.shuge_sdk_v1.ad.kt.controller.SplashAdController
import com.velrilio.sdk.WindMillError
import com.velrilio.sdk.models.AdInfo

/**
 * One controller per ad kind. Unit ids come from ShugeSdk.initAdHelper; the user id and the expiry
 * are read from ShugeSdk.sdkConfig.adInitConfig. After an interstitial or reward ad is closed (or
 * fails to show) the next one is loaded with the same activity; splash and native ads are loaded
 * again only when the app asks.
 */
class AdHelper(
    rewardAdUnitId: String,
    interstitialAdUnitId: String,
    splashAdUnitId: String,
    nativeAdUnitId: String,
) {
    /**
     * Without adInitConfig, ads get Long.MAX_VALUE as their expiry. The native controller takes no
     * expiry at all.
     */
    private val expirationTime: Long = ShugeSdk.sdkConfig.adInitConfig?.adExpirationTime ?: Long.MAX_VALUE

    /**
     * A getter, not a stored value: each load reads the current config and falls back to an empty
     * string.
     */
    private val userId: String
        get() = ShugeSdk.sdkConfig.adInitConfig?.userId ?: ""

    /**
     * Kotlin initializes properties in declaration order, so these controllers must stay below
     * expirationTime; above it they would receive 0.
     */
    private val rewardAdController = RewardAdController(rewardAdUnitId, expirationTime)
    private val interstitialAdController = InterstitialAdController(interstitialAdUnitId, expirationTime)
    private val splashAdController = SplashAdController(splashAdUnitId, expirationTime)
    private val nativeAdController = NativeAdController(nativeAdUnitId)

    /**
     * Every load passes an empty options map. The default callback is an empty AdLoadCallback
     * object, which compiles only because all of that interface's members have defaults.
     */
    fun loadSplashAdOnly(activity: Activity, callback: AdLoadCallback = object : AdLoadCallback {}) {
        splashAdController.loadAd(activity, userId, hashMapOf(), callback)
    }

    fun loadInterstitialAd(activity: Activity, callback: AdLoadCallback = object : AdLoadCallback {}) {
        interstitialAdController.loadAd(activity, userId, hashMapOf(), callback)
    }

    fun loadRewardAd(activity: Activity, callback: AdLoadCallback = object : AdLoadCallback {}) {
        rewardAdController.loadAd(activity, userId, hashMapOf(), callback)
    }

    fun loadNativeAd(activity: Activity, callback: AdLoadCallback = object : AdLoadCallback {}) {
        nativeAdController.loadAd(activity, userId, options = hashMapOf(), adLoadCallback = callback)
    }

    fun showSplashAd(container: ViewGroup? = null, callback: SplashAdShowCallback) {
        splashAdController.showAd(container, callback)
    }

    fun showInterstitialAd(activity: Activity, callback: InterstitialAdShowCallback) {
        // The follow-up load after a failed show or a dismissal uses the same activity and the
        // default empty load callback, so the caller is not told how that load went.
        interstitialAdController.showAd(
            activity,
            callback.withPostActions(
                afterOnFailedToShow = { loadInterstitialAd(activity) },
                afterOnDismissed = { loadInterstitialAd(activity) },
            ),
        )
    }

    /**
     * Same follow-up loads as for interstitials, through the reward controller.
     */
    fun showRewardAd(activity: Activity, callback: RewardedAdShowCallback) {
        rewardAdController.showAd(
            activity,
            callback.withPostActions(
                afterOnFailedToShow = { loadRewardAd(activity) },
                afterOnDismissed = { loadRewardAd(activity) },
            ),
        )
    }

    /**
     * Shows the loaded native ad in container, replacing what the container held before.
     */
    fun showNativeAd(
        activity: Activity,
        container: ViewGroup,
        onAdShow: (AdInfo?) -> Unit = {},
        onAdFailed: (AdInfo?, WindMillError?) -> Unit = { _, _ -> },
    ) {
        // The container is cleared before the show call, so it stays empty if the show then fails.
        container.removeAllViews()
        nativeAdController.showAd(activity, container, onADExposed = onAdShow, onADError = onAdFailed)
    }
}
