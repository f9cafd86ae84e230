/*
 * Runs the home screen, where each tap on a feature entry goes through one gate: open the paid
 * page, offer a rewarded ad, or launch the feature directly. Paid pages start through
 * subPayLauncher. On an OK result, the launcher reads a JSON VipInterceptor back and may offer the
 * reward dialog. Rewarded-ad callbacks close that dialog when the ad shows. When the ad closes,
 * they either start the feature or, for hot video, advance the HomeViewModel task progress and
 * show the task window. The shared flag "key_NO_first_show_flow" is set on every entry tap and is
 * read by showFlowAd to hold back the native ad on first startup.
 */
package purple.night.videopriva.feature.home

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.widget.ProgressBar
import android.widget.Toast
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.GridLayoutManager
import com.solrarex.shuge_sdk_v1.ShugeSdk
import com.solrarex.shuge_sdk_v1.ad.kt.callback.RewardedAdShowCallback
import com.solrarex.shuge_sdk_v1.ad.kt.support.CustomAdInfo
import com.google.gson.Gson
import com.hjq.window.EasyWindow
import purple.night.videopriva.MainActivity
import purple.night.videopriva.R
import purple.night.videopriva.ResManagerUtils
import purple.night.videopriva.adapter.MainHotVideoEntryAdapter
import purple.night.videopriva.adapter.MainHotVideoEntryItem
import purple.night.videopriva.base.BaseFragment
import purple.night.videopriva.bean.EnterProcessBean
import purple.night.videopriva.bean.Feature
import purple.night.videopriva.bean.VipInterceptor
import purple.night.videopriva.databinding.FragmentHomeBinding
import purple.night.videopriva.dialog.RewardAdDialog
import purple.night.videopriva.feature.home.folder.MediaFoldersActivity
import purple.night.videopriva.feature.home.folder.PlayerEncryptActivity
import purple.night.videopriva.feature.home.hot_video.HotVideoListActivity
import purple.night.videopriva.feature.home.icon_replacement.SelectLogoActivity
import purple.night.videopriva.utils.ConfigHelper
import purple.night.videopriva.utils.GridDecoration
import purple.night.videopriva.utils.MetaDataUtil
import purple.night.videopriva.utils.PaidPageUtil
import purple.night.videopriva.utils.ReportUtil
import purple.night.videopriva.utils.UserActionUtil
import purple.night.videopriva.utils.dpToPx
import purple.night.videopriva.utils.getBoolMkv
import purple.night.videopriva.utils.gone
import purple.night.videopriva.utils.invisible
import purple.night.videopriva.utils.mkvSet
import purple.night.videopriva.utils.showToastLongDeBug
import purple.night.videopriva.utils.shuDot
import purple.night.videopriva.utils.visible

/**
 * Home fragment. initialize wires the entry click handlers, onResume schedules the native ad, and
 * the result launchers carry the gate decisions back after the paid page closes.
 */
class HomeFragment : BaseFragment<FragmentHomeBinding>() {


    /**
     * Supplies per-video-type task info (rewardedCount, progress) and advances progress after a
     * reward; the task window and the reward flow both read and write through it.
     */
    internal val viewModel: HomeViewModel by viewModels()
    
    // 激励广告弹框引用
    private var rewardAdDialog: RewardAdDialog? = null

    /**
     * Receives the result of every paid page opened from this fragment; the VipInterceptor sent
     * out with the page is expected back in the "sub_page_interceptor_arg" extra.
     */
    private val subPayLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->

            Log.e("SHUGE_SDK_AD", "返回值: ${result.resultCode}")

            // Any result other than RESULT_OK ends here with only a debug toast, so no ad or
            // feature follows.
            if (result.resultCode != Activity.RESULT_OK) {
                context?.showToastLongDeBug("返回值" + result.resultCode)
                return@registerForActivityResult
            }

            // 拿到跳转页面前的拦截器
            val interceptorJson =
                result.data?.getStringExtra("sub_page_interceptor_arg")

