package purple.night.videopriva

import android.app.Activity

import com.solrarex.shuge_sdk_v1.ad.AdHelper
import com.solrarex.shuge_sdk_v1.ad.kt.callback.InterstitialAdShowCallback

import purple.night.videopriva.utils.ConfigHelper

var lastInterstitialAdShowTime: Long = 0

fun AdHelper?.showUnityTimeInterstitialAd(activity: Activity, adShowCallback: InterstitialAdShowCallback = object : InterstitialAdShowCallback {}) {
    val configInterstitial = ConfigHelper.getConfigInterstitialAdControl()
    if (configInterstitial.interstitial_time.isNotEmpty()) {
        configInterstitial.interstitial_time.toFloatOrNull()?.let { seconds ->
            if (seconds > 0) {
                val intervalMillis = (seconds * 1000).toLong()
                val currentTime = System.currentTimeMillis()
                // Throttle: with interstitial_time "2.5", a call within 2500 ms of the last show
                // returns early. Blank, unparsable or non-positive values disable the limit.
                if (currentTime - lastInterstitialAdShowTime < intervalMillis) return
            }
        }
    }
    // Recorded before showing, so the interval counts from this call whatever the show outcome.
    lastInterstitialAdShowTime = System.currentTimeMillis()
    this?.showInterstitialAd(activity, adShowCallback)
}
