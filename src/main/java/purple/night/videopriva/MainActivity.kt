/*
 * Hosts the main screen's four tabs and the ad entry points that feature screens call on it. Tabs
 * are fragments added once to one container and then shown or hidden by tag, so each keeps its
 * state while off screen. Interstitial ads pass through a process-wide time throttle kept in a
 * top-level variable that every caller of the extension below shares. Rewarded ads skip that
 * throttle. Both ad paths add show and failure reports tagged with the requesting feature.
 * One-time start-up reports and a VIP state check run from initData, guarded by a flag in
 * MainViewModel.
 */
package purple.night.videopriva

import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater

import androidx.activity.viewModels
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope

import com.solrarex.shuge_sdk_v1.ShugeSdk
import com.solrarex.shuge_sdk_v1.ad.AdHelper
import com.solrarex.shuge_sdk_v1.ad.kt.callback.InterstitialAdShowCallback
import com.solrarex.shuge_sdk_v1.ad.kt.callback.RewardedAdShowCallback
import com.solrarex.shuge_sdk_v1.ad.kt.callback.withPostActions
import com.solrarex.shuge_sdk_v1.ad.kt.support.CustomAdError
import com.solrarex.shuge_sdk_v1.ad.kt.support.CustomAdInfo

import kotlinx.coroutines.launch

import purple.night.videopriva.base.BaseActivity
import purple.night.videopriva.bean.Feature
import purple.night.videopriva.databinding.ActivityMainBinding
import purple.night.videopriva.feature.diary.DiaryFragment
import purple.night.videopriva.feature.home.HomeFragment
import purple.night.videopriva.feature.mine.MineFragment
import purple.night.videopriva.feature.wallpaper.WallpaperFragment
import purple.night.videopriva.utils.ConfigHelper
import purple.night.videopriva.utils.ReportUtil

/**
 * Wall-clock time in milliseconds of the last interstitial attempt that passed the throttle;
 * starting at 0 lets the first call through.
 */
var lastInterstitialAdShowTime: Long = 0

/**
 * Shows an interstitial only when the configured interstitial_time, in seconds, has elapsed since
 * the last pass. For example, "30" gives 30000 ms, so a call 10 s after the last pass returns
 * without showing. An empty, non-numeric, zero or negative value disables the throttle.
 */
fun AdHelper?.showUnityTimeInterstitialAd(activity: Activity, adShowCallback: InterstitialAdShowCallback = object : InterstitialAdShowCallback {}) {
    val configInterstitial = ConfigHelper.configInterstitialAdControl
    if (configInterstitial.interstitial_time.isNotEmpty()) {
        configInterstitial.interstitial_time.toFloatOrNull()?.let { seconds ->
            if (seconds > 0) {
                val intervalMillis = (seconds * 1000).toLong()
                val currentTime = System.currentTimeMillis()
                if (currentTime - lastInterstitialAdShowTime < intervalMillis) return
            }
        }
    }
    // The time is recorded before showing, so it advances even when the receiver is null and
    // nothing is shown.
    lastInterstitialAdShowTime = System.currentTimeMillis()
    this?.showInterstitialAd(activity, adShowCallback)
}

class MainActivity : BaseActivity<ActivityMainBinding>() {

    private val viewModel: MainViewModel by viewModels()

    override fun createBinding(inflater: LayoutInflater) = ActivityMainBinding.inflate(inflater)

    override fun initialize(savedInstanceState: Bundle?) {
        binding.navView.setOnItemSelectedListener {
            switchTab(it.itemId)
            // Returning true keeps the tapped item selected in the bottom bar.
            true
        }
        // After a re-creation the fragment manager has restored the tabs itself.
        if (savedInstanceState == null) switchTab(R.id.navigation_home)
    }

    override fun initData() {
        // The flag lives in the ViewModel, so these reports and the VIP check run once per
        // ViewModel and not again when a configuration change re-creates the activity.
        if (!viewModel.isAppMainShowReported()) {
            viewModel.setAppMainShowReported()
            ReportUtil.enterpageAb()
            ReportUtil.adControlAb()
            ReportUtil.rewardAutoAb()
            // lifecycleScope cancels this check if the activity is destroyed before it completes.
            lifecycleScope.launch { ConfigHelper.checkVipState() }
        }
    }

    /**
     * Each tab's fragment is added once, under its menu id as tag, and then only shown or hidden.
     */
    private fun switchTab(itemId: Int) {
        val transaction = supportFragmentManager.beginTransaction()
        // Every tab in tabIds that has already been added is hidden first, so only the target
        // stays visible.
        tabIds.forEach { id -> supportFragmentManager.findFragmentByTag(id.toString())?.let { transaction.hide(it) } }
        val fragment = supportFragmentManager.findFragmentByTag(itemId.toString())
        if (fragment == null) {
            transaction.add(R.id.nav_host_fragment_activity_main, createTab(itemId), itemId.toString())
        } else {
            transaction.show(fragment)
        }
        transaction.commit()
    }

    /**
     * Any id without its own branch falls back to HomeFragment.
     */
    private fun createTab(itemId: Int): Fragment = when (itemId) {
        R.id.navigation_wallpaper -> WallpaperFragment()
        R.id.navigation_diary -> DiaryFragment()
        R.id.navigation_mine -> MineFragment()
        else -> HomeFragment()
    }

    /**
     * When adHelper is null, nothing is shown and the callback is never called. Otherwise the
     * caller's callback is wrapped to also report shows, tagged with isAuto, and failures.
     */
    fun showRewardedAd(feature: Feature, callback: RewardedAdShowCallback, isAuto: Boolean = false) {
        ShugeSdk.adHelper?.showRewardAd(
            this,
            callback.withPostActions(
                afterOnShown = { ReportUtil.adShow(it, feature, ReportUtil.DotAdType.Reward, isAuto) },
                afterOnFailedToShow = { ReportUtil.adFail(it, feature, ReportUtil.DotAdType.Reward) }
            )
        )
    }

    fun showInterstitialAd(feature: Feature) {
        // If the throttle rejects the call, neither callback runs and nothing is reported.
        ShugeSdk.adHelper.showUnityTimeInterstitialAd(this, object : InterstitialAdShowCallback {
            override fun onShown(adInfo: CustomAdInfo?) {
                ReportUtil.adShow(adInfo, feature, ReportUtil.DotAdType.Interstitial)
            }

            override fun onFailedToShow(customAdError: CustomAdError?) {
                ReportUtil.adFail(customAdError, feature, ReportUtil.DotAdType.Interstitial)
            }
        })
    }

    companion object {
        private val tabIds = listOf(
            R.id.navigation_home, R.id.navigation_wallpaper, R.id.navigation_diary, R.id.navigation_mine
        )
    }
}
