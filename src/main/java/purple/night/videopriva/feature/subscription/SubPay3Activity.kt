/*
 * Shows a subscription paywall, lets the user pick one of up to two SKUs and pays for it through
 * Alipay, then returns to the caller. initialize parses the style and interceptor JSON from the
 * intent, builds the product list from the configured SKU ids, fills the two price cards and
 * starts the animations. currentProduct is the state every pay path shares: the cards, the main
 * button and the retention dialog set or read it, and goAlipayPayment hands it to subscribe, whose
 * order string goes to AlipayUtil.pay. The result comes back through payHandler. Every exit goes
 * through finishWithData.
 */
package purple.night.videopriva.feature.subscription

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Paint
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.DisplayMetrics
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.widget.Toast
import androidx.activity.addCallback
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.Gson
import com.hjq.window.EasyWindow
import kotlinx.coroutines.launch
import java.util.Locale
import purple.night.videopriva.AppVP
import purple.night.videopriva.R
import purple.night.videopriva.adapter.MemberPriorityAdapter
import purple.night.videopriva.base.BaseActivity
import purple.night.videopriva.bean.Feature
import purple.night.videopriva.bean.PaidSkuBean
import purple.night.videopriva.bean.PaidStyleBean
import purple.night.videopriva.bean.ParamOrderStr
import purple.night.videopriva.bean.VipInterceptor
import purple.night.videopriva.databinding.ActivitySubPay3Binding
import purple.night.videopriva.repo.RemoteRepository
import purple.night.videopriva.utils.AlipayUtil
import purple.night.videopriva.utils.ConfigHelper
import purple.night.videopriva.utils.H5Activity
import purple.night.videopriva.utils.PaidPageUtil
import purple.night.videopriva.utils.getBoolMkv
import purple.night.videopriva.utils.getStrMkv
import purple.night.videopriva.utils.mkvSet
import purple.night.videopriva.utils.shuDot
import purple.night.videopriva.utils.setSpannableText
import purple.night.videopriva.utils.gone
import purple.night.videopriva.utils.visible
import purple.night.videopriva.utils.invisible
import purple.night.videopriva.utils.dpToPx
import purple.night.videopriva.widget.AnimationUtils

class SubPay3Activity : BaseActivity<ActivitySubPay3Binding>() {
    /**
     * The SKU that the next payment charges; the card clicks and the retention dialog change it,
     * and when it is null goAlipayPayment only shows a failure toast.
     */
    private var currentProduct: PaidSkuBean.Product? = null
    private val memberPriorityAdapter: MemberPriorityAdapter by lazy {
        MemberPriorityAdapter()
    }

    /**
     * Parsed from the launch intent and sent back unchanged as JSON by finishWithData, so the
     * caller gets the same object it passed in.
     */
    private var mVipInterceptor: VipInterceptor? = null
    private var remoteRepository: RemoteRepository? = null
    /**
     * Parsed style config; a null value hides nothing here, but it makes goAlipayPayment skip the
     * payment.
     */
    private var subConfig: PaidStyleBean.SubConfig? = null

    /**
     * Main-thread handler for the delayed restarts of the scale animation; onDestroy clears all of
     * its callbacks.
     */
    private val handler = Handler(Looper.getMainLooper())

    /**
     * Daily price text set by setEveryDayPrice; "0.01" stays when a product's cycle matches no
     * known MemberType.
     */
    private var everyDayPrice = "0.01"

    /**
     * True when this entry id was already in the stored sub_show_entry list at launch; each event
     * reports its negation as is_first_time.
     */
    private var containsEntry = false
    private var entryId = 0

    /**
     * Products in the order of the merged SKU id list, so index 0 fills the first card and index 1
     * fills the second.
     */
    private val products = mutableListOf<PaidSkuBean.Product>()

