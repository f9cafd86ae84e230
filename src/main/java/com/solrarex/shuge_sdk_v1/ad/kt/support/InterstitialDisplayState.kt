/*
 * Lists the display events of an interstitial ad: shown, failed, closed or clicked.
 */
package com.solrarex.shuge_sdk_v1.ad.kt.support

enum class InterstitialDisplayState {
    Shown, Failed, Close, Clicked
}
