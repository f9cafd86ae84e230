/*
 * Holds the app ID and server URL; the login ID is optional and defaults to null.
 */
package com.solrarex.shuge_sdk_v1.model

data class TAConfig(
    val thinkingAppId:String,
    val thinkingServerUrl:String,
    val loginId: String? = null
)