    /**
     * Receives the Alipay result that AlipayUtil.pay posts here; returning true marks the message
     * handled, including after a parse exception.
     */
    private val payHandler = Handler { msg ->
        try {
            val payResult = AlipayUtil.parseAlipayResponse(msg.obj)
            // On success the VIP state is set, paySuccessMap (filled by goAlipayPayment) is
            // reported and the page finishes; on failure the page stays open so the user can try
            // again.
            if (payResult.isSuccess()) {
                dismissRetentionDialog()
                shuDot("sub_pay_success", paySuccessMap)
                ConfigHelper.updateVipState(true)
                Toast.makeText(baseContext, "支付成功，恭喜您已成为VIP用户", Toast.LENGTH_SHORT).show()
                finishWithData()
            } else {
                Toast.makeText(baseContext, "支付失败", Toast.LENGTH_SHORT).show()
                shuDotSubApplyError(entryId, "支付失败${payResult.isSuccess()}")
            }

        } catch (e: Exception) {
            shuDotSubApplyError(entryId, "支付失败异常${e.message}")
            e.printStackTrace()
        }
        true
    }

    /**
     * Created on first use, so the window is only built when a payment request starts.
     */
    private val loadingDialog by lazy {
        EasyWindow.with(this)
            .setContentView(R.layout.dialog_loading)
            .setOutsideTouchable(false)
            .setBackgroundDimAmount(0.5f)
    }

    /**
     * Built lazily on the first close tap that qualifies for retention; the apply block below runs
     * once, so the show event and the animations are set up only at creation and not on later
     * shows.
     */
    private val retentionDialog by lazy {
        EasyWindow.with(this)
            .setContentView(R.layout.dialog_retention)
            .setOutsideTouchable(false)
            .setBackgroundDimAmount(0.5f)
            .setOnClickListener(R.id.btn_use_for_life) { window, _ ->
                shuDotSubButtonClick(Feature.RetentionDialog.entryId)
                // Charges currentProduct, which the close handler sets to the retain SKU just
                // before showing this dialog.
                goAlipayPayment(Feature.RetentionDialog.entryId, containsEntry, subConfig)
            }
            .setOnClickListener(R.id.img_close) { window, v ->
                shuDotSubCloseClick(Feature.RetentionDialog.entryId)
                // Closing the retention dialog leaves the whole page, not just the dialog.
                finishWithData()
                window.cancel()
            }.apply {
                val spannableTextview = findViewById<AppCompatTextView>(R.id.tv_name)
                // Posted so the show event fires after the dialog's views are attached.
                spannableTextview.post {
                    shuDotSubShow(Feature.RetentionDialog.entryId)
                }
                spannableTextview.setSpannableText(
                    "每天只要1分钱",
                    "1分钱",
                    ContextCompat.getColor(context, R.color.c_573CFF),
                    ContextCompat.getColor(context, R.color.c_100C0D)
                )
                val sweepImageView = findViewById<View>(R.id.image_sweep_up)
                val button = findViewById<View>(R.id.btn_use_for_life)
                // Deferred until the button has a measured width, which the sweep distance needs:
                // a 300 px button at density 3 slides 300 - 135 = 165 px.
                button.post {
                    setupBtnUseForLifeAnimation(button)
                    startSlideAnimation(sweepImageView, button.width - AnimationUtils.dpToPx(45, button.context))
                }
            }
    }

    private var scaleAnimator: ValueAnimator? = null

    override fun createBinding(inflater: LayoutInflater): ActivitySubPay3Binding {
        return ActivitySubPay3Binding.inflate(inflater)
    }

