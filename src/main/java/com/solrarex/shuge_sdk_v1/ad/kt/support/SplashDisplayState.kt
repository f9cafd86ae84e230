/*
 * Lists the display events of a splash ad: shown, failed, closed or clicked.
 */
package com.solrarex.shuge_sdk_v1.ad.kt.support

enum class SplashDisplayState {
    Shown, Failed, Close, Clicked
}
