/*
 * Shows a subscription purchase page that reads a style config and an interceptor, both JSON
 * extras, from the launching intent, builds up to two selectable product cards from the global SKU
 * catalog, and starts an Alipay payment for the selected product. initialize wires everything in
 * one pass: analytics events through shuDot, a close button that may open a retention popup
 * instead of leaving, the style-dependent benefit list and background, and the looping button and
 * hand animations. Payment runs from goAlipayPayment to subscribe, which fetches an order string
 * on lifecycleScope and hands it to AlipayUtil; the result comes back in payHandler.
 * currentProduct is the shared selection read by the pay path and analytics, and every exit goes
 * through finishWithData, so the caller gets the interceptor back as an OK result.
 */
package purple.night.videopriva.feature.subscription

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Paint
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.util.DisplayMetrics
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.widget.Toast
import androidx.activity.addCallback
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.gson.Gson
import com.hjq.window.EasyWindow
import java.util.Locale
import kotlinx.coroutines.launch
import purple.night.videopriva.AppVP
import purple.night.videopriva.R
import purple.night.videopriva.ResManagerUtils
import purple.night.videopriva.adapter.MemberPriorityAdapter
import purple.night.videopriva.base.BaseActivity
import purple.night.videopriva.bean.Feature
import purple.night.videopriva.bean.PaidSkuBean
import purple.night.videopriva.bean.PaidStyleBean
import purple.night.videopriva.bean.ParamOrderStr
import purple.night.videopriva.bean.VipInterceptor
import purple.night.videopriva.databinding.ActivitySubPayBinding
import purple.night.videopriva.repo.RemoteRepository
import purple.night.videopriva.utils.AlipayUtil
import purple.night.videopriva.utils.ConfigHelper
import purple.night.videopriva.utils.H5Activity
import purple.night.videopriva.utils.getBoolMkv
import purple.night.videopriva.utils.getStrMkv
import purple.night.videopriva.utils.mkvSet
import purple.night.videopriva.utils.PaidPageUtil
import purple.night.videopriva.utils.shuDot
import purple.night.videopriva.utils.setSpannableText
import purple.night.videopriva.utils.gone
import purple.night.videopriva.utils.visible
import purple.night.videopriva.utils.invisible
import purple.night.videopriva.utils.dpToPx
import purple.night.videopriva.widget.AnimationUtils

class SubPayActivity : BaseActivity<ActivitySubPayBinding>() {
    /**
     * Created lazily, so the adapter exists only once initialize submits the benefit list for the
     * chosen style.
     */
    private val memberPriorityAdapter by lazy { MemberPriorityAdapter() }
    /**
     * Main-looper handler for delayed animation restarts; onDestroy clears all its pending
     * callbacks.
     */
    private val handler = Handler(Looper.getMainLooper())
    /**
     * Parsed from the "sub_page_interceptor_arg" extra and written back as JSON under the same key
     * by finishWithData.
     */
    private var mVipInterceptor: VipInterceptor? = null
    /**
     * Page style config: sub_style picks the layout branch, sub_sku and retain_sku pick the
     * products, and sub_close picks the close icon.
     */
    private var subConfig: PaidStyleBean.SubConfig? = null
    private var remoteRepository: RemoteRepository? = null
    /**
     * Per-day price text rewritten by setEveryDayPrice; "0.01" is also what that method falls back
     * to when the cycle has no day count.
     */
    private var everyDayPrice = "0.01"
    private var scaleAnimator: ValueAnimator? = null
    /**
     * Entry that opened the page, taken from the interceptor's feature; analytics and the
     * retention check key on it.
     */
    private var entryId: Int = 0
    /**
     * Selection read by the pay path and the analytics events; it stays null when no configured
     * SKU matched the catalog.
     */
    private var currentProduct: PaidSkuBean.Product? = null
    /**
     * Event parameters captured when a payment starts, sent with the success event once payHandler
     * sees a successful result.
     */
    private var paySuccessMap: Map<String, Any?>? = null
    /**
     * True when this entry id is already in the "sub_show_entry" history; analytics report its
     * negation as is_first_time.
     */
    private var containsEntry = false
    /**
     * Products resolved from sub_sku followed by any extra retain_sku ids; index 0 feeds the first
     * card and index 1 the second.
     */
    private val products = mutableListOf<PaidSkuBean.Product>()