    override fun initialize(savedInstanceState: Bundle?) {
        // Reports a request_fail for the three paid configs when the stored config_save flag is
        // not set.
        if (!"config_save".getBoolMkv()) {
            shuDot(
                "request_fail",
                mapOf(
                    "config_name" to "lightspeed_paid_switch,lightspeed_paid_sku,lightspeed_paid_style"
                )
            )
        }
        // Back presses also go through finishWithData, so the caller always receives a RESULT_OK
        // with the interceptor.
        onBackPressedDispatcher.addCallback {
            finishWithData()
        }
        remoteRepository = AppVP.remoteRepository
        val subPageStyleArg = intent.getStringExtra("sub_page_style_arg")
        subConfig = Gson().fromJson(subPageStyleArg, PaidStyleBean.SubConfig::class.java)
        val subPageInterceptorArg = intent.getStringExtra("sub_page_interceptor_arg")
        mVipInterceptor = Gson().fromJson(subPageInterceptorArg, VipInterceptor::class.java)
        // The intent must carry sub_page_interceptor_arg; without it the parsed interceptor is
        // null and the !! throws.
        entryId = mVipInterceptor!!.feature.entryId

        containsEntry = "sub_show_entry".getStrMkv().contains(entryId.toString())
        shuDotSubShow(entryId)
        if (!containsEntry) {
            // Appends "_<id>" to the stored list, so a later launch from the same entry finds it
            // and sets containsEntry.
            mkvSet("sub_show_entry", "sub_show_entry".getStrMkv() + "_${entryId}")
        }
        binding.closeIv.let {
            it.setImageResource(if (subConfig?.sub_close == 2) R.mipmap.ic_close_5 else R.mipmap.ic_close)
            it.setOnClickListener {
                // The retention dialog appears only when PaidPageUtil allows it, the entry is not
                // PaymentFailedSub and retain_sku has at least one id; otherwise the tap logs a
                // close and finishes.
                if (PaidPageUtil.shouldShowPaidContentRetention(1)
                    && entryId != Feature.PaymentFailedSub.entryId
                ) {
                    val isNotEmpty = subConfig?.retain_sku?.isNotEmpty() == true
                    if (isNotEmpty) {
                        // Only the first retain id is used; if it matches no loaded product, the
                        // total shows 0 and currentProduct becomes null.
                        val firstItem: Int? = subConfig?.retain_sku?.get(0)
                        val retainProduct =
                            products.firstOrNull { firstItem != null && firstItem == it.id }
                        retentionDialog.apply {
                            setText(
                                R.id.tv_total_price,
                                String.format(
                                    getString(R.string.total_price),
                                    retainProduct?.amount?.formatWithoutZero() ?: 0
                                )
                            )
                            (retainProduct ?: products.firstOrNull())?.let { setEveryDayPrice(it) }
                            setText(
                                R.id.tv_every_day_the_price,
                                "¥0.01"
                            )
                        }.run {
                            // Guards against a second show, and therefore against resetting
                            // currentProduct, while the dialog is already open.
                            if (retentionDialog.isShowing.not()) {
                                currentProduct = retainProduct
                                retentionDialog.show()
                            }
                        }
                        return@setOnClickListener
                    }
                }
                shuDotSubCloseClick(entryId)
                finishWithData()
            }
        }

        binding.memberTv.let {
            it.paintFlags = it.paintFlags or Paint.UNDERLINE_TEXT_FLAG
            it.setOnClickListener {
                startActivity(
                    Intent(
                        this@SubPay3Activity,
                        H5Activity::class.java
                    ).putExtra("url_type", "MEMBER_AGREEMENT")
                )
            }
        }

        // Style 3 shows a two-column benefit grid with a looping bundled video; every other value,
        // including a null config, shows a vertical list and a static picture.
        when (subConfig?.sub_style) {
            3 -> {
                binding.styleRecyclerView.let {
                    it.adapter = memberPriorityAdapter.apply {
                        submitList(getMemberPrioritiesByStyle(subConfig?.sub_style ?: 0))
                    }
                    it.layoutManager = GridLayoutManager(it.context, 2)
                }
                binding.picBeautyIv.gone()
                binding.playView.visible()
                val videoUri =
                    Uri.parse("android.resource://$packageName/${R.raw.sub_video_2}")
                binding.playView.setVideoURI(videoUri)
                binding.playView.start()
                binding.playView.setOnPreparedListener { mp ->
                    mp.isLooping = true
                }
                binding.styleImage1.setImageResource(R.mipmap.pic_vip_promt)
                binding.styleText1.text = "立即开启"
            }

            else -> {
                binding.styleRecyclerView.let {
                    it.layoutManager = LinearLayoutManager(it.context, RecyclerView.VERTICAL, false)
                    it.adapter = memberPriorityAdapter.apply {
                        submitList(getMemberPrioritiesByStyle(subConfig?.sub_style ?: 0))
                    }
                }
                binding.picBeautyIv.gone()
                binding.playView.gone()
                binding.pagePicIv.setImageResource(R.mipmap.ic_bg_pay_pic_1)
                binding.styleImage1.setImageResource(R.mipmap.ic_text_privacy)
                binding.styleText1.text = "你专属的"
            }
        }

        // Retain SKUs that sub_sku lacks are appended in their order, e.g. sub_sku [1,2] and
        // retain_sku [3,1] give [1,2,3], so the retain product can be looked up in products.
        val subSku = subConfig?.sub_sku?.toMutableList() ?: mutableListOf()
        val retainSku = subConfig?.retain_sku ?: arrayListOf()

        if (!subSku.containsAll(retainSku)) {
            for (item in retainSku) {
                if (!subSku.contains(item)) {
                    subSku.add(item)
                }
            }
        }
        products.clear()
        if (subSku.isNotEmpty()) {
            // Ids that match no product in ConfigHelper.configPaidSku are skipped silently, which
            // can leave fewer than two cards.
            for (item in subSku) {
                ConfigHelper.configPaidSku.products.firstOrNull { item == it.id }
                    ?.let { products.add(it) }
            }
        }

        // The first product is preselected: its card is marked selected and becomes
        // currentProduct, and its promotion label shows only when tag is 1.
        if (products.isNotEmpty()) {
            currentProduct = products[0]
            binding.firstItemPromoteTv.visibility = if (products[0].tag != 1) View.GONE else View.VISIBLE
            binding.memberPrice1Tv.text = "¥" + products[0].amount.formatWithoutZero()
            val memberType = MemberType.entries.firstOrNull { products[0].cycle == it.flag }
            binding.memberName1Tv.text = memberType?.desc ?: ""
            setEveryDayPrice(products[0])
            binding.memberPriceDay1Tv.text = everyDayPrice
            binding.itemLay1.isSelected = true
        } else {
            // invisible rather than gone, so the cards keep their space in the layout.
            binding.itemLay1.invisible()
            binding.itemLay2.invisible()
            binding.firstItemPromoteTv.invisible()
        }
        // The second card's price gets a cycle suffix, e.g. a YEAR product shows the price
        // followed by "/年"; an unknown cycle leaves an empty name and no suffix.
        if (products.size > 1) {
            val memberType = MemberType.entries.firstOrNull { products[1].cycle == it.flag }
            val valueName = when (memberType) {
                MemberType.WEEK -> "/周"
                MemberType.MONTH -> "/月"
                MemberType.SEASON -> "/季"
                MemberType.YEAR -> "/年"
                else -> ""
            }
            binding.memberName2Tv.text = memberType?.desc ?: ""
            binding.memberPrice2Tv.text = "¥" + products[1].amount.formatWithoutZero() + valueName
        } else {
            binding.itemLay2.invisible()
        }
        binding.openTvLayout.setOnClickListener {
            shuDotSubButtonClick(entryId)
            goAlipayPayment(entryId, containsEntry, subConfig)
        }
        // Each card toggles both selection states and moves currentProduct, so the main button
        // charges the highlighted card.
        binding.itemLay1.setOnClickListener {
            binding.itemLay1.isSelected = true
            binding.itemLay2.isSelected = false
            selectFirstProduct(products)
        }
        binding.itemLay2.setOnClickListener {
            binding.itemLay1.isSelected = false
            binding.itemLay2.isSelected = true
            if (products.size > 1) {
                currentProduct = products[1]
            }

        }
        // If the layout has already settled, the margin is computed at once; otherwise a one-shot
        // listener removes itself on the first layout pass, so the margin is adjusted only once.
        if (binding.contentLayout.isLaidOut && !binding.contentLayout.isLayoutRequested) {
            adjustContentLayoutPosition()
        } else {
            binding.contentLayout.addOnLayoutChangeListener(object :
                View.OnLayoutChangeListener {
                override fun onLayoutChange(
                    v: View, left: Int, top: Int, right: Int, bottom: Int,
                    oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int
                ) {
                    v.removeOnLayoutChangeListener(this)
                    adjustContentLayoutPosition()
                }
            })
        }
        createObserve()
        setupScaleAnimation(binding.openTvLayout)
        startAnimation()
        // The first button pulse starts 100 ms after setup; each later pulse is rescheduled from
        // onAnimationEnd.
        handler.postDelayed(
            {
                scaleAnimator?.start()
            },
            100
        )
    }

