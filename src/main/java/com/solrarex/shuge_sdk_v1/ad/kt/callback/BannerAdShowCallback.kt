/*
 * Defines the banner show events and a decorator that adds extra behavior to them. Every interface
 * method has an empty body, so an implementer overrides only the events it needs. withPostActions
 * returns a new callback. Each of its overrides first forwards to the wrapped callback, then runs
 * the matching lambda with the same argument. Lambdas that are left out default to doing nothing.
 */
package com.solrarex.shuge_sdk_v1.ad.kt.callback

import com.solrarex.shuge_sdk_v1.ad.kt.support.CustomAdError
import com.solrarex.shuge_sdk_v1.ad.kt.support.CustomAdInfo

/**
 * Only banners have refresh events here. onFailedToRefreshed takes a non-null error, unlike the
 * nullable adInfo arguments.
 */
interface BannerAdShowCallback {
    fun onShown(adInfo: CustomAdInfo?) {}
    fun onDismissed() {}
    fun onClicked(adInfo: CustomAdInfo?) {}
    fun onAdAutoRefreshed(adInfo: CustomAdInfo?) {}
    fun onFailedToRefreshed(customAdError: CustomAdError) {}
}

/**
 * Decorator that fires additional actions after the original callback.
 */
fun BannerAdShowCallback.withPostActions(
    afterOnShown: (CustomAdInfo?) -> Unit = {},
    afterOnDismissed: () -> Unit = {},
    afterOnClicked: (CustomAdInfo?) -> Unit = {},
    afterOnAdAutoRefreshed: (CustomAdInfo?) -> Unit = {},
    afterOnFailedToRefreshed: (CustomAdError) -> Unit = {}
): BannerAdShowCallback = object : BannerAdShowCallback {
    override fun onShown(adInfo: CustomAdInfo?) {
        this@withPostActions.onShown(adInfo)
        afterOnShown(adInfo)
    }

    override fun onDismissed() {
        this@withPostActions.onDismissed()
        afterOnDismissed()
    }

    override fun onClicked(adInfo: CustomAdInfo?) {
        this@withPostActions.onClicked(adInfo)
        afterOnClicked(adInfo)
    }

    override fun onAdAutoRefreshed(adInfo: CustomAdInfo?) {
        this@withPostActions.onAdAutoRefreshed(adInfo)
        afterOnAdAutoRefreshed(adInfo)
    }

    override fun onFailedToRefreshed(customAdError: CustomAdError) {
        this@withPostActions.onFailedToRefreshed(customAdError)
        afterOnFailedToRefreshed(customAdError)
    }
}
