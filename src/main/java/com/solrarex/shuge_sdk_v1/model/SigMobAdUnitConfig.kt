/*
 * Holds one ad unit ID for each ad format; each is changeable and defaults to an empty string.
 */
package com.solrarex.shuge_sdk_v1.model

data class SigMobAdUnitConfig(
     var rewardAdUnitId: String ="",
     var interstitialAdUnitId: String ="",
     var feedAdUnitId: String="",
     var splashAdUnitId:String=""
)