    /**
     * Divides the amount by the days in the cycle and formats the result with Locale.US so the
     * separator is always a dot, e.g. 30.0 for MONTH gives 30.0 / 30 = "1.00".
     */
    private fun setEveryDayPrice(productItem: PaidSkuBean.Product) {
        val memberType = MemberType.entries.firstOrNull { productItem.cycle == it.flag }
        val day = when (memberType) {
            MemberType.WEEK -> 7
            MemberType.MONTH -> 30
            MemberType.SEASON -> 90
            MemberType.YEAR -> 365
            else -> 0
        }
        everyDayPrice = if (day > 0) {
            String.format(Locale.US, "%.2f", (productItem.amount / day))
        } else {
            "0.01"
        }
    }

    /**
     * Like the other shuDot helpers, it sends an empty sub_stype for the retention dialog entry
     * and the configured sub_style for any other entry.
     */
    private fun shuDotSubCloseClick(entryId: Int) {
        shuDot(
            "sub_close_click", mapOf(
                "close_style" to subConfig?.sub_close,
                "sub_function" to entryId,
                "is_first_time" to !containsEntry,
                "sub_stype" to (if (entryId == Feature.RetentionDialog.entryId) "" else subConfig?.sub_style),
            )
        )
    }

    private fun shuDotSubButtonClick(entryId: Int) {
        shuDot(
            "sub_button_click", mapOf(
                "sub_function" to entryId,
                "is_first_time" to !containsEntry,
                "sub_stype" to (if (entryId == Feature.RetentionDialog.entryId) "" else subConfig?.sub_style),
                "sku_id" to currentProduct?.id,
                "price" to currentProduct?.amount
            )
        )
    }

