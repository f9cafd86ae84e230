/*
 * Groups the DU and TA configs with the app version; the ad config is optional and can be
 * replaced.
 */
package com.solrarex.shuge_sdk_v1.model

data class ShugeSdkConfig(
    val duConfig: DUConfig,

    val taConfig: TAConfig,

    var adInitConfig: AdInitConfig?=null,
    val appVersionCode:Int,
    val appVersionName:String
)
