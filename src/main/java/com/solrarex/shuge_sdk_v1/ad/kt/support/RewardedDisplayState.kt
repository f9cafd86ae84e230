/*
 * Lists the display events of a rewarded ad, including a separate Rewarded state.
 */
package com.solrarex.shuge_sdk_v1.ad.kt.support

enum class RewardedDisplayState {
    Shown, Failed, Close, Rewarded, Clicked
}
