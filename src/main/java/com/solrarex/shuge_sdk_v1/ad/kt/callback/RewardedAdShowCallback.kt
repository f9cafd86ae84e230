/*
 * Defines rewarded-ad show events with no-op defaults and a decorator that adds follow-up actions.
 * Wrapping a callback that is already wrapped nests the objects. For example, after
 * c.withPostActions(a).withPostActions(b), an onShown event runs c, then a, then b.
 */
package com.solrarex.shuge_sdk_v1.ad.kt.callback

import com.solrarex.shuge_sdk_v1.ad.kt.support.CustomAdError
import com.solrarex.shuge_sdk_v1.ad.kt.support.CustomAdInfo

interface RewardedAdShowCallback {
    fun onShown(adInfo: CustomAdInfo?) {}
    fun onDismissed() {}
    fun onFailedToShow(customAdError: CustomAdError?) {}
    fun onClicked(adInfo: CustomAdInfo?) {}
    /**
     * Adds a reward event on top of the show, dismiss, failure and click events shared with the
     * interstitial and splash callbacks. It carries the same nullable adInfo.
     */
    fun onRewarded(adInfo: CustomAdInfo?) {}
}


/**
 * Decorator that fires additional actions after the original callback.
 */
fun RewardedAdShowCallback.withPostActions(
    afterOnShown: (CustomAdInfo?) -> Unit = {},
    afterOnFailedToShow: (CustomAdError?) -> Unit = {},
    afterOnDismissed: () -> Unit = {},
    afterOnClicked: (CustomAdInfo?) -> Unit = {},
    afterOnRewarded: (CustomAdInfo?) -> Unit = {}
): RewardedAdShowCallback = object : RewardedAdShowCallback {
    override fun onShown(adInfo: CustomAdInfo?) {
        this@withPostActions.onShown(adInfo)
        afterOnShown(adInfo)
    }

    override fun onDismissed() {
        this@withPostActions.onDismissed()
        afterOnDismissed()
    }

    override fun onFailedToShow(customAdError: CustomAdError?) {
        this@withPostActions.onFailedToShow(customAdError)
        afterOnFailedToShow(customAdError)
    }

    override fun onClicked(adInfo: CustomAdInfo?) {
        this@withPostActions.onClicked(adInfo)
        afterOnClicked(adInfo)
    }

    // The wrapped callback finishes its reward handling before afterOnRewarded runs.
    override fun onRewarded(adInfo: CustomAdInfo?) {
        this@withPostActions.onRewarded(adInfo)
        afterOnRewarded(adInfo)
    }
}