    private fun shuDotSubApplyError(entryId: Int, reason: String) {
        shuDot(
            "sub_pop_fail", mapOf(
                "reason" to reason,
                "sub_function" to entryId,
                "is_first_time" to !containsEntry,
                "sub_stype" to (if (entryId == Feature.RetentionDialog.entryId) "" else subConfig?.sub_style),
                "sku_id" to currentProduct?.id,
                "price" to currentProduct?.amount
            )
        )
    }


    /**
     * Sends the whole configured sub_sku list as sku_id and the sku_ab value as price, since no
     * product is chosen yet at show time.
     */
    private fun shuDotSubShow(entryId: Int) {
        shuDot(
            "sub_show", mapOf(
                "sub_function" to entryId,
                "is_first_time" to !containsEntry,
                "sub_stype" to (if (entryId == Feature.RetentionDialog.entryId) "" else subConfig?.sub_style),
                "sku_id" to subConfig?.sub_sku,
                "price" to ConfigHelper.configPaidSku.sku_ab
            )
        )
    }

    private var paySuccessMap: Map<String, Any>? = null
    /**
     * Starts a payment only when both currentProduct and subConfig are set; a null subConfig makes
     * the call a silent no-op. The parameters shadow the fields of the same names.
     */
    private fun goAlipayPayment(entryId: Int, containsEntry: Boolean, subConfig: PaidStyleBean.SubConfig?) {
        if (currentProduct != null) {
            subConfig?.let {
                subscribe(
                    entryId,
                    currentProduct?.id.toString(),
                    currentProduct?.storeName ?: "",
                    currentProduct?.amount ?: 0.0
                )
                // Rebuilt on each attempt so a later success reports the entry and product of the
                // most recent request.
                paySuccessMap = mapOf(
                    "sub_function" to entryId,
                    "is_first_time" to !containsEntry,
                    "sub_stype" to (if (entryId == Feature.RetentionDialog.entryId) "" else it.sub_style),
                    "sku_id" to (currentProduct?.id ?: -1),
                    "price" to (currentProduct?.amount ?: 0)
                )
            }
        } else {
            Toast.makeText(baseContext, "FAILURE: Invalidate Item", Toast.LENGTH_SHORT).show()
        }
    }

