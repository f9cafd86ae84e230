/*
 * Exercises the in-house ad SDK through ShugeSdk and AppAdManager under Robolectric. setUp runs
 * the app's initThirdSdk and hosts a FrameLayout in a bare Activity. initAds builds an
 * AdInitConfig, calls initAdHelper, runs the given preload block in its init callback and idles.
 * The Kotlin AdHelper paths are observed through callbacks that append to [events]. The Java
 * AppAdManager path is observed by registering this test on the default EventBus, with Limits
 * answering the interceptor's daily caps. Each EventBus registration is undone in finally, so a
 * failed assertion does not leave the test subscribed.
 */
package purple.night.videopriva.sdk

import android.app.Activity
import android.os.Looper
import android.widget.FrameLayout
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import com.bytedance.sdk.openadsdk.TTAdNative
import com.solrarex.shuge_sdk_v1.R
import com.solrarex.shuge_sdk_v1.ShugeSdk
import com.solrarex.shuge_sdk_v1.ad.AdHelper
import com.solrarex.shuge_sdk_v1.ad.base.AdParams
import com.solrarex.shuge_sdk_v1.ad.base.BaseAdLoader
import com.solrarex.shuge_sdk_v1.ad.base.IAdIntercept
import com.solrarex.shuge_sdk_v1.ad.base.IAdLoader
import com.solrarex.shuge_sdk_v1.ad.base.Params
import com.solrarex.shuge_sdk_v1.ad.build.AppAdManager
import com.solrarex.shuge_sdk_v1.ad.event.AdCloseEvent
import com.solrarex.shuge_sdk_v1.ad.kt.callback.AdLoadCallback
import com.solrarex.shuge_sdk_v1.ad.kt.callback.InterstitialAdShowCallback
import com.solrarex.shuge_sdk_v1.ad.kt.callback.RewardedAdShowCallback
import com.solrarex.shuge_sdk_v1.ad.kt.callback.SplashAdShowCallback
import com.solrarex.shuge_sdk_v1.ad.kt.controller.BannerAdController
import com.solrarex.shuge_sdk_v1.ad.kt.support.CustomAdError
import com.solrarex.shuge_sdk_v1.ad.kt.support.CustomAdInfo
import com.solrarex.shuge_sdk_v1.ad.utils.AdUtils
import com.solrarex.shuge_sdk_v1.model.AdInitConfig
import com.solrarex.shuge_sdk_v1.model.SigMobAdUnitConfig
import com.solrarex.shuge_sdk_v1.storage.getBoolMkv
import com.velrilio.sdk.banner.WMBannerAdListener
import com.velrilio.sdk.banner.WMBannerView
import com.velrilio.sdk.models.AdInfo
import com.velrilio.sdk.reward.WMRewardAdRequest
import java.time.Duration
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.util.ReflectionHelpers
import purple.night.videopriva.AppVP
import purple.night.videopriva.lastInterstitialAdShowTime
import purple.night.videopriva.showUnityTimeInterstitialAd

/** The ad and analytics jobs of the in-house SDK, run against the ad network stand-in. */
@RunWith(RobolectricTestRunner::class)
class AdJobsTest {
    private lateinit var activity: Activity
    private lateinit var container: FrameLayout
    /**
     * Ordered log of callback and event names; tests compare it whole and clear it between phases.
     */
    private val events = mutableListOf<String>()

