/*
 * Defines interstitial show events with no-op defaults and a decorator that adds actions after
 * them. Each override in the returned object calls the wrapped callback before the matching
 * lambda. The lambda therefore sees the original's side effects, and an exception thrown by the
 * original skips the lambda.
 */
package com.solrarex.shuge_sdk_v1.ad.kt.callback

import com.solrarex.shuge_sdk_v1.ad.kt.support.CustomAdError
import com.solrarex.shuge_sdk_v1.ad.kt.support.CustomAdInfo

interface InterstitialAdShowCallback {
    fun onShown(adInfo: CustomAdInfo?) {}
    fun onDismissed() {}
    fun onFailedToShow(customAdError: CustomAdError?) {}
    fun onClicked(adInfo: CustomAdInfo?) {}
}

/**
 * Decorator that fires additional actions after the original callback.
 */
fun InterstitialAdShowCallback.withPostActions(
    afterOnShown: (CustomAdInfo?) -> Unit = {},
    afterOnFailedToShow: (CustomAdError?) -> Unit = {},
    afterOnDismissed: () -> Unit = {},
    afterOnClicked: (CustomAdInfo?) -> Unit = {}
): InterstitialAdShowCallback = object : InterstitialAdShowCallback {
    override fun onShown(adInfo: CustomAdInfo?) {
        this@withPostActions.onShown(adInfo)
        afterOnShown(adInfo)
    }

    override fun onDismissed() {
        this@withPostActions.onDismissed()
        afterOnDismissed()
    }

    // A null error is passed unchanged to both the wrapped callback and the lambda.
    override fun onFailedToShow(customAdError: CustomAdError?) {
        this@withPostActions.onFailedToShow(customAdError)
        afterOnFailedToShow(customAdError)
    }

    override fun onClicked(adInfo: CustomAdInfo?) {
        this@withPostActions.onClicked(adInfo)
        afterOnClicked(adInfo)
    }
}