    private fun selectFirstProduct(products: List<PaidSkuBean.Product>) {
        if (products.isNotEmpty()) {
            currentProduct = products[0]
        }
    }

    /**
     * 设置无缝缩放动画，适用于任何 View
     *
     * @param view 需要添加动画的 View
     */
    private fun setupScaleAnimation(view: View) {
        // Nine values evenly spaced over the animation fraction dip the button to 95% halfway
        // through and bring it back to full size by 800 ms. The end listener waits another 800 ms
        // before restarting, so the button pulses then rests.
        scaleAnimator = ValueAnimator.ofFloat(1f, 0.99f, 0.98f, 0.97f, 0.96f, 0.95f, 0.97f, 0.99f, 1f).apply {
            duration = 800
            addUpdateListener { animation ->
                val value = animation.animatedValue as Float
                view.scaleX = value
                view.scaleY = value
            }

            addListener(object : Animator.AnimatorListener {
                override fun onAnimationEnd(animation: Animator) {
                    // Reads the field rather than the closure's animator, so after onDestroy nulls
                    // it a pending restart does nothing.
                    handler.postDelayed({
                        scaleAnimator?.start()
                    }, 800L)
                }

                override fun onAnimationCancel(animation: Animator) {}
                override fun onAnimationRepeat(animation: Animator) {}
                override fun onAnimationStart(animation: Animator) {}
            })
        }
    }

    // 手势动画参数
    private val scaleMin = 1.0f
    private val scaleMax = 1.05f
    /**
     * Shared by all five hand animators so they stay in phase through each reverse cycle.
     */
    private val duration = 800L

    private fun startAnimation() {
        // 定义动画属性
        val scaleXAnimator = ObjectAnimator.ofFloat(binding.handImageView, View.SCALE_X, scaleMin, scaleMax).apply {
            // Qualified because inside apply the bare name refers to the animator's own duration
            // property.
            this.duration = this@SubPay3Activity.duration
            repeatCount = ValueAnimator.INFINITE
            repeatMode = ValueAnimator.REVERSE
        }

        val scaleYAnimator = ObjectAnimator.ofFloat(binding.handImageView, View.SCALE_Y, scaleMin, scaleMax).apply {
            duration = this@SubPay3Activity.duration
            repeatCount = ValueAnimator.INFINITE
            repeatMode = ValueAnimator.REVERSE
        }

        // Together with the scale and rotation animators, this moves the hand up to 20 dp right
        // and down and back, rotating between -20 and -15 degrees, as a tap gesture.
        val translationXAnimator = ObjectAnimator.ofFloat(binding.handImageView, View.TRANSLATION_X, 0F, 20.dpToPx.toFloat()).apply {
            duration = this@SubPay3Activity.duration
            repeatCount = ValueAnimator.INFINITE
            repeatMode = ValueAnimator.REVERSE
        }

        val translationYAnimator = ObjectAnimator.ofFloat(binding.handImageView, View.TRANSLATION_Y, 0F, 20.dpToPx.toFloat()).apply {
            duration = this@SubPay3Activity.duration
            repeatCount = ValueAnimator.INFINITE
            repeatMode = ValueAnimator.REVERSE
        }

        val rotationAnimator = ObjectAnimator.ofFloat(binding.handImageView, View.ROTATION, -20f, -15f).apply {
            duration = this@SubPay3Activity.duration
            repeatCount = ValueAnimator.INFINITE
            repeatMode = ValueAnimator.REVERSE
        }

        // 组合动画集
        val animatorSet = AnimatorSet().apply {
            playTogether(
                scaleXAnimator,
                scaleYAnimator,
                translationXAnimator,
                translationYAnimator,
                rotationAnimator
            )
        }

        // 启动动画集
        animatorSet.start()

    }

