/*
 * Startup screen that asks for privacy consent on first run, then shows a 0–100 progress animation
 * and decides where the user goes next. Its length is 1, 3 or 6 seconds depending on cached config
 * and saved password state. Remote config is fetched alongside it with a 6-second timeout. Once
 * the ad config arrives, the ad SDK is set up once and, for non-VIP users, splash, interstitial,
 * reward and native ads are preloaded. When the animation ends the user goes to
 * ResourceLoadActivity on first run for non-organic users, otherwise to the paid page or home. The
 * isToHome flag keeps the several routing paths from opening MainActivity twice.
 */
package purple.night.videopriva

import android.animation.Animator
import android.animation.ValueAnimator
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView

import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.lifecycleScope

import com.solrarex.shuge_sdk_v1.ShugeSdk
import com.solrarex.shuge_sdk_v1.ad.kt.callback.AdLoadCallback
import com.solrarex.shuge_sdk_v1.ad.kt.callback.SplashAdShowCallback
import com.solrarex.shuge_sdk_v1.ad.kt.support.CustomAdError
import com.solrarex.shuge_sdk_v1.ad.kt.support.CustomAdInfo
import com.solrarex.shuge_sdk_v1.model.AdInitConfig
import com.solrarex.shuge_sdk_v1.model.SigMobAdUnitConfig
import com.hjq.window.EasyWindow

import java.util.concurrent.atomic.AtomicBoolean

import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.launch
import kotlinx.coroutines.withTimeout

import org.json.JSONObject

import purple.night.videopriva.base.BaseActivity
import purple.night.videopriva.bean.Feature
import purple.night.videopriva.bean.VipInterceptor
import purple.night.videopriva.databinding.ActivityStartupBinding
import purple.night.videopriva.utils.ConfigHelper
import purple.night.videopriva.utils.H5Activity
import purple.night.videopriva.utils.LiveDataUtils
import purple.night.videopriva.utils.PaidPageUtil
import purple.night.videopriva.utils.ReportUtil
import purple.night.videopriva.utils.getBoolMkv
import purple.night.videopriva.utils.getIntMkv
import purple.night.videopriva.utils.getStrMkv
import purple.night.videopriva.utils.mkvSet
import purple.night.videopriva.utils.shuUserSetOnce

class StartupActivity : BaseActivity<ActivityStartupBinding>() {

    companion object {
        /**
         * Log tag for animation and config timing messages.
         */
        private const val TAG = "StartupActivity"
        /**
         * Upper bound in milliseconds, used both as the progress duration without cached config
         * and as the config fetch timeout.
         */
        private const val MAX_WAITING_TIME = 6000L
    }

    /**
     * Set by startHome and cleared by onNewIntent, so at most one MainActivity launch happens per
     * intent.
     */
    private var isToHome: Boolean = false

    /**
     * Created in startConfig; paused and resumed with the activity, and ended early by initData.
     */
    private var valueAnimator: ValueAnimator? = null
    /**
     * Starts at MAX_WAITING_TIME and is overwritten with the time left after config arrives.
     */
    private var remainingTime = MAX_WAITING_TIME
    /**
     * Makes adInit run once even if the ad-config LiveData emits true several times.
     */
    private var isLoaded = AtomicBoolean(false)

