/*
 * Error carried to ad callbacks; defaults give code 0 and UNKNOWN_ERROR.
 */
package com.solrarex.shuge_sdk_v1.ad.kt.support

data class CustomAdError(val code: Int = 0, val message: String = "UNKNOWN_ERROR")
