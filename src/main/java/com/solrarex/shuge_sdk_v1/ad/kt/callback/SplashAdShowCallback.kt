/*
 * Defines splash show events with empty default bodies and a decorator that runs extra lambdas
 * after the wrapped callback. The returned object holds no state of its own beyond references to
 * the wrapped callback and the lambdas. Every event reaches the wrapped callback before its lambda
 * runs.
 */
package com.solrarex.shuge_sdk_v1.ad.kt.callback

import com.solrarex.shuge_sdk_v1.ad.kt.support.CustomAdError
import com.solrarex.shuge_sdk_v1.ad.kt.support.CustomAdInfo

interface SplashAdShowCallback {
    fun onShown(adInfo: CustomAdInfo?) {}
    fun onDismissed() {}
    fun onFailedToShow(customAdError: CustomAdError?) {}
    fun onClicked(adInfo: CustomAdInfo?) {}
}

/**
 * Decorator that fires additional actions after the original callback.
 */
fun SplashAdShowCallback.withPostActions(
    afterOnShown: (CustomAdInfo?) -> Unit = {},
    afterOnFailedToShow: (CustomAdError?) -> Unit = {},
    afterOnDismissed: () -> Unit = {},
    afterOnClicked: (CustomAdInfo?) -> Unit = {}
): SplashAdShowCallback = object : SplashAdShowCallback {
    override fun onShown(adInfo: CustomAdInfo?) {
        this@withPostActions.onShown(adInfo)
        afterOnShown(adInfo)
    }

    // onDismissed has no argument, so its lambda takes none either.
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
}
