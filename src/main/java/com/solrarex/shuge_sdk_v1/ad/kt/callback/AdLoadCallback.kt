package com.solrarex.shuge_sdk_v1.ad.kt.callback

import com.solrarex.shuge_sdk_v1.ad.kt.support.CustomAdError

/**
 * Base callback for ad loading. Implement only the methods you need.
 */
interface AdLoadCallback {
    fun onLoaded() {}
    fun onFailedToLoad(error: CustomAdError?) {}
}

/**
 * Extension function that wraps an AdLoadCallback and executes additional actions
 * after the original callback completes.
 */
fun AdLoadCallback.withPostActions(
    afterOnLoaded: () -> Unit = {},
    afterOnFailed: (CustomAdError?) -> Unit = {}
): AdLoadCallback = object : AdLoadCallback {
    override fun onLoaded() {
        // The wrapped callback runs first; if it throws, afterOnLoaded is skipped. A plain this
        // would mean this wrapper and recurse forever.
        this@withPostActions.onLoaded()
        afterOnLoaded()
    }

    override fun onFailedToLoad(error: CustomAdError?) {
        this@withPostActions.onFailedToLoad(error)
        afterOnFailed(error)
    }
}