    /**
     * 当内容页窗口退出时，执行不同的逻辑
     */
    private val subPayLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            // Runs when the paid page returns: a user who is still non-VIP sees a splash ad before
            // home, while a VIP or unknown (null) state goes straight home.
            if (ConfigHelper.isVip.value == false) showSplashAdAndToHome() else startHome()
        }

    override fun createBinding(inflater: LayoutInflater) = ActivityStartupBinding.inflate(inflater)

    override fun initialize(savedInstanceState: Bundle?) {
        // Shows the load text at 0% before the animation's first update.
        binding.tvStartLoad.text =
            String.format(getString(R.string.start_load), "0") + "%"

        ConfigHelper.isLoadSuccessAdConfig.observe(this) {
            if (it && !isLoaded.get()) {
                isLoaded.set(true)
                adInit()
            }
        }

        // startConfig is deferred until the user accepts the dialog, so no config fetch or
        // animation starts before consent.
        if (!getBoolMkv("KEY_PRIVACY_AGREE", false)) {
            showPrivacyDialog()
        } else {
            startConfig()
        }
    }

    /**
     * Uses only the first entry of ad_id for the four unit IDs, with missing values passed as
     * empty strings. The trailing lambda preloads ads once the SDK helper is set up.
     */
    private fun adInit() {
        ShugeSdk.initAdHelper(
            this,
            AdInitConfig(
                ConfigHelper.configAdIdStyle?.app_id ?: "",
                "113",
                enableUsingAppList = false,
                adGroup = "",
                isTest = false,
                adExpirationTime = 1800000L,
                userId = getStrMkv("config_user_id", ""),
                adLoaders = listOf()
            ),
            SigMobAdUnitConfig(
                ConfigHelper.configAdIdStyle?.ad_id?.get(0)?.reward ?: "",
                ConfigHelper.configAdIdStyle?.ad_id?.get(0)?.interstitial ?: "",
                ConfigHelper.configAdIdStyle?.ad_id?.get(0)?.flow ?: "",
                ConfigHelper.configAdIdStyle?.ad_id?.get(0)?.splash ?: ""
            )
        ) {
            cachedAds()
        }
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // A reused activity must be able to navigate again, so the one-shot home guard is reset.
        isToHome = false
    }

    private fun startConfig() {
        // Cached config counts only if it was saved and a channel string is stored.
        val hasCacheConfig = ConfigHelper.configSave
                && getStrMkv("config_channel").isNotEmpty()
        val hasPassword = getIntMkv("PW_STATE", 0) == 1
        // For example, cached config with PW_STATE 1 gives 3000 ms, cached config alone gives 1000
        // ms, and neither gives 6000 ms.
        val showProgressDuration =
            if (hasCacheConfig && hasPassword) 3000L else if (hasCacheConfig) 1000L else MAX_WAITING_TIME

        binding.progressBar.visibility = View.VISIBLE
        valueAnimator = ValueAnimator.ofInt(0, 100).apply {
            duration = showProgressDuration
            addUpdateListener { setProgressBar(it.animatedValue as Int) }
            addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) = Unit
                // Fires on natural completion and also from end() in initData; this is where
                // routing away from the startup screen happens.
                override fun onAnimationEnd(animation: Animator) {
                    Log.d(TAG, "onAnimationEnd() called with: animation = $animation")

                    // 第一次执行时才尝试跳转到加载首页
                    if (getBoolMkv("KEY_FIRST_SHOW_RES_LOAD", true)
                        && ConfigHelper.isOrganic.value == false
                        && ConfigHelper.configEnterProcess?.enterpage_switch == true
                    ) {
                        // This activity is not finished here; the resourceLoadSuccess observer in
                        // initData later routes it onward.
                        startActivity(Intent(this@StartupActivity, ResourceLoadActivity::class.java))
                    } else {
                        startHomeWithInterceptor()
                    }
                }

                override fun onAnimationCancel(animation: Animator) = Unit
                override fun onAnimationRepeat(animation: Animator) = Unit
            })
            start()
        }

        // Without cached config, or on a cold start, config is fetched in parallel with the
        // animation; the animation does not wait for it.
        if (!hasCacheConfig || ConfigHelper.isColdStart) {
            lifecycleScope.launch {
                val startTime = System.currentTimeMillis()
                val configTaskDeferred = CompletableDeferred<Boolean>()
                // The deferred completes only on success, so a failed fetch just waits until the
                // timeout below.
                ConfigHelper.getConfig {
                    if (it) {
                        reportThinkingDataWhenConfigAvailable()
                        configTaskDeferred.complete(true)
                    }
                }
                try {
                    // 如果超过最大等待时间，此时会抛出超时
                    withTimeout(MAX_WAITING_TIME) {
                        configTaskDeferred.await()
                    }
                    // For example, config arriving after 2000 ms leaves 6000 − 2000 = 4000 ms.
                    remainingTime = MAX_WAITING_TIME - (System.currentTimeMillis() - startTime)
                    Log.d(TAG, "remainingTime: $remainingTime")
                } catch (e: TimeoutCancellationException) {
                    // 超时后只打印异常
                    e.printStackTrace()
                }
            }
        }
    }

    private fun setProgressBar(progress: Int) {
        binding.progressBar.progress = progress
        // Fills the localized format with the number and appends a percent sign, e.g. 42 becomes
        // the format text plus "42%".
        binding.tvStartLoad.text =
            String.format(getString(R.string.start_load), progress.toString()) + "%"
    }

    private fun stopProgressAnima(animation: ValueAnimator) {
        // Cancelling only a running animator avoids firing listeners again on one that is already
        // done; the bar is then pinned at 100.
        if (animation.isRunning) animation.cancel()
        binding.progressBar.progress = 100
    }

    override fun onResume() {
        super.onResume()
        // Resuming here continues the progress from where onPause stopped it.
        valueAnimator?.resume()
    }

    override fun onPause() {
        super.onPause()
        // A paused animator cannot reach onAnimationEnd, so no navigation happens while the screen
        // is in the background.
        valueAnimator?.pause()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Listeners are removed before cancel, because cancelling also delivers onAnimationEnd,
        // which would otherwise start navigation from a destroyed activity.
        valueAnimator?.removeAllListeners()
        valueAnimator?.cancel()
        LiveDataUtils.resourceLoadSuccess.removeObservers(this)
    }

    private fun cachedAds() {
        // 付费用户不需要预加载
        if (ConfigHelper.isVip.value != false || PaidPageUtil.isAllAdClosed) return

        ShugeSdk.adHelper?.let { adHelper ->
            adHelper.loadSplashAdOnly(this, callback = object : AdLoadCallback {
                override fun onFailedToLoad(error: CustomAdError?) {
                    // 对广告加载失败做个上报
                    ReportUtil.adLoadFail(ReportUtil.DotAdType.Splash.description, error?.message)
                    adHelper.loadSplashAdOnly(this@StartupActivity)
                }
            })
            adHelper.loadInterstitialAd(this, callback = object : AdLoadCallback {
                override fun onFailedToLoad(error: CustomAdError?) {
                    ReportUtil.adLoadFail(ReportUtil.DotAdType.Interstitial.description, error?.message)
                    adHelper.loadInterstitialAd(this@StartupActivity)
                }
            })
            adHelper.loadRewardAd(this, callback = object : AdLoadCallback {
                override fun onFailedToLoad(error: CustomAdError?) {
                    ReportUtil.adLoadFail(ReportUtil.DotAdType.Reward.description, error?.message)
                    adHelper.loadRewardAd(this@StartupActivity)
                }
            })
            adHelper.loadNativeAd(this, callback = object : AdLoadCallback {
                override fun onFailedToLoad(error: CustomAdError?) {
                    ReportUtil.adLoadFail(ReportUtil.DotAdType.Native.description, error?.message)
                    adHelper.loadNativeAd(this@StartupActivity)
                }
            })
        }
    }

    private fun showPrivacyDialog() {
        // The dialog cannot be dismissed by touching outside it, so the user must pick one of the
        // two buttons.
        val window = EasyWindow.with(this)
            .setContentView(R.layout.dialog_user_privacy)
            .setOutsideTouchable(false)
            .setBackgroundDimAmount(0.5f)
        window.findViewById<TextView>(R.id.desTv)
            .apply {
                val agreementText = context.getString(R.string.privacy_des)
                // Each pair maps the visible link text to the url_type extra that H5Activity
                // receives when the link is tapped.
                textFormatUserAgreement(
                    agreementText,
                    arrayOf(
                        "《用户协议》" to "USER_AGREEMENT",
                        "《隐私政策》" to "PRIVACY_POLICY",
                    )
                ) {
                    context.startActivity(
                        Intent(context, H5Activity::class.java)
                            .putExtra("url_type", it)
                    )
                }
            }
        window
            .setOnClickListener(R.id.submitTv) { easyWindow, _ ->
                easyWindow.cancel()
                // The agreement flag is saved before startConfig, so later launches skip the
                // dialog and go straight to startConfig.
                mkvSet("KEY_PRIVACY_AGREE", true)
                AppVP.instance.initThirdSdk()
                startConfig()
            }
            .setOnClickListener(R.id.cancelTv) { easyWindow, _ ->
                easyWindow.cancel()
                // Declining closes every activity in this task.
                finishAffinity()
            }
        window.show()
    }

    private fun TextView.textFormatUserAgreement(
        textContent: String,
        links: Array<Pair<String, String>>,
        call: (String) -> Unit,
    ) {
        val builder = SpannableStringBuilder()
        builder.append(textContent)
        // Only the first two occurrences of each link text are made clickable. For example, a
        // six-character label found at index 10 spans 10–16, and the second search starts at 16.
        for (link in links) {
            // 每个标签最多标记前两次出现的位置
            val startIndex = textContent.indexOf(link.first)
            val stopIndex = startIndex + link.first.length
            val secondStartIndex = textContent.indexOf(link.first, stopIndex)
            val secondStopIndex = link.first.length + secondStartIndex

            val clickableSpan: ClickableSpan = object : ClickableSpan() {
                override fun onClick(widget: View) {
                    call(link.second)
                }

                override fun updateDrawState(ds: TextPaint) {
                    ds.color = Color.parseColor("#3883FF") // 设置字体颜色
                    ds.isUnderlineText = false // 是否设置下划线
                }
            }
            builder.setSpan(
                clickableSpan,
                startIndex,
                stopIndex,
                Spanned.SPAN_EXCLUSIVE_INCLUSIVE
            )

            // indexOf returns −1 when there is no second occurrence, so the second span is added
            // only when one was found.
            if (secondStartIndex != -1) {
                builder.setSpan(
                    object : ClickableSpan() {
                        override fun onClick(widget: View) {
                            call(link.second)
                        }

                        override fun updateDrawState(ds: TextPaint) {
                            ds.color = Color.parseColor("#3883FF") // 设置字体颜色
                            ds.isUnderlineText = false // 是否设置下划线
                        }
                    },
                    secondStartIndex,
                    secondStopIndex,
                    Spanned.SPAN_EXCLUSIVE_INCLUSIVE
                )
            }
        }
        // A transparent highlight hides the pressed-link background, and LinkMovementMethod is
        // what makes ClickableSpan taps reach onClick.
        highlightColor = Color.TRANSPARENT
        text = builder
        movementMethod = LinkMovementMethod.getInstance()
    }

    /**
     * 进入首页
     */
    private fun startHome() {
        // Several paths can call this: animation end, the resource-load observer, splash dismissal
        // or failure, and the paid-page result.
        if (isToHome) return
        isToHome = true
        startActivity(Intent(this, MainActivity::class.java))
        finish()
    }

    private fun startHomeWithInterceptor() {
        // The paid page opens only for a user known to be non-VIP; its result returns through
        // subPayLauncher.
        if (PaidPageUtil.shouldShowPaidContent(1) && ConfigHelper.isVip.value == false)
            PaidPageUtil.launchPaidPage(
                this,
                subPayLauncher,
                VipInterceptor(Feature.StartUp)
            )
        else startHome()
    }

    /**
     * 显示开屏
     */
    private fun showSplashAdAndToHome() {
        // Every outcome of the splash ad leads home, whether it is dismissed or fails to show.
        ShugeSdk.adHelper?.showSplashAd(callback = object : SplashAdShowCallback {
            override fun onShown(adInfo: CustomAdInfo?) {
                ReportUtil.adShow(adInfo, Feature.StartUp, ReportUtil.DotAdType.Splash)
            }

            override fun onDismissed() {
                startHome()
            }

            override fun onFailedToShow(customAdError: CustomAdError?) {
                // 对广告展示失败做个上报
                ReportUtil.adFail(customAdError, Feature.StartUp, ReportUtil.DotAdType.Splash)
                startHome()
            }
        }) ?: run {
            startHome()
        }
    }

    override fun initData() {
        // When the user is known to be non-organic, the progress jumps to 100 and end() triggers
        // onAnimationEnd at once. The following cancel() then has nothing left to stop.
        ConfigHelper.isOrganic.observe(this) {
            if (!it) {
                // Posting to the progress bar runs the jump on the main thread after any pending
                // view work.
                binding.progressBar.post {
                    setProgressBar(100)
                    valueAnimator?.end()
                    valueAnimator?.cancel()
                }
            }
        }
        LiveDataUtils.resourceLoadSuccess.observe(this) {
            // Routes onward after ResourceLoadActivity reports success, but only while the
            // first-start flag is still true or unset.
            if (it && getBoolMkv("KEY_FIRST_START", true)) {
                startHomeWithInterceptor()
            }
        }
    }

    /**
     * 拉取到配置后执行的方法
     */
    private fun reportThinkingDataWhenConfigAvailable() {
        // Called from the config callback, so both A/B values come from the freshly fetched
        // config.
        val skuAb = ConfigHelper.configPaidSku.sku_ab
        val styleAb = ConfigHelper.configPaidStyle.style_ab

        /**
         * 上报sku_ab用户属性
         */
        shuUserSetOnce(JSONObject(mapOf("sku_ab" to skuAb)))

        /**
         * 上报style_ab用户属性
         */
        shuUserSetOnce(JSONObject(mapOf("style_ab" to styleAb)))
    }
}
