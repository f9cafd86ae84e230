package purple.night.videopriva

import android.app.Activity
import android.app.Application
import android.os.Bundle

import com.solrarex.shuge_sdk_v1.ShugeSdk

import purple.night.videopriva.feature.home.icon_replacement.applyChangedLogo
import purple.night.videopriva.utils.ConfigHelper
import purple.night.videopriva.utils.PaidPageUtil

/**
 * Keeps the resumed Activity and shows the hot-start splash when the app comes back from the
 * background.
 */
object AppActivityLifecycleCallbacks : Application.ActivityLifecycleCallbacks {

    var currentActivity: Activity? = null
        private set

    private var application: Application? = null
    private var startedCount = 0
    private var inBackground = false

    /**
     * Loads the next splash ad for the following hot start, as StartupActivity does at cold start.
     */
    fun cachedSplashAd() {
        val activity = currentActivity ?: return
        if (ConfigHelper.isVip.value != false || PaidPageUtil.isAllAdClosed) return
        ShugeSdk.adHelper?.loadSplashAdOnly(activity)
    }

    override fun onActivityStarted(activity: Activity) {
        // The counts belong to one application instance (a new one starts from the foreground).
        if (activity.application !== application) {
            application = activity.application
            startedCount = 0
            inBackground = false
        }
        startedCount++
        if (startedCount == 1 && inBackground) {
            inBackground = false
            // The start flow shows its own splash; VIP users and a not yet set up ad SDK get none.
            if (activity !is StartupActivity && activity !is SplashAdContainerActivity
                && ShugeSdk.adHelper != null && ConfigHelper.isVip.value == false && !PaidPageUtil.isAllAdClosed
            ) {
                SplashAdContainerActivity.showAd(activity)
            }
        }
    }

    override fun onActivityStopped(activity: Activity) {
        startedCount--
        if (startedCount == 0 && !activity.isChangingConfigurations) {
            inBackground = true
            applyChangedLogo(activity.applicationContext)
        }
    }

    override fun onActivityResumed(activity: Activity) {
        currentActivity = activity
    }

    override fun onActivityDestroyed(activity: Activity) {
        if (currentActivity === activity) currentActivity = null
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) = Unit
    override fun onActivityPaused(activity: Activity) = Unit
    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) = Unit
}