    private fun createObserve() {
        // Tied to the activity lifecycle; any switch to VIP, including one from another screen,
        // closes the page with a result.
        ConfigHelper.isVip.observe(this) { isVip ->
            if (isVip) {
                finishWithData()
            }
        }
    }

    /**
     * 调整 contentLayout 的位置，使其底部与 memberProtocolTv 的中间对齐
     */
    private fun adjustContentLayoutPosition() {
        // Real metrics include the system bars, matching the absolute coordinates that
        // getLocationOnScreen returns.
        val displayMetrics = DisplayMetrics()
        windowManager.defaultDisplay.getRealMetrics(displayMetrics)
        val semiMemberProtocolTvHeight = binding.memberProtocolTv.height / 2
        val screenHeight = displayMetrics.heightPixels
        val contentLayoutPositions = intArrayOf(0, 0)
        binding.memberProtocolTv.getLocationOnScreen(contentLayoutPositions)
        // Distance from the middle of the protocol text to the bottom of the screen, e.g. screen
        // 2400, text top 2000 and height 40 give 2400 - 2020 = 380 px for the spacer height.
        val targetMarginTop = screenHeight - (contentLayoutPositions[1] + semiMemberProtocolTvHeight )

        Log.e(
            "SubPayActivity",
            "targetMarginTop: $targetMarginTop, semiMemberProtocolTvHeight: $semiMemberProtocolTvHeight, screenHeight: $screenHeight, contentLayoutPositions: ${contentLayoutPositions[1]}"
        )
        binding.marginView.run {
            val params = layoutParams
            params.height = targetMarginTop
            setLayoutParams(params)
        }
    }

    override fun onResume() {
        super.onResume()
        // Resumes the video that onPause paused.
        if (!binding.playView.isPlaying) {
            binding.playView.start()
        }
    }

    override fun onPause() {
        super.onPause()
        binding.playView.pause()
    }

    private fun subscribe(entryId: Int, storeCode: String, storeName: String, amount: Double) {
        // Stops before any network request when no app handles the alipays scheme, and logs that
        // as the failure reason.
        if (!isAlipayPaymentSupported()) {
            shuDotSubApplyError(entryId, "未安装支付宝")
            Toast.makeText(baseContext, "未安装支付宝", Toast.LENGTH_SHORT).show()
            return
        }
        // The loading window covers the order request; it is dismissed first on both the result
        // path and the exception path.
        lifecycleScope.launch {
            showLoadingDialog()
            try {
                val order = remoteRepository?.getOrderStr(ParamOrderStr(storeCode, storeName, amount))
                dismissLoadingDialog()
                Log.d("SubPayActivity", "subscribe() called order: $order")
                // A null order includes the case where onDestroy has already cleared
                // remoteRepository.
                if (order == null) {
                    shuDotSubApplyError(entryId, "失败了order=$order")
                    Toast.makeText(baseContext, "失败了", Toast.LENGTH_SHORT).show()
                    return@launch
                }
                // Request code 1; the result arrives on payHandler rather than through this
                // coroutine.
                AlipayUtil.pay(this@SubPay3Activity, order.orderStr, 1, payHandler)
            } catch (e: Exception) {
                dismissLoadingDialog()
                shuDotSubApplyError(entryId, "失败了${e.message}")
                Toast.makeText(
                    baseContext,
                    getString(R.string.alipay_error),
                    Toast.LENGTH_SHORT
                ).show()
                e.printStackTrace()
            }
        }
    }