            // Replaces the host activity's intent with an empty one on every OK result, before the
            // interceptor is parsed.
            requireActivity().intent = Intent()

            // Rebuilds the interceptor from the returned JSON; its feature and its optional string
            // extra drive every branch below.
            val interceptor =
                Gson().fromJson<VipInterceptor>(interceptorJson, VipInterceptor::class.java)
            Log.d("HomeFragment", "subPayLauncher: $interceptor")
            // Applies the same entry-9 paid-content check that initialize uses, so the VIP button
            // is hidden on return if that check now fails.
            if (!PaidPageUtil.shouldShowPaidContent(9)) {
                binding.flMainVipApply.invisible() // 隐藏按钮
            }

            // The feature's entryId is the code that PaidPageUtil uses to decide whether this
            // feature needs an ad.
            var entryId =interceptor.feature.entryId

            // 该功能需要显示广告且配置了激励广告位时，弹出激励广告弹框
            if (PaidPageUtil.shouldShowAd(entryId) && (isHasReward() && interceptor.feature != Feature.MainScreenButton)) {
                // Reached only when an ad is required, a reward slot is configured, and the
                // feature is not the main VIP button, which never gets a reward offer after
                // payment.
                Log.d("HomeFragment", "subPayLauncher: $interceptor")
                val extra = interceptor.extra
                // For hot video, extra holds the grid position as text, set at the click site,
                // e.g. "2" becomes video type 2.
                if (interceptor.feature == Feature.HotVideo && extra != null) {
                    // 获取任务信息
                    val taskInfo = viewModel.getVideoTaskInfo(extra.toInt())
                    val rewardedCount = taskInfo.rewardedCount
                    Log.e("HomeFragment", "subPayLauncher: $rewardedCount", )
                    // A video type that has already earned a reward goes straight to the task
                    // window instead of the reward dialog.
                    if (rewardedCount > 0) {
                        // 已经完成过奖励，显示任务弹窗
                        showTaskDialog(extra.toInt())
                    } else {
                        // 首次观看，显示激励广告弹框
               
                        showRewardAdDialog(interceptor.feature, {
                            // Dismissing the reward dialog without confirming shows an
                            // interstitial for the same feature.
                            displayInterstitialAd(interceptor.feature)
                        }) {
                            // it is the dialog's isAuto flag, passed on to decide whether the
                            // rewarded ad plays automatically.
                            context?.showToastLongDeBug("精选视频${interceptor.feature.entryId},自动${it}")
                            // 直接显示激励广告
                            displayRewardedAdForFeature(interceptor, it)
                        }
                    }
                } else if (interceptorJson != null && interceptorJson.isNotEmpty()) {
                    // 显示激励广告弹框

                    showRewardAdDialog(interceptor.feature, {
                        // Same dismiss fallback as the hot-video branch: cancelling the offer
                        // leads to an interstitial.
                        displayInterstitialAd(interceptor.feature)
                    }) {
                        // Non-hot-video features reach this branch only when the returned JSON is
                        // non-empty.
                        context?.showToastLongDeBug("不是精选视频$interceptorJson")
                        // 是其他功能，直接显示激励广告
                        displayRewardedAdForFeature(interceptor, it)
                    }
                }
            }
        }

    /**
     * Opens the hot video list; the returned result is ignored.
     */
    private val hotVideoLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {

        }


    /**
     * True only when the ad config exists, its ad_id list has at least one entry, and that first
     * entry has a non-empty reward id. Later entries are not checked, so a reward id present only
     * in ad_id[1] still yields false.
     */
    private fun isHasReward(): Boolean {
        return ConfigHelper.configAdIdStyle != null && (ConfigHelper.configAdIdStyle?.ad_id?.isNotEmpty() == true && ConfigHelper.configAdIdStyle?.ad_id?.get(
            0
        )?.reward?.isNotEmpty() == true)
    }

    /**
     * Offers a retry after a failed payment. Both buttons close the window and report which one
     * was tapped.
     */
    private fun showPaymentFailedDialog() {

        // The window cannot be dismissed by an outside touch, so one of the two buttons must be
        // used.
        EasyWindow.with(requireActivity())
            .setContentView(R.layout.dialog_payment_failed)
            .setOutsideTouchable(false)
            .setBackgroundDimAmount(0.5F)
            .setOnClickListener(R.id.btn_ok) { window, view ->
                // 关闭弹框
                window.cancel()
                // Reports the "ok" choice only; nothing else follows this button.
                ReportUtil.shuDotPaidFailPop("ok")
            }
            .setOnClickListener(R.id.btn_go_sub) { window, view ->
                // 关闭弹框
                window.cancel()
                // Reports "sub" before the paid-page checks, so the tap is recorded even when no
                // page opens.
                ReportUtil.shuDotPaidFailPop("sub")
                // 跳转会员页面
                if (PaidPageUtil.shouldShowPaidContent(1)) {
                    // 检查用户是否已经是VIP
                    val isVip = ConfigHelper.isVip.value

                    // Only an explicit false opens the paid page; a VIP user, or a VIP value that
                    // is still null, gets no page.
                    if (isVip == false) {
                        requireContext().run {
                            PaidPageUtil.launchPaidPage(
                                this,
                                subPayLauncher,
                                VipInterceptor(Feature.PaymentFailedSub)
                            )
                        }
                    }
                }

            }
            .apply {
                // Runs while the window is being built, so the show event is reported just before
                // show() is called.
                ReportUtil.shuDotFailPaidShow()
            }
            .show()
    }

    /**
     * Supplies the view binding that BaseFragment uses for this screen.
     */
    override fun createBinding(inflater: LayoutInflater): FragmentHomeBinding {
        return FragmentHomeBinding.inflate(inflater)
    }

    /**
     * Sets up entry visibility and click handlers, then starts the organic observer and the
     * first-start check.
     */
    override fun initialize(savedInstanceState: Bundle?) {
        binding.run {
            // On the channel this check detects, the icon-replacement entry is removed entirely.
            if (MetaDataUtil.isXiaomiChannel(requireContext())) {
                replaceAppIconLayout.gone() // 隐藏替换应用图标入口
            }

            // 设置播放加密入口的背景
            ResManagerUtils.setBackgroundResourcePlayerEncryptLayout(
                requireContext(),
                playerEncryptLayout,
                binding.tvEncryption
            )

            // Hides both the hot video heading row and the grid, so no empty section remains.
            if (PaidPageUtil.showShowHotVideoEntry().not()) {
                flHotVideoTab.gone()
                llHot.gone()
            }
            // 私密的影片
            binding.privacyFilmLayout.setOnClickListener {

                // Records that the user has opened a feature; from then on showFlowAd no longer
                // skips the native ad on first startup.
                mkvSet("key_NO_first_show_flow",true)

                startFeatureOrIntercept(
                    VipInterceptor(
                        Feature.PrivacyFilm
                    )
                )
            }

            // 私密的图片
            binding.privacyGalleryLayout.setOnClickListener {

                mkvSet("key_NO_first_show_flow",true)

                startFeatureOrIntercept(
                    VipInterceptor(
                        Feature.PrivacyGallery
                    )
                )

            }

            // 播放加密
            binding.playerEncryptLayout.setOnClickListener {

                mkvSet("key_NO_first_show_flow",true)

                startFeatureOrIntercept(
                    VipInterceptor(
                        Feature.PlayerEncrypt
                    )
                )

            }

            // 替换应用图标
            binding.replaceAppIconLayout.setOnClickListener {

                mkvSet("key_NO_first_show_flow",true)

                startFeatureOrIntercept(
                    VipInterceptor(
                        Feature.ReplaceAppIcon
                    )
                )
            }

            // 热门视频
            binding.rvHotVideoTab.run {
                // Three columns match the three fixed entries in mainHotVideoEntries, giving one
                // row.
                val spanCount = 3
                layoutManager = GridLayoutManager(
                    requireContext(),
                    spanCount
                )
                // Applies 8dp and 0dp as the two spacing values between grid cells.
                addItemDecoration(GridDecoration(8.dpToPx, 0.dpToPx))

                val mainHotVideoEntryAdapter = MainHotVideoEntryAdapter()

                // position is the tapped cell (0 to 2). It travels as the interceptor extra and
                // becomes the list index or video type later.
                mainHotVideoEntryAdapter.setOnItemClickListener { adapter, view, position ->

                    mkvSet("key_NO_first_show_flow",true)

                    // Hot video is reported here because startFeatureOrIntercept skips the report
                    // for this feature, so each tap is counted once.
                    shuDot("main_function", mapOf("sub_function" to Feature.HotVideo.entryId))

                    // Records the tap as a use of an available feature, as startFeatureOrIntercept
                    // also does.
                    UserActionUtil.setClickAvailableFunction()

                    // 是否检查付费订阅
                    if (PaidPageUtil.shouldShowPaidContent(Feature.HotVideo.entryId)) {
                        requireContext().run {
                            PaidPageUtil.launchPaidPage(
                                this,
                                subPayLauncher,
                                VipInterceptor(
                                    Feature.HotVideo,
                                    extra = position.toString()
                                )
                            )
                        }

                    } else if (PaidPageUtil.shouldShowAd(Feature.HotVideo.entryId)) {
                        // This path still falls back to a direct launch inside
                        // startFeatureOrIntercept when no reward slot is configured.
                        startFeatureOrIntercept(
                            VipInterceptor(
                                Feature.HotVideo, extra = position.toString()
                            )
                        )
                    } else {
                        // Neither payment nor an ad is required, so the list opens at the tapped
                        // position.
                        requireContext().run {
                            HotVideoListActivity.launch(
                                this,
                                hotVideoLauncher,
                                position
                            )
                        }
                    }

                }

                // The companion getter builds a fresh list on each access, so icons are read from
                // ResManagerUtils at this point.
                mainHotVideoEntryAdapter.submitList(mainHotVideoEntries)
                adapter = mainHotVideoEntryAdapter
            }

            // 开启付费内容时，点击进入订阅页面，否则隐藏按钮
            if (PaidPageUtil.shouldShowPaidContent(9)) {
                // The click handler is attached only when entry-9 paid content is enabled; the
                // button opens the paid page for the main screen button.
                binding.flMainVipApply.setOnClickListener {
                    // Reports the button tap before the paid page opens.
                    shuDot("main_function", mapOf("sub_function" to Feature.MainScreenButton.entryId))
                    requireContext().run {
                        PaidPageUtil.launchPaidPage(
                            this,
                            subPayLauncher,
                            VipInterceptor(Feature.MainScreenButton)
                        )
                    }
                }
            } else {
                // invisible keeps the button's layout space, unlike gone, so the surrounding
                // layout does not shift.
                binding.flMainVipApply.invisible() // 隐藏按钮
            }

            // Repeats the channel check from the top of this block.
            if (MetaDataUtil.isXiaomiChannel(requireContext())) {
                binding.replaceAppIconLayout.gone() // 隐藏替换应用图标入口
            }

        }
        // The observer is registered first, then the first-start check is posted to run after
        // layout.
        createObserve()
        // Posted, so it runs after the hot video grid has been laid out.
        showPaymentFailedDialogOnFirstStart()
    }

    /**
     * On every resume the native ad is scheduled, subject to the checks in showFlowAd.
     */
    override fun onResume() {
        super.onResume()
        // Runs before the flag below is cleared, so only the first resume after startup can be
        // skipped.
        showFlowAd()


        // 重置第一次启动不显示广告的标志
        ConfigHelper.firstStartupNoAd = false
        
    }

    /**
     * Schedules a native ad in adContainer for non-VIP users. Each resume schedules a new request.
     */
    private fun showFlowAd() {
        // 首次启动且还未点击过功能入口时，不显示信息流广告
        val isFirstStartupNoAd = ConfigHelper.firstStartupNoAd
        val hasOpenedFeature = getBoolMkv("key_NO_first_show_flow",false)

        // Skips only when both conditions hold. For example, if firstStartupNoAd is true and no
        // entry has been tapped, there is no ad. If an entry was tapped earlier, the ad still
        // shows on first startup.
        if (isFirstStartupNoAd && !hasOpenedFeature) {
            return
        }

        // 检查是否为VIP用户
        val isVip = ConfigHelper.isVip.value
        // A null VIP value is treated like a VIP user, and no ad is requested.
        if (isVip == false) {
            // The request runs 3000 ms later on adContainer's handler; its shown and failed
            // callbacks are reported as native main-screen ads.
            binding.adContainer.postDelayed({
                ShugeSdk.adHelper?.showNativeAd(
                    requireActivity(),
                    binding.adContainer,
                    onAdShow = { adInfo ->
                        ReportUtil.adNativeShow(
                            adInfo,
                            Feature.MainScreen,
                            ReportUtil.DotAdType.Native
                        )

                    },
                    onAdFailed = { _, error ->
                        ReportUtil.adFail(
                            error?.errorCode,
                            error?.message,
                            Feature.MainScreen,
                            ReportUtil.DotAdType.Native
                        )
                    }
                )
            }, 3000)
        }

    }

    /**
     * No extra data loading is needed; setup happens in initialize.
     */
    override fun initData() {
    }

    /**
     * Shows the payment-failed window at most once per install, on the first start, when paid
     * content is enabled for the startup entry.
     */
    private fun showPaymentFailedDialogOnFirstStart() {
        val rvHotVideoTab = binding.rvHotVideoTab
        // Deferred through the grid's post so the window opens after the first layout pass.
        rvHotVideoTab.post {
            val firstStart: Boolean = getBoolMkv("KEY_FIRST_START", true)
            if (firstStart && PaidPageUtil.shouldShowPaidContent(Feature.StartUp.entryId)) {
                // The first-start flag is cleared before the config is read. If configEnterProcess
                // is null on that first start, the window is never shown, even on later starts.
                mkvSet("KEY_FIRST_START", false)
                val enterProcessBean: EnterProcessBean = ConfigHelper.configEnterProcess ?: return@post
                // The config switch fail_paid_switch decides whether the window appears at all.
                if (enterProcessBean.fail_paid_switch) {
                    showPaymentFailedDialog()
                }
            }
        }
    }


    /**
     * Holds the fixed hot video entry data, which needs no fragment instance.
     */
    companion object {
        /**
         * Builds the three grid entries with ids 0 to 2. The second icon comes from
         * ResManagerUtils only when that list has at least 3 items; otherwise each entry gets 0.
         */
        val mainHotVideoEntries: List<MainHotVideoEntryItem>
            get() {
                val mainHotVideoEntryItemIconList =
                    ResManagerUtils.getMainHotVideoEntryItemIconList()
                return listOf(
                    MainHotVideoEntryItem(
                        0, R.mipmap.ic_hot_video_entry_1,
                        if (mainHotVideoEntryItemIconList.size >= 3) mainHotVideoEntryItemIconList[0] else 0,
                        "すてき素晴らしさ"
                    ),
                    MainHotVideoEntryItem(
                        1, R.mipmap.ic_hot_video_entry_2,
                        if (mainHotVideoEntryItemIconList.size >= 3) mainHotVideoEntryItemIconList[1] else 0,
                        "艶やかはなやか"
                    ),
                    MainHotVideoEntryItem(
                        2, R.mipmap.ic_hot_video_entry_3,
                        if (mainHotVideoEntryItemIconList.size >= 3) mainHotVideoEntryItemIconList[2] else 0,
                        "色気キラキラ"
                    )
                )
            }
    }

    /**
     * Keeps the hot video section in step with ConfigHelper.isOrganic for as long as the view
     * lives.
     */
    private fun createObserve() {
        ConfigHelper.isOrganic.observe(viewLifecycleOwner) { isOrganic ->
            if (isOrganic) {
                // Organic users never see the hot video heading or grid.
                binding.llHot.gone()
                binding.flHotVideoTab.gone()
            } else {
                // The visibility event is reported once per install, guarded by a persisted flag.
                if (!getBoolMkv(isReportHotViewVisibleKey, false)) {
                    shuDot("hot_video_visible")
                    mkvSet(isReportHotViewVisibleKey, true)
                }
                binding.llHot.visible()
                binding.flHotVideoTab.visible()
            }
        }
    }

    /**
     * Persisted flag key that records whether the hot video visibility event has already been
     * reported.
     */
    private val isReportHotViewVisibleKey = "isReportHotViewVisibleKey"


    /**
     * Decides for one interceptor whether to open the paid page, offer a rewarded ad, or start the
     * feature directly, in that order of priority.
     */
    private fun startFeatureOrIntercept(interceptor: VipInterceptor) {
        UserActionUtil.setClickAvailableFunction()
        // Hot video is excluded because its grid click already reports the tap.
        if (interceptor.feature != Feature.HotVideo) {
            shuDot("main_function", mapOf("sub_function" to interceptor.feature.entryId))
        }

        val code=interceptor.feature.entryId

        // Paid content wins. The interceptor goes with the page and comes back through
        // subPayLauncher.
        if (PaidPageUtil.shouldShowPaidContent(code)) {
            requireContext().run {
                PaidPageUtil.launchPaidPage(
                    this,
                    subPayLauncher,
                    interceptor
                )
            }

        } else if (PaidPageUtil.shouldShowAd(code) && isHasReward()) {
            // extra is the grid position for hot video and is unused for the other features.
            val extra = interceptor.extra

            // Hot video requires extra to be set; the grid click always supplies it as the
            // position.
            if (interceptor.feature == Feature.HotVideo) {
                // 获取任务信息
                val taskInfo = viewModel.getVideoTaskInfo(extra!!.toInt())
                val rewardedCount = taskInfo.rewardedCount
                // A positive rewardedCount means this video type was rewarded before, so progress
                // is shown instead of a new offer.
                if (rewardedCount > 0) {
                    // 已经完成过奖励，显示任务弹窗
                    showTaskDialog(extra.toInt())
                } else {
                    // 首次观看，显示激励广告弹框
                    showRewardAdDialog(interceptor.feature, {
                        // Cancelling the offer falls back to an interstitial for this feature.
                        displayInterstitialAd(interceptor.feature)
                    }) {
                        context?.showToastLongDeBug("功能拦截精选${interceptor.feature.entryId},自动${it}")
                        // 直接显示激励广告
                        displayRewardedAdForFeature(interceptor, it)
                    }
                }
            } else {
                // 显示激励广告弹框
                showRewardAdDialog(interceptor.feature, {
                    // Same as the hot-video branch: dismissing shows an interstitial, and
                    // confirming shows the rewarded ad.
                    displayInterstitialAd(interceptor.feature)
                }) {
                    context?.showToastLongDeBug("功能拦截哈哈${interceptor.feature.entryId},自动${it}")
                    // 直接显示激励广告
                    displayRewardedAdForFeature(interceptor, it)
                }
            }

        } else {
            // 无需付费也无需看激励广告，直接进入功能
            startFeatureActivity(interceptor)
        }
    }

    /**
     * 显示激励广告弹框
     * @param onDismiss 弹框的取消回调
     * @param onConfirm 弹框的确认回调，参数表示是否自动播放广告
     */
    private fun showRewardAdDialog(feature: Feature, onDismiss: () -> Unit = {}, onConfirm: (isAuto:Boolean) -> Unit = {}) {
        // The dialog is stored so that dismissRewardAdDialog can close it once the rewarded ad is
        // on screen. A new call replaces the earlier reference.
        rewardAdDialog = RewardAdDialog(
            requireActivity(),
            feature,
            onDismiss = onDismiss,
            onConfirm = onConfirm
        )
        // Logs the newly created dialog so it can be matched with the close log.
        Log.e("SHUGE_SDK_AD ", "RewardAdDialog创建弹框:$rewardAdDialog")
        // Shown on the host activity rather than inside the fragment's view.
        rewardAdDialog?.show()
    }

    /**
     * 关闭激励广告弹框
     */
    fun dismissRewardAdDialog() {
        // Called from the rewarded ad's onShown callback.
        Log.e("SHUGE_SDK_AD ", "RewardAdDialog关闭弹框:$rewardAdDialog")
        // Only a showing dialog is cancelled and cleared; otherwise the reference is kept.
        if (rewardAdDialog?.isShowing == true) {
            Log.e("SHUGE_SDK_AD ", "RewardAdDialog关闭弹框进来了:$rewardAdDialog")
            rewardAdDialog?.cancel()
            rewardAdDialog = null
        }
    }

    /**
     * 显示任务弹窗
     */
    internal fun showTaskDialog(videoType: Int) {
        // Builds the progress window for one video type. rewardedCount selects the wording: 1
        // gives "资源解锁进度已达" with the first description, and 2 gives the 50G description with a
        // "已解锁…G" title.
        val taskInfo = viewModel.getVideoTaskInfo(videoType)
        val rewardedCount = viewModel.getVideoTaskInfo(videoType).rewardedCount
        Log.e("HomeFragment", "showTaskDialog: $rewardedCount", )
        // When rewardedCount is 1, progress is cut to an integer before formatting; otherwise it
        // is printed as stored.
        val progress = if (rewardedCount == 1) taskInfo.progress.toInt() else taskInfo.progress
        // A new random size from 10 to 40 is drawn each time the window opens, so the displayed
        // value changes between openings.
        val size = (10..40).random()
        val title = when {
            rewardedCount < 2 -> "资源解锁进度已达"
            else -> "已解锁${size}G视频资源"
        }
        val description = when(rewardedCount) {
            1 -> "还差一点，再看一个视频吧～"
            2 -> "即将解锁50G资源，再看一个视频吧~"
            else -> "还差一点点，继续加油!"
        }
        val progressText = "$progress%"
        
        EasyWindow.with(requireActivity()).apply {
            setContentView(R.layout.dialog_hot_video_task)
            setText(R.id.progressText, progressText)
            setText(R.id.title, title)
            setText(R.id.description, description)
            val progressBar = findViewById<ProgressBar>(R.id.progressBar)
            progressBar.max = 100
            progressBar.progress = progress.toInt()
            setOutsideTouchable(false)
            setBackgroundDimAmount(0.5F)
            // Confirm plays another rewarded ad without closing this window; the callbacks update
            // the same window in place.
            setOnClickListener(R.id.confirm_button) { window, view ->

                object : RewardedAdShowCallback {

                    override fun onRewarded(adInfo: CustomAdInfo?) {
                        super.onRewarded(adInfo)
                        // The task progress advances only when the ad grants its reward.
                        viewModel.rewardVideoTaskProgress(videoType)
                    }

                    // After the ad closes, the window re-reads the task and refreshes its text and
                    // bar, whether or not a reward was granted.
                    override fun onDismissed() {
                        super.onDismissed()
                        val taskInfo =
                            viewModel.getVideoTaskInfo(videoType)
                        val progress = taskInfo.progress
                        val progressText = "$progress%"
                        // 更新弹窗进度
                        this@apply.setText(R.id.progressText, progressText)
                        progressBar.progress = progress.toInt()

                    }
                }.let {
                    // The host must be MainActivity, because the cast fails otherwise; the ad is
                    // always shown as non-automatic.
                    val mainActivity = requireActivity() as MainActivity
                    mainActivity.showRewardedAd(
                        Feature.HotVideo,
                        it,
                        isAuto = false
                    )
                }

            }
            // Cancel only closes the window; task progress is unchanged.
            setOnClickListener(R.id.cancel) { window, view ->
                // 点击取消按钮
                window.cancel()
            }
            show()
        }
    }

    /**
     * 显示插屏广告
     */
    private fun displayInterstitialAd(feature: Feature) {
            // Interstitials are shown through the host activity, which must be MainActivity.
            val mainActivity = requireActivity() as MainActivity
            mainActivity.showInterstitialAd(feature)
        
    }

    /**
     * Plays a rewarded ad for the feature and acts when it closes. isRewarded is captured by the
     * callbacks so onDismissed can tell a completed ad from an early close.
     */
    private fun displayRewardedAdForFeature(interceptor: VipInterceptor, isAuto: Boolean = false) {
        var isRewarded = false
        object : RewardedAdShowCallback {
            /**
             * The reward dialog closes as soon as the ad appears, not when the user confirms.
             */
            override fun onShown(adInfo: CustomAdInfo?) {
                super.onShown(adInfo)
                // 广告展示时关闭激励广告弹框
                dismissRewardAdDialog()
            }

            override fun onRewarded(adInfo: CustomAdInfo?) {
                super.onRewarded(adInfo)
                // Set only by the reward event; if the ad closes first, the flag stays false.
                isRewarded = true
            }

            /**
             * The feature is unlocked only after the ad closes, and only if the reward arrived
             * first.
             */
            override fun onDismissed() {
                super.onDismissed()
                if (isRewarded) {
                    if (interceptor.feature != Feature.HotVideo) {
                        // Non-hot-video features start right after a rewarded ad.
                        startFeatureActivity(interceptor)

                    } else {
                        // 热门视频：增加任务进度并显示任务弹窗
                        val videoType = interceptor.extra ?: "0"
                        // A missing extra is treated as video type 0; progress advances before the
                        // window opens, so the window shows the new value.
                        viewModel.rewardVideoTaskProgress(videoType.toInt())
                        showTaskDialog(videoType.toInt())
                    }
                } else {
                    // Closing before the reward only shows this toast; the feature is not opened.
                    Toast.makeText(requireContext(), "广告提前关闭", Toast.LENGTH_SHORT).show()
                }
            }
        }.let {
            val mainActivity = requireActivity() as MainActivity
            mainActivity.showRewardedAd(
                interceptor.feature,
                it,
                isAuto = isAuto
            )
        }
    }

    /**
     * Maps each feature to its screen. Any feature not listed here (for example MainScreenButton)
     * starts nothing.
     */
    internal fun startFeatureActivity(interceptor: VipInterceptor) {
        when (interceptor.feature) {
            // FROM_SET is sent as true whenever this screen is opened from the home entry.
            Feature.PlayerEncrypt -> {
                // 播放加密
                requireActivity().startActivity(
                    Intent(
                        requireContext(),
                        PlayerEncryptActivity::class.java
                    ).putExtra("FROM_SET", true)
                )
            }

            Feature.ReplaceAppIcon -> {
                // 替换app图标
                requireActivity().startActivity(
                    Intent(
                        requireContext(),
                        SelectLogoActivity::class.java
                    )
                )
            }

            // A missing extra opens the list at index 0.
            Feature.HotVideo -> {
                // 热门视频
                val index = interceptor.extra?.toInt() ?: 0
                requireContext().run {
                    HotVideoListActivity.launch(
                        this,
                        hotVideoLauncher,
                        index
                    )
                }

            }

            // Both privacy entries open the same folder screen, and media_type selects the film
            // set.
            Feature.PrivacyFilm -> {
                // 私密的影片
                requireActivity().startActivity(
                    Intent(
                        requireContext(),
                        MediaFoldersActivity::class.java
                    ).putExtra("media_type", "film_privacy")
                )
            }

            // Here media_type selects the gallery set.
            Feature.PrivacyGallery -> {
                // 私密的图片
                requireActivity().startActivity(
                    Intent(
                        requireContext(),
                        MediaFoldersActivity::class.java
                    ).putExtra("media_type", "gallery_privacy")
                )
            }

            else -> {

            }
        }
    }

    /**
     * Removes the organic observer tied to this view's lifecycle owner when the view is destroyed.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        ConfigHelper.isOrganic.removeObservers(viewLifecycleOwner)
    }

    /**
     * No extra cleanup is done beyond the base class.
     */
    override fun onDestroy() {
        super.onDestroy()

    }
}
