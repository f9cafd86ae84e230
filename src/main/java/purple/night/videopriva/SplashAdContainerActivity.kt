/*
 * Shows a splash ad over a bare activity's decor view and closes the activity when the ad ends.
 * Dismissal and failure both call AppActivityLifecycleCallbacks.cachedSplashAd before finishing.
 * Failures and shows are reported under Feature.StartUp.
 */
package purple.night.videopriva

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.ViewGroup

import com.solrarex.shuge_sdk_v1.ShugeSdk
import com.solrarex.shuge_sdk_v1.ad.kt.callback.SplashAdShowCallback
import com.solrarex.shuge_sdk_v1.ad.kt.support.CustomAdError
import com.solrarex.shuge_sdk_v1.ad.kt.support.CustomAdInfo

import purple.night.videopriva.bean.Feature
import purple.night.videopriva.utils.ReportUtil

class SplashAdContainerActivity: Activity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val container = window.decorView as ViewGroup
        // When adHelper is null, the safe call yields null and the elvis finishes the activity at
        // once, without any report.
        ShugeSdk.adHelper?.showSplashAd(container, object : SplashAdShowCallback {
            override fun onDismissed() {
                super.onDismissed()
                AppActivityLifecycleCallbacks.cachedSplashAd()
                finish()
            }

            override fun onFailedToShow(error: CustomAdError?) {
                super.onFailedToShow(error)
                ReportUtil.adFail(error, Feature.StartUp, ReportUtil.DotAdType.Splash)
                AppActivityLifecycleCallbacks.cachedSplashAd()
                finish()
            }

            override fun onShown(adInfo: CustomAdInfo?) {
                super.onShown(adInfo)
                ReportUtil.adShow(adInfo, Feature.StartUp, ReportUtil.DotAdType.Splash)
            }
        }) ?: finish()
    }

    companion object {
        /**
         * Starts this activity from the given context without adding intent flags.
         */
        fun showAd(context: Context) {
            val intent = Intent(context, SplashAdContainerActivity::class.java)
            context.startActivity(intent)
        }
    }
}