    private fun dismissRetentionDialog() {
        if (retentionDialog.isShowing) {
            retentionDialog.cancel()
        }
    }

    /**
     * Pulses the retention button to 105% and back every 800 ms without end; the animator is not
     * stored.
     */
    private fun setupBtnUseForLifeAnimation(view: View) {
        val animator = ValueAnimator.ofFloat(1f, 1.05f, 1f).apply {
            duration = 800
            repeatCount = ValueAnimator.INFINITE
            addUpdateListener { animation ->
                val value = animation.animatedValue as Float
                view.scaleX = value
                view.scaleY = value
            }
        }
        animator.start()
    }

    /**
     * One sweep of the highlight across the button: it is visible only while sliding and gone once
     * done.
     */
    private fun startSlideAnimation(targetView: View, width: Int) {
        // 定义滑动动画
        val slideAnimator = ObjectAnimator.ofFloat(
            targetView,
            View.TRANSLATION_X,
            0f,
            width.toFloat()
        ).apply {
            duration = 3000 // 滑动动画持续时间 3 秒
            repeatCount = 0 // 仅滑动一次
            repeatMode = ValueAnimator.RESTART
            addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animator: Animator) {
                    targetView.visible()
                }

                override fun onAnimationEnd(animator: Animator) {
                    targetView.gone()
                }

                override fun onAnimationCancel(animator: Animator) {}
                override fun onAnimationRepeat(animator: Animator) {}
            })
        }

        // 执行动画
        slideAnimator.start()
    }

    private fun showLoadingDialog() {
        loadingDialog.show()
    }

    private fun dismissLoadingDialog() {
        loadingDialog.cancel()
    }

    override fun onDestroy() {
        // Errors from stopping playback are swallowed so the rest of the teardown still runs.
        try {
            binding.playView.stopPlayback()
        }catch (e:Exception){
        }

        super.onDestroy()
        remoteRepository = null

        // Detaches the isVip observer here as well as through the lifecycle owner.
        ConfigHelper.isVip.removeObservers(this)

        // 停止缩放动画
        scaleAnimator?.cancel()
        scaleAnimator = null

        // 移除 Handler 上的所有回调
        handler.removeCallbacksAndMessages(null)
    }

    /**
     * The single exit path: echoes the interceptor back as JSON under the same key it arrived
     * with, with RESULT_OK whether or not a payment was made.
     */
    private fun finishWithData() {
        val resultIntent = Intent().apply {
            putExtra("sub_page_interceptor_arg", Gson().toJson(mVipInterceptor))
        }
        setResult(RESULT_OK, resultIntent)
        finish()
    }

    private fun isAlipayPaymentSupported(): Boolean {
        val intent = Intent(Intent.ACTION_VIEW)
        intent.data = Uri.parse("alipays://")
        val packageManager: PackageManager = this.packageManager
        val activities =
            packageManager.resolveActivity(intent, PackageManager.MATCH_DEFAULT_ONLY)
        return activities != null
    }

    /**
     * Style 3 lists four benefits for its two-column grid; any other style lists three for the
     * vertical list.
     */
    private fun getMemberPrioritiesByStyle(styleId: Int): List<String> {
        return when (styleId) {
            3 -> listOf(
                "隐私影视库",
                "隐私图库",
                "高清原画极速播放",
                "加密播放保护隐私",
            )

            else -> listOf(
                "私密空间 无限制导入视频图片",
                "高清原画 极速专线播放",
                "密码设置 保护隐私",
            )
        }
    }

    override fun initData() {}

}