    override fun createBinding(inflater: LayoutInflater): ActivitySubPayBinding {
        return ActivitySubPayBinding.inflate(inflater)
    }

    /**
     * Order matters: containsEntry is read and the show event is sent before the entry is appended
     * to the history, so is_first_time reflects the state before this visit.
     */
    override fun initialize(savedInstanceState: Bundle?) {
        //没配置成功
        if (!getBoolMkv("config_save")) {
            // Sends a request failure event naming the three remote config keys when the
            // saved-config flag is not set.
            shuDot(
                "request_fail",
                mapOf("config_name" to "lightspeed_paid_switch,lightspeed_paid_sku,lightspeed_paid_style")
            )
        }

        // System back never leaves directly; like the close paths, it returns the interceptor as
        // an OK result.
        onBackPressedDispatcher.addCallback {
            finishWithData()
        }
        remoteRepository = AppVP.remoteRepository

        //获取到入参列表
        intent.getStringExtra("sub_page_style_arg").also {
            // Gson returns null for a null extra, which leaves subConfig null so every later ?.
            // use falls back to its default.
            subConfig = Gson().fromJson(it, PaidStyleBean.SubConfig::class.java)
        }

        intent.getStringExtra("sub_page_interceptor_arg").also {
            mVipInterceptor = Gson().fromJson(it, VipInterceptor::class.java)
        }
        // The interceptor extra is required here; the entry id comes from its feature.
        entryId = mVipInterceptor!!.feature.entryId
        // The history is one string of ids, each prefixed with "_", and membership is a substring
        // check on it.
        containsEntry = getStrMkv("sub_show_entry").contains(entryId.toString())
        shuDotSubShow(entryId)
        // Appends only on the first visit, so repeat visits do not grow the stored string; entry 7
        // adds "_7".
        if (!containsEntry) mkvSet("sub_show_entry", getStrMkv("sub_show_entry") + "_" + entryId)
        binding.imageVip1.run {
            ResManagerUtils.setSubImageVip(this)
        }
        binding.closeIv.run {
            // sub_close 2 selects the alternate close icon; any other value, including a null
            // config, uses the default one.
            this.setImageResource(
                if (subConfig?.sub_close == 2) R.mipmap.ic_close_5 else
                    R.mipmap.ic_close
            )
            setOnClickListener {
                // A close tap opens the retention popup instead of leaving when PaidPageUtil
                // allows it, except on the payment-failed entry, and only if retain_sku holds at
                // least one id.
                if (PaidPageUtil.shouldShowPaidContentRetention(1) && entryId != Feature.PaymentFailedSub.entryId) {
                    subConfig?.retain_sku?.let { skus ->
                        if (skus.isNotEmpty()) {
                            // Only the first retention id is used. It is looked up among the
                            // loaded products, so an id missing from the catalog gives null and a
                            // total of 0.
                            val firstSkuId = skus.first()
                            val matchingProduct = products.find { sku ->
                                firstSkuId == sku.id
                            }
                            // 设置挽留弹窗总价
                            retentionDialog.setText(
                                R.id.tv_total_price,
                                String.format(
                                    getString(R.string.total_price),
                                    matchingProduct?.amount?.formatWithoutZero() ?: 0
                                )
                            )
                            // Falls back to the first product for the daily price when the
                            // retention id did not match; products[0] needs a non-empty list here.
                            setEveryDayPrice(matchingProduct ?: products[0])
                            retentionDialog.setText(R.id.tv_every_day_the_price, "¥0.01")
                            // The isShowing guard stops repeated close taps from re-showing the
                            // popup. The selection moves to the retention product only when the
                            // popup opens, so a null match later leads goAlipayPayment to its
                            // invalid-item toast.
                            if (!retentionDialog.isShowing) {
                                currentProduct = matchingProduct
                                retentionDialog.show()
                            }
                            // Returning keeps the page open and skips the close event; the close
                            // is reported only when the user actually leaves.
                            return@setOnClickListener
                        }
                    }
                }
                //点击了X按钮
                shuDotSubCloseClick(entryId)
                finishWithData()
            }
        }

        // Set underline for member text
        binding.memberTv.run {
            // ORs the underline flag into the existing paint flags so the flags already set are
            // kept.
            paintFlags = paintFlags or Paint.UNDERLINE_TEXT_FLAG
            setOnClickListener {
                // Opens the in-app web page with "MEMBER_AGREEMENT" as its url_type.
                startActivity(
                    Intent(
                        this@SubPayActivity,
                        H5Activity::class.java
                    ).putExtra("url_type", "MEMBER_AGREEMENT")
                )
            }
        }
        // Style 3 shows a two-column benefit grid and a looping bundled video. Any other value,
        // including null, shows a vertical list and a static picture.
        when (subConfig?.sub_style) {
            3 -> {
                binding.styleRecyclerView.also {
                    memberPriorityAdapter.submitList(getMemberPrioritiesByStyle(subConfig?.sub_style ?: 0))
                    it.adapter = memberPriorityAdapter
                    it.layoutManager = GridLayoutManager(it.context, 2)
                }
                binding.picBeautyIv.gone()
                binding.playView.visible()
                // An android.resource URI lets the VideoView play the raw video packaged with this
                // app.
                val videoUri = Uri.parse("android.resource://${packageName}/${R.raw.sub_video_2}")
                binding.playView.setVideoURI(videoUri)
                binding.playView.start()
                // Looping is set in the prepared callback because the MediaPlayer exists only from
                // then on.
                binding.playView.setOnPreparedListener { mediaPlayer ->
                    mediaPlayer.isLooping = true
                }
                binding.styleImage1.setImageResource(R.mipmap.ic_text_privacy)
                binding.styleText1.text = "立即开启"
            }

            else -> {
                binding.styleRecyclerView.also {
                    it.layoutManager = LinearLayoutManager(it.context, LinearLayoutManager.VERTICAL, false)
                    memberPriorityAdapter.submitList(getMemberPrioritiesByStyle(subConfig?.sub_style ?: 0))
                    it.adapter = memberPriorityAdapter
                }
                binding.picBeautyIv.gone()
                binding.playView.gone()
                binding.pagePicIv.setImageResource(R.mipmap.ic_bg_pay_pic_1)
                binding.styleImage1.setImageResource(R.mipmap.pic_vip_promt)
                binding.styleText1.text = "你专属的"
            }
        }
        // Works on a copy, so adding retention ids does not change the config's own list.
        val tempSkuList = subConfig?.sub_sku?.toMutableList() ?: mutableListOf<Int>()
        val retainSkuList = subConfig?.retain_sku ?: mutableListOf<Int>()

        // 检查并合并retainSkuList的元素
        if (!tempSkuList.containsAll(retainSkuList)) {
            // Appends missing retention ids in order without duplicates: sub_sku [1,2] with
            // retain_sku [2,5] gives [1,2,5].
            retainSkuList.forEach { retainSku ->
                if (!tempSkuList.contains(retainSku)) {
                    tempSkuList.add(retainSku)
                }
            }
        }
        // 初始化商品列表
        products.clear()
        if (tempSkuList.isNotEmpty()) {
            // Each id is resolved against the global catalog. Unknown ids are dropped, so products
            // can be shorter than the id list.
            tempSkuList.forEach { skuId ->
                ConfigHelper.configPaidSku.products.find { skuId == it.id }?.let { product ->
                    products.add(product)
                }
            }
        }
        if (products.isNotEmpty()) {
            currentProduct = products[0]
            //1个sku或者多个sku，显示对应的卡片标题
            binding.run {
                firstItemPromoteTv.isVisible = false
                // The "most selected" badge shows only when the product's tag is 1.
                imageMostSelect.isVisible = products[0].tag == 1
                memberPrice1Tv.text = products[0].amount.formatWithoutZero()
                memberPrice1BellowTv.text =
                    "原价¥${(products[0].amount + 20.0).formatWithoutZero()}"
                // The cycle name comes from the MemberType whose flag equals the product cycle;
                // with no match the label is blank.
                MemberType.entries.find { item ->
                    products[0].cycle == item.flag
                }?.let {
                    memberName1Tv.text = it.desc
                } ?: kotlin.run {
                    memberName1Tv.text = ""
                }
                setEveryDayPrice(products[0])
                memberPriceDay1Tv.text = everyDayPrice
                // The first card starts selected, matching currentProduct set above.
                itemLay1.isSelected = true
            }
        } else {
            // With no products, both cards are made invisible rather than gone, so they keep their
            // space in the layout.
            binding.run {
                itemLay1.invisible()
                itemLay2.invisible()
                firstItemPromoteTv.invisible()
                imageMostSelect.invisible()
            }
        }
        // The second card is filled only when there are at least two products; any products beyond
        // two get no card.
        if (products.size > 1) {
            MemberType.entries.find { item ->
                products[1].cycle == item.flag
            }?.let {
                binding.memberName2Tv.text = it.desc
            } ?: kotlin.run {
                binding.memberName2Tv.text = ""
            }
            binding.memberPrice2Tv.text = products[1].amount.formatWithoutZero()
            // This is the second card's original price, also amount plus 20; the strike-through is
            // added further down.
            binding.tvYearOriginalPrice.text =
                "原价¥${(products[1].amount + 20.0).formatWithoutZero()}"
        } else {
            binding.itemLay2.invisible()
        }
        // Reports the tap with the current selection first, then starts payment with the page's
        // own entry and config.
        binding.openTvLayout.setOnClickListener {
            shuDotSubButtonClick(entryId)
            goAlipayPayment(entryId, containsEntry, subConfig)
        }
        binding.itemLay1.setOnClickListener {
            binding.itemLay1.isSelected = true
            binding.itemLay2.isSelected = false
            // Reselecting the first card resets currentProduct to products[0].
            selectFirstProduct(products)
        }
        binding.itemLay2.setOnClickListener {
            binding.itemLay1.isSelected = false
            binding.itemLay2.isSelected = true
            // Without a second product the card is highlighted but the selection does not change.
            if (products.size > 1) {
                currentProduct = products[1]
            }
        }

        // Add strikethrough to original price TextView
        binding.tvYearOriginalPrice.paintFlags =
            binding.tvYearOriginalPrice.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
        // 在布局加载完成后设置内容布局位置
        binding.contentLayout.run {
            // If the view is laid out with no layout pending, its positions are valid now;
            // otherwise the adjustment waits for the next layout pass.
            if (isLaidOut && !isLayoutRequested) {
                adjustContentLayoutPosition()
            } else {
                addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
                    override fun onLayoutChange(
                        v: View?,
                        left: Int,
                        top: Int,
                        right: Int,
                        bottom: Int,
                        oldLeft: Int,
                        oldTop: Int,
                        oldRight: Int,
                        oldBottom: Int
                    ) {
                        // Removing the listener first means the margin is computed once, not on
                        // every later layout change.
                        v?.removeOnLayoutChangeListener(this) // Remove listener after use
                        adjustContentLayoutPosition()
                    }
                })
            }
        }
        createObserve()
        binding.openTvLayout.run {
            // Builds the button pulse; its first run starts 100 ms later through handler, and each
            // run schedules the next.
            setupScaleAnimation(this)
        }
        startAnimation()
        handler.postDelayed({
            scaleAnimator?.start()
        }, 100)
    }

    // 按会员周期折算每日价格
    private fun setEveryDayPrice(productItem: PaidSkuBean.Product) {
        // Maps the cycle to days (year 365, season 90, month 30, week 7) and formats amount/days
        // to two decimals with Locale.US, so the separator is a dot: 36.5 yearly gives "0.10", 9.9
        // weekly gives "1.41".
        val days = MemberType.entries.find { item ->
            productItem.cycle == item.flag
        }?.let {
        when (it) {
            MemberType.YEAR -> 365
            MemberType.WEEK -> 7
            MemberType.SEASON -> 90
            MemberType.MONTH -> 30
            else -> 0
            }
        } ?: 0
        // An unmatched cycle gives 0 days, which selects the "0.01" fallback instead of dividing
        // by zero.
        everyDayPrice = if (days > 0) {
        String.format(Locale.US, "%.2f", (productItem.amount / days))
        } else {
            "0.01"
        }
    }

    /**
     * The style field is sent as an empty string for the retention entry and as sub_style
     * otherwise; the same rule is used in the other events.
     */
    private fun shuDotSubCloseClick(entryId: Int) {
        shuDot(
            "sub_close_click",
            mapOf(
                "close_style" to subConfig?.sub_close,
                "sub_function" to entryId,
                "is_first_time" to !containsEntry,
                "sub_stype" to if (entryId == Feature.RetentionDialog.entryId) "" else subConfig?.sub_style
            )
        )
    }

    /**
     * Records the product selected at tap time, so it must run before goAlipayPayment; id and
     * price are null when nothing is selected.
     */
    private fun shuDotSubButtonClick(entryId: Int) {
        shuDot(
            "sub_button_click",
            mapOf(
                "sub_function" to entryId,
                "is_first_time" to !containsEntry,
                "sub_stype" to if (entryId == Feature.RetentionDialog.entryId) "" else subConfig?.sub_style,
                "sku_id" to currentProduct?.id,
                "price" to currentProduct?.amount
            )
        )
    }

    /**
     * Failure event whose reason text comes from the Alipay check, the order request or the
     * payment result, together with the current product.
     */
    private fun shuDotSubApplyError(entryId: Int, reason: String) {
        shuDot(
            "sub_pop_fail",
            mapOf(
                "reason" to reason,
                "sub_function" to entryId,
                "is_first_time" to !containsEntry,
                "sub_stype" to if (entryId == Feature.RetentionDialog.entryId) "" else subConfig?.sub_style,
                "sku_id" to currentProduct?.id,
                "price" to currentProduct?.amount
            )
        )
    }

    /**
     * Reports the whole configured sub_sku list and the catalog's sku_ab value instead of a single
     * product. Called from initialize and from the retention popup.
     */
    private fun shuDotSubShow(entryId: Int) {
        shuDot(
            "sub_show",
            mapOf(
                "sub_function" to entryId,
                "is_first_time" to !containsEntry,
                "sub_stype" to if (entryId == Feature.RetentionDialog.entryId) "" else subConfig?.sub_style,
                "sku_id" to subConfig?.sub_sku,
                "price" to ConfigHelper.configPaidSku.sku_ab
            )
        )
    }

    /**
     * Uses the subConfig parameter, not the field. A null config returns silently with no toast.
     * paySuccessMap is set after subscribe returns; subscribe launches the order request rather
     * than waiting for it.
     */
    private fun goAlipayPayment(
        entryId: Int,
        containsEntry: Boolean,
        subConfig: PaidStyleBean.SubConfig?
    ) {
        if (currentProduct != null) {
            if (subConfig == null) {
                return
            }
            // The product id, as text, is the store code, and a missing store name becomes an
            // empty string.
            subscribe(entryId, currentProduct!!.id.toString(), currentProduct!!.storeName.orEmpty(), currentProduct?.amount ?: 0.00)
                paySuccessMap = mapOf(
                "sub_function" to entryId,
                "is_first_time" to !containsEntry,
                "sub_stype" to if (entryId == Feature.RetentionDialog.entryId) "" else subConfig.sub_style,
                "sku_id" to currentProduct!!.id,
                "price" to currentProduct!!.amount
            )
        } else {
            //无商品直接toast
            Toast.makeText(baseContext, "FAILURE: Invalidate Item", Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * Does nothing on an empty list, leaving currentProduct as it was.
     */
    private fun selectFirstProduct(products: MutableList<PaidSkuBean.Product>) {
        if (products.isNotEmpty()) {
            currentProduct = products[0]
        }
    }

    private fun setupScaleAnimation(view: View) {
        // One 800 ms pass through keyframes down to 0.95 and back to 1.0. The end listener reposts
        // start after 800 ms, so the same animator pulses about every 1.6 s.
        scaleAnimator = ValueAnimator.ofFloat(1.0f, 0.99f, 0.98f, 0.97f, 0.96f, 0.95f, 0.97f, 0.99f, 1.0f).apply {
            duration = 800
            addUpdateListener { animation ->
                val scale = animation.animatedValue as Float
                view.scaleX = scale
                view.scaleY = scale
            }
            addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) {
                }

                override fun onAnimationEnd(animation: Animator) {
                    //可复用 避免重复创建
                    handler.postDelayed({
                        scaleAnimator?.start()
                    }, 800)

                }

                override fun onAnimationCancel(animation: Animator) {}
                override fun onAnimationRepeat(animation: Animator) {}
            })
        }
    }

    private fun startAnimation() {
        // Five animators share the 800 ms duration with infinite reverse repeats, so they stay in
        // step. The hand grows 5%, moves 20 dp right and down, and swings between -20 and -15
        // degrees like a tap.
        val handSet = AnimatorSet()

        val scaleX = ObjectAnimator.ofFloat(binding.handImageView, View.SCALE_X, 1.0f, 1.05f).apply {
            duration = 800
            repeatCount = ValueAnimator.INFINITE
            repeatMode = ValueAnimator.REVERSE
        }

        val scaleY = ObjectAnimator.ofFloat(binding.handImageView, View.SCALE_Y, 1.0f, 1.05f).apply {
            duration = 800
            repeatCount = ValueAnimator.INFINITE
            repeatMode = ValueAnimator.REVERSE
        }

        val translateX = ObjectAnimator.ofFloat(binding.handImageView, View.TRANSLATION_X, 0f, 20.dpToPx.toFloat()).apply {
            duration = 800
            repeatCount = ValueAnimator.INFINITE
            repeatMode = ValueAnimator.REVERSE
        }

        val translateY = ObjectAnimator.ofFloat(binding.handImageView, View.TRANSLATION_Y, 0f, 20.dpToPx.toFloat()).apply {
            duration = 800
            repeatCount = ValueAnimator.INFINITE
            repeatMode = ValueAnimator.REVERSE
        }

        // 添加旋转动画，模拟点击时的轻微摇晃效果
        val rotation = ObjectAnimator.ofFloat(binding.handImageView, View.ROTATION, -20f, -15f).apply {
            duration = 800
            repeatCount = ValueAnimator.INFINITE
            repeatMode = ValueAnimator.REVERSE
        }

        handSet.playTogether(scaleX, scaleY, translateX, translateY, rotation)
        handSet.start()
    }

    private fun createObserve() {
        // Observed with this activity as owner; a true value at any time closes the page with the
        // result.
        ConfigHelper.isVip.observe(this) {
            if (it == true) finishWithData()
        }
    }

    // 调整内容布局位置的方法
    private fun adjustContentLayoutPosition() {
        // Real metrics give the full display height, including system bars, which matches the
        // screen coordinates from getLocationOnScreen.
        val displayMetrics = DisplayMetrics()
        windowManager.defaultDisplay.getRealMetrics(displayMetrics)

        val screenHeight = displayMetrics.heightPixels // 精确获取屏幕高度
        val memberProtocol = binding.memberProtocolTv.height
        val semiMemberProtocolTvHeight = memberProtocol / 2
        val contentLayoutPositions = IntArray(2)
        // 获取 memberProtocolTv 在屏幕上的位置
        binding.memberProtocolTv.getLocationOnScreen(contentLayoutPositions)

        // 计算目标 margin top 值，使 contentLayout 的底部与控件的中线对齐
        val targetMarginTop = (screenHeight - (contentLayoutPositions[1] + semiMemberProtocolTvHeight))
        Log.e(
            "SubPayActivity",
            "targetMarginTop: $targetMarginTop, semiMemberProtocolTvHeight: $semiMemberProtocolTvHeight, screenHeight: $screenHeight, contentLayoutPositions: ${contentLayoutPositions[1]}"
        )

        // 更新 marginView 的 height 属性
        val params = binding.marginView.layoutParams
        // Applies the value as marginView's height; reassigning layoutParams makes the view lay
        // out again with it.
        params.height = targetMarginTop
        binding.marginView.layoutParams = params
    }

    override fun onResume() {
        super.onResume()
        // Restarts the video after it was paused in onPause; on the non-video style the view is
        // gone.
        if (!binding.playView.isPlaying) {
            binding.playView.start()
        }
    }

    override fun onPause() {
        super.onPause()
        binding.playView.pause()
    }

    /**
     * Created while the activity is constructed, so it uses the main looper; AlipayUtil delivers
     * the payment result to it as a message.
     */
    private val payHandler = Handler { msg: Message ->
        try {
            val payResult = AlipayUtil.parseAlipayResponse(msg.obj)
            // 处理支付结果
            when (payResult.isSuccess()) {
                true -> {
                    // On success the retention popup is closed first, then the success event, the
                    // local VIP update and the page result follow.
                    dismissRetentionDialog()
                    // 支付成功
                    shuDot("sub_pay_success", paySuccessMap)
                    //支付成功更新本地vip状态
                    ConfigHelper.updateVipState(true)
                    Toast.makeText(baseContext, "支付成功，恭喜您已成为VIP用户", Toast.LENGTH_SHORT).show()
                    finishWithData()
                }

                else -> {
                    // 支付失败处理
                    Toast.makeText(baseContext, "支付失败", Toast.LENGTH_SHORT).show()
                    // The reason is the failure text followed by the boolean, so it always ends in
                    // "false".
                    shuDotSubApplyError(entryId, "支付失败" + payResult.isSuccess())
                }
            }
        } catch (e: Exception) {
            // Parse or handling errors are reported as failures with the exception message instead
            // of escaping the handler.
            shuDotSubApplyError(entryId, "支付失败异常" + e.message)
            e.printStackTrace()
        }
        // Returning true marks the message as handled.
        true
    }

    /**
     * Checks for Alipay first, then runs the order request on lifecycleScope, so it is cancelled
     * when the activity is destroyed.
     */
    private fun subscribe(entryId: Int,
                          storeCode: String,
                          storeName: String, amount: Double) {
        if (!isAlipayPaymentSupported()) {
            shuDotSubApplyError(entryId, "未安装支付宝")
            Toast.makeText(baseContext, "未安装支付宝", Toast.LENGTH_SHORT).show()
            return
        }
        // 请求订单并拉起支付宝
        lifecycleScope.launch {
            // The loading window is dismissed on every path below, both on return and in the catch
            // block.
            showLoadingDialog()
            try {
                // A null repository also gives null here through ?., and that takes the same
                // failure path as a null order.
                val order = remoteRepository?.getOrderStr(
                    ParamOrderStr(storeCode, storeName, amount)
                )
                dismissLoadingDialog()
                Log.d("SubPayActivity", "subscribe() called order: $order")
                if (order == null) {
                    shuDotSubApplyError(entryId, "失败了order=$order")
                    Toast.makeText(baseContext, "失败了", Toast.LENGTH_SHORT).show()
                    return@launch
                }
                // Hands the order string to AlipayUtil with payHandler as the receiver of the
                // payment result.
                AlipayUtil.pay(
                    this@SubPayActivity,
                    order.orderStr, 1, payHandler
                )

            } catch (e: Exception) {
                dismissLoadingDialog()
                shuDotSubApplyError(entryId, "失败了" + e.message)
                Toast.makeText(
                    baseContext, getString(R.string.alipay_error),
                    Toast.LENGTH_SHORT
                ).show()
                e.printStackTrace()
            }
        }
    }

    /**
     * Built on first show; outside touches don't close it, and it dims the page by half while the
     * order is requested.
     */
    private val loadingDialog: EasyWindow<*> by lazy {
        EasyWindow.with(this).apply {
            setContentView(R.layout.dialog_loading)
            setOutsideTouchable(false)
            setBackgroundDimAmount(0.5f)
        }
    }

    private fun showLoadingDialog() {
        loadingDialog.show()
    }

    private fun dismissLoadingDialog() {
        loadingDialog.cancel()
    }

    private fun dismissRetentionDialog() {
        // Cancels only a visible popup; the lazy access still builds the window if it was never
        // shown.
        if (retentionDialog.isShowing) {
            retentionDialog.cancel()
        }
    }

    // 设置 btnUseForLife 的动画
    private fun setupBtnUseForLifeAnimation(btnUseForLife: View) {
        // Pulses the view from 1 to 1.05 and back on both axes every 800 ms, restarting forever.
        val scaleX = ValueAnimator.ofFloat(1f, 1.05f, 1f).apply {
            duration = 800
            repeatCount = ValueAnimator.INFINITE
            addUpdateListener { animation ->
                val scale = animation.animatedValue as Float
                btnUseForLife.scaleX = scale
                btnUseForLife.scaleY = scale
            }
        }
        scaleX.start()
    }

    // 开始 imageSweepUp 的滑动动画
    private fun startSlideAnimation(imageSweepUp: View, targetX: Int) {
        // One 3-second slide from 0 to targetX; the view shows at the start and is gone at the
        // end. With repeatCount 0 the repeat mode has no effect.
        val slideAnimator = ObjectAnimator.ofFloat(imageSweepUp, View.TRANSLATION_X, 0f, targetX.toFloat()).apply {
            duration = 3000 // 3秒完成移动
            repeatCount = 0 // 单次滑动
            repeatMode = ValueAnimator.RESTART
            addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) {
                    imageSweepUp.visible() // 显示图像
                }

                override fun onAnimationEnd(animation: Animator) {
                    imageSweepUp.gone()
                }

                override fun onAnimationCancel(animation: Animator) {}
                override fun onAnimationRepeat(animation: Animator) {}
            })
        }
        slideAnimator.start()
    }

    /**
     * Built lazily on the first close tap that qualifies for retention, or by
     * dismissRetentionDialog. The buttons report under the retention entry id but pay for the
     * currentProduct chosen when the popup opened.
     */
    private val retentionDialog: EasyWindow<*> by lazy {
        EasyWindow.with(this).apply {
            setContentView(R.layout.dialog_retention)
            setOutsideTouchable(false)
            setBackgroundDimAmount(0.5f)
            setOnClickListener(R.id.btn_use_for_life) { _, _ ->
                shuDotSubButtonClick(Feature.RetentionDialog.entryId)
                goAlipayPayment(Feature.RetentionDialog.entryId, containsEntry, subConfig)
            }
            // Closing the popup ends the whole page with the result, then cancels the window.
            setOnClickListener(R.id.img_close) { easyWindow, _ ->
                shuDotSubCloseClick(Feature.RetentionDialog.entryId)
                finishWithData()
                easyWindow.cancel()
            }
            val textView = findViewById<AppCompatTextView>(R.id.tv_name).apply {
                // Posted to the view's queue instead of sent while the window is built, so the
                // show event follows setup.
                post {
                    shuDotSubShow(Feature.RetentionDialog.entryId)
                }
            }
            textView.setSpannableText(
                "每天只要1分钱",
                "1分钱",
                ContextCompat.getColor(context, R.color.c_573CFF),
                ContextCompat.getColor(context, R.color.c_100C0D)
            )
            // 找到 imageSweepUp 的视图
            val imageSweepUp = findViewById<View>(R.id.image_sweep_up)
            val btnUseForLife = findViewById<View>(R.id.btn_use_for_life)
            // 获取 btnUseForLife 的宽度
            btnUseForLife.post {
                setupBtnUseForLifeAnimation(btnUseForLife)
                val targetX = btnUseForLife.width - AnimationUtils.dpToPx(45, btnUseForLife.context)
                startSlideAnimation(imageSweepUp, targetX)
            }
        }
    }

    override fun onDestroy() {
        try {
            // Playback stop is wrapped in try/catch, and any exception is ignored so teardown
            // continues.
            binding.playView.stopPlayback()
        } catch (_: Exception) {
        }
        super.onDestroy()
        remoteRepository = null
        ConfigHelper.isVip.removeObservers(this)
        // Cancelling runs the end listener, which posts a restart; removing the handler callbacks
        // afterwards clears it, and the nulled field makes any late run a no-op.
        scaleAnimator?.cancel()
        scaleAnimator = null
        handler.removeCallbacksAndMessages(null)
    }

    private fun finishWithData() {
        // Always RESULT_OK with the interceptor JSON under the key it arrived with, whether the
        // user paid or closed.
        val data = Intent().apply {
            putExtra("sub_page_interceptor_arg", Gson().toJson(mVipInterceptor))
        }
        setResult(Activity.RESULT_OK, data)
        finish()
    }

    override fun initData() {
    }

    /**
     * 判断用户手机是否安装支付宝
     */
    private fun isAlipayPaymentSupported(): Boolean {
        val intent = Intent(Intent.ACTION_VIEW)
        intent.data = Uri.parse("alipays://")
        return packageManager.resolveActivity(intent, PackageManager.MATCH_DEFAULT_ONLY) != null
    }

    private fun getMemberPrioritiesByStyle(style: Int): List<String> {
        // Style 3 gets a four-item benefit list; every other style gets three items.
        return if (style == 3) {
            listOf("隐私影视库", "隐私图库", "高清原画极速播放", "加密播放保护隐私")
        } else {
            listOf("私密空间 无限制导入视频图片", "高清原画 极速专线播放", "密码设置 保护隐私")
        }
    }
}