    @Before
    fun setUp() {
        // Runs the app's third-party SDK setup; initSdkStoresDeviceIdsAndMarksTheDistinctIdSet
        // relies on this step alone.
        ApplicationProvider.getApplicationContext<AppVP>().initThirdSdk()
        activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        container = FrameLayout(activity).also { activity.setContentView(it) }
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /**
     * preload runs inside initAdHelper's completion block, after adHelper has been set, which is
     * why !! holds. idle lets the load callbacks arrive before the helper is returned.
     */
    private fun initAds(loaders: List<IAdLoader> = listOf(), preload: AdHelper.() -> Unit = {}): AdHelper {
        val config = AdInitConfig("app", "113", false, "", false, 1_800_000L, userId = "u1", adLoaders = loaders)
        ShugeSdk.initAdHelper(activity, config, SigMobAdUnitConfig("reward", "inter", "feed", "splash")) {
            ShugeSdk.adHelper!!.preload()
        }
        idle()
        return ShugeSdk.adHelper!!
    }

    /**
     * onFailedToLoad records the error message, so a guard's reason shows up in the log.
     */
    private fun loadCallback(kind: String) = object : AdLoadCallback {
        override fun onLoaded() { events += "$kind loaded" }
        override fun onFailedToLoad(error: CustomAdError?) { events += "$kind failed ${error?.message}" }
    }

    private val rewardCallback = object : RewardedAdShowCallback {
        override fun onShown(adInfo: CustomAdInfo?) { events += "shown" }
        override fun onRewarded(adInfo: CustomAdInfo?) { events += "rewarded" }
        override fun onDismissed() { events += "dismissed" }
        override fun onFailedToShow(customAdError: CustomAdError?) { events += "failed" }
    }

    @Test
    fun initAdHelperPreloadsAllKindsAndRewardRewardsBeforeCloseThenReloads() {
        // Four loads are issued in order, and the log shows them completing in that same order.
        val adHelper = initAds {
            loadSplashAdOnly(activity, loadCallback("splash"))
            loadInterstitialAd(activity, loadCallback("interstitial"))
            loadRewardAd(activity, loadCallback("reward"))
            loadNativeAd(activity, loadCallback("native"))
        }
        assertEquals(listOf("splash loaded", "interstitial loaded", "reward loaded", "native loaded"), events)

        events.clear()
        // The reward callback reports rewarded before dismissed.
        adHelper.showRewardAd(activity, rewardCallback)
        idle()
        assertEquals(listOf("shown", "rewarded", "dismissed"), events)
        // The next reward ad was loaded after the close, with no load call of the app's own.
        events.clear()
        adHelper.showRewardAd(activity, rewardCallback)
        idle()
        assertEquals(listOf("shown", "rewarded", "dismissed"), events)
    }

    @Test
    fun splashLoadIsGuardedWhileLoadingAndShowsInContainer() {
        // The second load starts while the first is still loading, so it fails at once with the
        // SDK's in-progress message, before the first one finishes.
        val adHelper = initAds {
            loadSplashAdOnly(activity, loadCallback("first"))
            loadSplashAdOnly(activity, loadCallback("second"))
        }
        assertEquals(listOf("second failed 正在加载中", "first loaded"), events)

        events.clear()
        // showSplashAd takes the container rather than an activity, and the ad reports shown and
        // then dismissed.
        adHelper.showSplashAd(container, object : SplashAdShowCallback {
            override fun onShown(adInfo: CustomAdInfo?) { events += "shown" }
            override fun onDismissed() { events += "dismissed" }
        })
        idle()
        assertEquals(listOf("shown", "dismissed"), events)
    }

    @Test
    fun interstitialGoesThroughTheThrottle() {
        val adHelper = initAds { loadInterstitialAd(activity) }
        // lastInterstitialAdShowTime is shared top-level state, so it is reset here; otherwise an
        // earlier show could leave this test inside the throttle window.
        lastInterstitialAdShowTime = 0
        val callback = object : InterstitialAdShowCallback {
            override fun onShown(adInfo: CustomAdInfo?) { events += "shown" }
            override fun onDismissed() { events += "dismissed" }
        }
        // The first show passes the throttle and records its time.
        adHelper.showUnityTimeInterstitialAd(activity, callback)
        idle()
        // Within interstitial_time (60 s by default) of the last show, nothing is shown.
        adHelper.showUnityTimeInterstitialAd(activity, callback)
        idle()
        assertEquals(listOf("shown", "dismissed"), events)
    }

    @Test
    fun nativeAdIsRenderedIntoContainerAndDislikeTakesItOff() {
        val adHelper = initAds { loadNativeAd(activity) }
        // onAdShow is the exposure hook, and it fires once after idle.
        adHelper.showNativeAd(activity, container, onAdShow = { events += "exposed" })
        idle()
        assertEquals(listOf("exposed"), events)
        // The title view of the rendered native layout has been filled in.
        assertTrue(container.findViewById<TextView>(R.id.text_title).text.isNotEmpty())
        // Dislike removes the rendered view and leaves the container empty.
        container.findViewById<android.view.View>(R.id.iv_dislike).performClick()
        assertEquals(0, container.childCount)
    }

    /**
     * A loader bound to index 4 with a reward unit. The intercept may be null, which the last Java
     * test relies on.
     */
    class RecordingLoader(intercept: IAdIntercept?) : BaseAdLoader(Params(intercept)) {
        override fun getAdIndex() = 4
        override fun defaultAdParams() = AdParams(4, "reward-unit")
    }

    /**
     * limitTimesAday is mutable so a test can lift the cap mid-run; showTimesToday is fixed at 1.
     */
    class Limits(var limitTimesAday: Long) : IAdIntercept {
        override fun isOpen() = true
        override fun limitTimesAday() = limitTimesAday
        override fun showTimesToday() = 1L
        override fun lastShowTime() = 0L
        override fun showTimeSplit() = -1L
        override fun startShowTime() = -1L
        override fun getInstallTime() = 0L
        override fun extra() = false
        override fun log() = ""
    }

    /**
     * With Any as the parameter type, EventBus calls this for every posted event while the test is
     * registered. An AdCloseEvent also records whether its reward was valid.
     */
    @Subscribe
    fun onAdEvent(event: Any) {
        events += event.javaClass.simpleName
        if (event is AdCloseEvent) events += "valid=${event.isRewardValid}"
    }

    @Test
    fun javaPipelineHonoursInterceptorLimitsAndPostsEvents() {
        val limits = Limits(limitTimesAday = 1)
        initAds(listOf(RecordingLoader(limits)))
        EventBus.getDefault().register(this)
        try {
            // One show a day, already shown today: blocked before any request or event.
            assertFalse(AppAdManager.getInstance().loadAd(4, activity))
            idle()
            assertEquals(listOf<String>(), events)

            // A limit of -1 lets the same request through, and it posts AdSuccessEvent.
            limits.limitTimesAday = -1
            assertTrue(AppAdManager.getInstance().loadAd(4, activity))
            idle()
            assertEquals(listOf("AdSuccessEvent"), events)

            events.clear()
            // Showing posts the show, completion, reward and close events in that order.
            // Afterwards the ad at index 4 no longer counts as loaded.
            assertTrue(AppAdManager.getInstance().showRewardAd(4, activity))
            idle()
            assertEquals(
                listOf("AdShowEvent", "AdRewardedVideoCompletedEvent", "AdRewardEvent", "AdCloseEvent", "valid=true"),
                events
            )
            assertFalse(AppAdManager.getInstance().isAdLoaded(4))
        } finally {
            EventBus.getDefault().unregister(this)
        }
    }

    @Test
    fun rewardLoadWithNoActivityToHostFailsAndANullInterceptNeverBlocks() {
        initAds(listOf(RecordingLoader(null)))
        EventBus.getDefault().register(this)
        try {
            // With a null intercept, avoidIntercept is false.
            assertFalse(AppAdManager.getInstance().avoidIntercept(4))
            // No proxy activity comes up for the application context: the load is reported failed.
            assertTrue(AppAdManager.getInstance().loadAd(4, null as TTAdNative?))
            // idleFor advances the main looper clock by two seconds, which is enough for
            // AdFailedEvent to be posted.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
            assertEquals(listOf("AdFailedEvent"), events)
        } finally {
            EventBus.getDefault().unregister(this)
        }
    }

    @Test
    fun closeOfAReplacedBannerLeavesTheNewOneAndEmptyBidsSortLast() {
        initAds()
        val banner = BannerAdController("banner")
        banner.loadAd(activity, "u1", hashMapOf(), loadCallback("first"))
        idle()
        // The first banner view is read by reflection before the second load replaces the field.
        val first = ReflectionHelpers.getField<WMBannerView>(banner, "bannerView")
        banner.loadAd(activity, "u1", hashMapOf(), loadCallback("second"))
        idle()
        // A close reported by the old banner's listener must not clear the new banner, so the
        // controller stays ready.
        ReflectionHelpers.getField<WMBannerAdListener>(first, "listener").onAdClosed(null)
        assertTrue(banner.isAdReady())

        // An AdInfo subclass with a fixed eCPM string; the request is there only to satisfy the
        // constructor.
        fun bid(ecpm: String): AdInfo = object : AdInfo(WMRewardAdRequest("reward", "u1", hashMapOf())) { override fun geteCPM() = ecpm }
        // Bids 100, "" and 300 give 3.0, which is the top bid of 300 scaled by 1/100, so the empty
        // eCPM did not come first.
        assertEquals(3.0, AdUtils.getLoadEcpm(mutableListOf(bid("100"), bid(""), bid("300"))), 0.0)
    }

    @Test
    fun initSdkStoresDeviceIdsAndMarksTheDistinctIdSet() {
        // The distinct-id flag is set asynchronously after setUp's initThirdSdk. The loop polls up
        // to 200 rounds of about 10 ms, and once the flag is true the remaining rounds do nothing.
        repeat(200) {
            if (getBoolMkv("SHUGE_SDK_TA_SET_ID", false)) return@repeat
            idle()
            Thread.sleep(10)
        }
        assertTrue(getBoolMkv("SHUGE_SDK_TA_SET_ID", false))
        assertTrue(ShugeSdk.getLocalTrustId()!!.isNotEmpty())
        assertTrue(ShugeSdk.getLocalOaId()!!.isNotEmpty())
    }
}
