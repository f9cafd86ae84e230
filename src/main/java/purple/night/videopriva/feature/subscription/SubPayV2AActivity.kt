/*
 * Shows a subscription paywall that plays a looping background video, fills up to two plan cards
 * from the remote SKU config, and starts an Alipay payment for the chosen plan. It reads a style
 * config and an interceptor from intent extras as JSON. It resolves the configured SKU ids against
 * ConfigHelper's product list and keeps the chosen plan in currentProduct, which the purchase
 * calls and most analytics events read. Closing may open a retention dialog that offers the first
 * retain SKU instead. A payment goes from a server order string to AlipayUtil.pay and then to
 * payHandler, and every exit returns the interceptor to the caller through finishWithData.
 */
package purple.night.videopriva.feature.subscription

import android.animation.Animator
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.app.Activity
import android.content.Intent
import android.graphics.Paint
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.widget.Toast
import androidx.activity.addCallback
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import com.google.gson.Gson
import com.hjq.window.EasyWindow
import java.util.Locale
import kotlinx.coroutines.launch
import purple.night.videopriva.AppVP
import purple.night.videopriva.R
import purple.night.videopriva.base.BaseActivity
import purple.night.videopriva.bean.Feature
import purple.night.videopriva.bean.PaidSkuBean
import purple.night.videopriva.bean.PaidStyleBean
import purple.night.videopriva.bean.ParamOrderStr
import purple.night.videopriva.bean.VipInterceptor
import purple.night.videopriva.databinding.ActivitySubPayV2ABinding
import purple.night.videopriva.repo.RemoteRepository
import purple.night.videopriva.utils.AlipayUtil
import purple.night.videopriva.utils.ConfigHelper
import purple.night.videopriva.utils.H5Activity
import purple.night.videopriva.utils.PaidPageUtil
import purple.night.videopriva.utils.getBoolMkv
import purple.night.videopriva.utils.getStrMkv
import purple.night.videopriva.utils.gone
import purple.night.videopriva.utils.invisible
import purple.night.videopriva.utils.mkvSet
import purple.night.videopriva.utils.setSpannableText
import purple.night.videopriva.utils.shuDot
import purple.night.videopriva.utils.visible
import purple.night.videopriva.widget.AnimationUtils

/**
 * All page state lives in the fields below and is filled in initialize. After that, click handlers
 * and the payment callback mostly read it and change which plan currentProduct points to.
 */
class SubPayV2AActivity : BaseActivity<ActivitySubPayV2ABinding>() {
    override fun createBinding(inflater: LayoutInflater): ActivitySubPayV2ABinding = ActivitySubPayV2ABinding.inflate(inflater)

    /**
     * Parsed from the launching intent and written back as JSON in finishWithData, so the caller
     * receives the interceptor it passed in.
     */
    private var mVipInterceptor: VipInterceptor? = null
    /**
     * Taken from AppVP in initialize and cleared in onDestroy. subscribe reaches it through a safe
     * call, so once it is cleared an order request yields null and is reported as a failure.
     */
    private var remoteRepository: RemoteRepository? = null

    private var subConfig: PaidStyleBean.SubConfig? = null
    /**
     * Holds the sub_sku ids first, then any retain_sku ids not already present. Index 0 and index
     * 1 back the two plan cards, and ids with no matching product in the config are dropped, which
     * moves later ones forward.
     */
    private val products = mutableListOf<PaidSkuBean.Product>()
    /**
     * The plan that a buy action pays for. It is null when no product resolved, and
     * goAlipayPayment then shows a toast and stops.
     */
    private var currentProduct: PaidSkuBean.Product? = null
    /**
     * Per-day price text written by setEveryDayPrice. It falls back to "0.01" when the plan's
     * cycle has no positive day count.
     */
    private var everyDayPrice = "0.01"
    private var entryId: Int = 0
    /**
     * True when this entryId was already recorded in sub_show_entry, meaning the page was shown
     * before for that entry. The analytics events report its negation as is_first_time.
     */
    private var containsEntry: Boolean = false

    /**
     * Created on first use and reused afterwards. It is shown while the order string is being
     * requested.
     */
    private val loadingDialog: EasyWindow<*> by lazy {
        EasyWindow.with(this)
            .setContentView(R.layout.dialog_loading)
            .setOutsideTouchable(false)
            .setBackgroundDimAmount(0.5f)
    }
    /**
     * Built lazily the first time the close button chooses to retain the user. Its texts,
     * listeners and animations exist only from then on.
     */
    private val retentionDialog: EasyWindow<*> by lazy {
        EasyWindow.with(this)
            .setContentView(R.layout.dialog_retention)
            .setOutsideTouchable(false)
            .setBackgroundDimAmount(0.5f)
            .setOnClickListener(R.id.btn_use_for_life) { dialog, _ ->
                shuDotSubButtonClick(Feature.RetentionDialog.entryId)
                // Pays for currentProduct, which the close handler switched to the retain SKU
                // before showing this dialog. The payment is tagged with the RetentionDialog entry
                // id.
                goAlipayPayment(Feature.RetentionDialog.entryId, containsEntry, subConfig)
            }
            .setOnClickListener(R.id.img_close) { dialog, _ ->
                shuDotSubCloseClick(Feature.RetentionDialog.entryId)
                // Closing the dialog also finishes the activity, so turning down the offer leaves
                // the page.
                finishWithData()
                dialog?.cancel()
            }.apply {
                val tvName = findViewById<AppCompatTextView>(R.id.tv_name)
                tvName.setSpannableText("每天只要1分钱", "1分钱", ContextCompat.getColor(context, R.color.c_573CFF), ContextCompat.getColor(context, R.color.c_100C0D))
                val sweepImage = findViewById<View>(R.id.image_sweep_up)
                val btnUseForLife = findViewById<View>(R.id.btn_use_for_life)
                // Waits for layout via post so the button has a measured width. The sweep image
                // then travels that width minus 45 dp.
                btnUseForLife.post {
                    setupBtnUseForLifeAnimation(btnUseForLife)
                    startSlideAnimation(sweepImage, btnUseForLife.width - AnimationUtils.dpToPx(45, btnUseForLife.context))
                }
                tvName.post {
                    shuDotSubShow(Feature.RetentionDialog.entryId)
                }
            }
    }

    /**
     * Steps run in the marked order: analytics and back handling, intent parsing, the agreement
     * link, the close button, the video, then SKU resolution. The close and card handlers read
     * products, which step 5 fills before any click can arrive.
     */
    override fun initialize(savedInstanceState: Bundle?) {

        // 1.---开始
        if (!getBoolMkv("config_save")) {
            // Sends a request_fail event naming the three remote configs whenever the config_save
            // flag is not set in storage.
            shuDot("request_fail", mapOf("config_name" to "lightspeed_paid_switch,lightspeed_paid_sku,lightspeed_paid_style"))
        }
        // Back goes through finishWithData, so the result carries the interceptor. Unlike the
        // close button, back never offers the retention dialog.
        onBackPressedDispatcher.addCallback {
            finishWithData()
        }

        remoteRepository = AppVP.remoteRepository // 初始化支付网络层
        val subPageStyle = intent.getStringExtra("sub_page_style_arg")
        // A missing extra gives a null subConfig, and every later read of it uses a safe call.
        subConfig = Gson().fromJson(subPageStyle, PaidStyleBean.SubConfig::class.java)
        val interceptor = intent.getStringExtra("sub_page_interceptor_arg")
        val tempVipInterceptor = Gson().fromJson(interceptor, VipInterceptor::class.java)
        mVipInterceptor = tempVipInterceptor
        entryId = tempVipInterceptor.feature.entryId
        // Seen entries are stored as one string of "_id" pieces, so entries 3 then 7 give "_3_7".
        // The check is a substring match on that string.
        containsEntry = getStrMkv("sub_show_entry").contains(entryId.toString())
        // The show event is sent before the entry is recorded, so it reports is_first_time as true
        // on the first visit.
        shuDotSubShow(entryId)
        // Appends only when the entry was not found, so each id is added once.
        if (!containsEntry) mkvSet("sub_show_entry", getStrMkv("sub_show_entry") + "_$entryId")
        // 1.---结束

        // 2.---【底部功能实现】开始
        binding.memberTv.apply {
            paintFlags = paintFlags or Paint.UNDERLINE_TEXT_FLAG // add underline
            setOnClickListener {
                // 服务协议
                startActivity(Intent(this@SubPayV2AActivity, H5Activity::class.java).putExtra("url_type", "MEMBER_AGREEMENT"))
            }
        }
        // 2.---【底部功能实现】结束

        // 3.---【左上角关闭按钮视图设置】开始
        binding.closeIv.apply {
            // A sub_close value of 2 selects the alternate close icon. Any other value, or a
            // missing config, uses the default icon.
            setImageResource(if (subConfig?.sub_close == 2) R.mipmap.ic_close_5 else R.mipmap.ic_close)
            setOnClickListener {
                if (PaidPageUtil.shouldShowPaidContentRetention(entryId) && entryId != Feature.PaymentFailedSub.entryId) { // 触发挽留弹窗&非支付失败的订阅页
                    // Only the first retain_sku id matters here. An empty or missing list gives
                    // null and a plain close.
                    val firstSkuId = subConfig?.retain_sku?.takeIf { it.isNotEmpty() }?.get(0)
                    if (firstSkuId == null) { // 挽留弹窗的第一个SKU 为空时，正常关闭
                        shuDotSubCloseClick(entryId)
                        finishWithData()
                    } else { // 挽留弹窗的第一个SKU 不为空时，不关闭，展示挽留弹窗
                        // The retain SKU may not resolve to a product. In that case the total
                        // price shows 0 and the per-day price is computed from products[0].
                        val firstProduct = products.firstOrNull { firstSkuId == it.id }
                        retentionDialog.setText(R.id.tv_total_price, getString(R.string.total_price).format(firstProduct?.let { it.amount.formatWithoutZero() } ?: 0))
                        setEveryDayPrice(firstProduct ?: products[0])
                        retentionDialog.setText(R.id.tv_every_day_the_price, "¥0.01")
                        // The isShowing guard keeps repeated taps from changing currentProduct or
                        // reopening the dialog while it is visible.
                        if (!retentionDialog.isShowing) {
                            // Switches the plan to pay for to the retain SKU, so the dialog's
                            // button pays for it rather than the card selected on the page. It is
                            // null if that SKU did not resolve.
                            currentProduct = firstProduct
                            retentionDialog.show()
                        }
                    }
                } else { // 正常关闭
                    shuDotSubCloseClick(entryId)
                    finishWithData()

                }
            }
        }
        // 3.---【左上角关闭按钮视图设置】结束

        // 4. --- 【视频部分】开始
        val videoUri = Uri.parse("android.resource://$packageName/${R.raw.sub_video_v2_2}")
        binding.playView.setVideoURI(videoUri)
        binding.playView.start()
        binding.playView.setOnPreparedListener { mp ->
            mp.isLooping = true
        }
        // 4. --- 【视频部分】结束

        // 5.---- 【SKU】处理开始
        val pullSkuIds = (subConfig?.sub_sku ?: mutableListOf()).toMutableList()
        val retainSkuIds = subConfig?.retain_sku ?: mutableListOf()
        if (!pullSkuIds.containsAll(retainSkuIds)) {
            retainSkuIds.forEach { retainSkuId ->
                if (!pullSkuIds.contains(retainSkuId)) pullSkuIds.add(retainSkuId)
            }
        }
        products.clear()
        if (pullSkuIds.isNotEmpty()) {
            pullSkuIds.forEach {
                // Each id is looked up in the remote SKU config and unknown ids are skipped.
                // products keeps the request order but can be shorter than pullSkuIds.
                val product = ConfigHelper.configPaidSku.products.firstOrNull { product -> it == product.id }
                product?.let { products.add(it) }
            }
        }
        if (products.isNotEmpty()) {
            currentProduct = products[0]
        }

        if (products.isNotEmpty()) { // 默认选中第一个
            // The first card starts selected. Its promote badge appears only when tag is 1, and
            // its per-day price comes from setEveryDayPrice.
            binding.firstItemPromoteTv.visibility = if (products[0].tag == 1) View.VISIBLE else View.GONE
            binding.memberPrice1Tv.text = "¥${products[0].amount.formatWithoutZero()}"
            val memberType = MemberType.entries.firstOrNull { products[0].cycle == it.flag }
            binding.memberName1Tv.text = getSkuNameByMemberType(memberType)
            setEveryDayPrice(products[0])
            binding.memberPriceDay1Tv.text = everyDayPrice
            binding.itemLay1.isSelected = true
        } else {
            // With no products, both cards and the badge are hidden while keeping their space, and
            // currentProduct stays null.
            binding.itemLay1.invisible()
            binding.itemLay2.invisible()
            binding.firstItemPromoteTv.invisible()
        }
        if (products.size > 1) {
            val second = MemberType.entries.firstOrNull { products[1].cycle == it.flag}
            val days = second?.days ?: 0
            binding.memberName2Tv.text = getSkuNameByMemberType(second)
            // Uses the same per-day rule as setEveryDayPrice, computed inline for the second card.
            // For example, an amount of 30.0 on a 30-day cycle shows "1.00".
            binding.memberPriceDay2Tv.text = if (days > 0) String.format(Locale.US, "%.2f", products[1].amount / days) else "0.01"
            binding.memberPrice2Tv.text = "¥${products[1].amount.formatWithoutZero()}"
        } else {
            binding.itemLay2.invisible()
        }

        // Logs the click, then pays for currentProduct, which is the plan behind whichever card
        // was last tapped.
        binding.btnSub.setOnClickListener {
            shuDotSubButtonClick(entryId)
            goAlipayPayment(entryId, containsEntry, subConfig)
        }
        binding.itemLay1.setOnClickListener {
            binding.itemLay1.isSelected = true
            binding.itemLay2.isSelected = false
            // The card highlight and currentProduct are kept in step by hand in both card
            // listeners.
            selectFirstProduct(products)
        }
        binding.itemLay2.setOnClickListener {
            binding.itemLay1.isSelected = false
            binding.itemLay2.isSelected = true
            // Switches the plan only when a second product exists.
            if (products.size > 1)
            currentProduct = products[1]
        }
        // 5.---- 【SKU】处理结束

        createObserve()
    }

    /**
     * Set in goAlipayPayment right after subscribe is called, and read by payHandler when the
     * result arrives. This way the success event carries the plan that was paid for.
     */
    private var paySuccessMap: Map<String, Any>? = null
    private lateinit var payHandler : Handler
     /**
      * Runs at construction, so the Handler binds to the Looper of the thread that builds the
      * activity. That Looper receives the result messages passed through AlipayUtil.pay.
      */
     init {
        // 处理支付宝返回的支付结果
        payHandler = Handler { message ->
            try {
                // A parse error lands in the catch block and is logged as a payment failure
                // without any toast.
                val result = AlipayUtil.parseAlipayResponse(message.obj)
                if (result.isSuccess()) {
                    // On success, the retention dialog is closed if open, the success event is
                    // sent, VIP state is set, and the page returns its result.
                    dismissRetentionDialog()
                    shuDot("sub_pay_success", paySuccessMap)
                    ConfigHelper.updateVipState(true)
                    Toast.makeText(baseContext, "支付成功，恭喜您已成为VIP用户", Toast.LENGTH_SHORT).show()
                    finishWithData()
                } else {
                    Toast.makeText(baseContext, "支付失败", Toast.LENGTH_SHORT).show()
                    shuDotSubApplyError(entryId, "支付失败${result.isSuccess()}" )
                }
            } catch (e: Exception) {
                shuDotSubApplyError(entryId, "支付失败异常${e.message}" )
                e.printStackTrace()
            }
            // Returning true marks the message as handled by this callback.
            true
        }
    }

    /**
     * Maps the plan's cycle to a MemberType and divides the amount by its day count. The result is
     * formatted with two decimals in Locale.US, so the separator is always a dot. For example, 7.0
     * over 7 days gives "1.00", and unknown cycles or zero days give "0.01".
     */
    private fun setEveryDayPrice(productItem: PaidSkuBean.Product) {
        val memberType = MemberType.entries.firstOrNull { productItem.cycle == it.flag}
        val days = memberType?.days
        if ((days ?: 0) > 0 ) {
            everyDayPrice = String.format(Locale.US, "%.2f", productItem.amount / (days ?: 1))
        } else {
            everyDayPrice = "0.01"

        }
    }

    /**
     * A null or unmatched type yields an empty name, so a plan whose cycle has no MemberType shows
     * a blank title.
     */
    private fun getSkuNameByMemberType(memberType: MemberType?): String {
        return when(memberType) {
            MemberType.WEEK-> "周会员"
            MemberType.MONTH-> "月会员"
            MemberType.SEASON-> "季会员"
            MemberType.YEAR-> "年会员"
            MemberType.PERMANENT-> "终身会员"
            else -> ""
        }
    }

    /**
     * The analytics helpers share most fields. sub_stype is blanked for the retention dialog's
     * entry id, so dialog events are not tied to a page style.
     */
    private fun shuDotSubCloseClick(entryId: Int) {
        shuDot("sub_close_click", mapOf("close_style" to subConfig?.sub_close,
            "sub_function" to entryId,
            "is_first_time" to !containsEntry,
            "sub_stype" to if (entryId == Feature.RetentionDialog.entryId) "" else subConfig?.sub_style,
        ))
    }

    private fun shuDotSubButtonClick(entryId: Int) {
        shuDot("sub_button_click", mapOf("sub_function" to entryId,
            "is_first_time" to !containsEntry,
            "sub_stype" to if (entryId == Feature.RetentionDialog.entryId) "" else subConfig?.sub_style,
            "sku_id" to currentProduct?.id,
            "price" to currentProduct?.amount,
        ))
    }

    private fun shuDotSubApplyError(entryId: Int, reason: String) {
        shuDot("sub_pop_fail", mapOf("reason" to reason,
            "sub_function" to entryId,
            "is_first_time" to !containsEntry,
            "sub_stype" to if (entryId == Feature.RetentionDialog.entryId) "" else subConfig?.sub_style,
            "sku_id" to currentProduct?.id,
            "price" to currentProduct?.amount,
        ))
    }

    /**
     * Unlike the other events, sku_id here is the whole sub_sku list and price carries the
     * config's sku_ab value rather than the selected plan.
     */
    private fun shuDotSubShow(entryId: Int) {
        shuDot("sub_show", mapOf("sub_function" to entryId,
            "is_first_time" to !containsEntry,
            "sub_stype" to if (entryId == Feature.RetentionDialog.entryId) "" else subConfig?.sub_style,
            "sku_id" to subConfig?.sub_sku,
            "price" to ConfigHelper.configPaidSku.sku_ab,
        ))
    }

    /**
     * Needs both a selected plan and a non-null subConfig. With a null config nothing happens and
     * no message is shown.
     */
    private fun goAlipayPayment(entryId: Int, containsEntry: Boolean, subConfig: PaidStyleBean.SubConfig?) {
        val product = currentProduct
        if (product == null) {
            Toast.makeText(baseContext, "FAILURE: Invalidate Item", Toast.LENGTH_SHORT).show()
            return
        }
        subConfig?.let {
            product.let {
                // storeName falls back to an empty string when the product has none.
                subscribe(entryId, "${it.id}", it.storeName ?: "", it.amount)
                paySuccessMap = mapOf("sub_function" to entryId,
                    "is_first_time" to !containsEntry,
                    "sub_stype" to if (entryId == Feature.RetentionDialog.entryId) "" else subConfig.sub_style,
                    "sku_id" to product.id,
                    "price" to product.amount,
                )
            }
        }
    }
    private fun selectFirstProduct(products: MutableList<PaidSkuBean.Product>) {
        if (products.isNotEmpty())
            currentProduct = products[0]
    }

    /**
     * Any change of VIP state to true closes the page with its result. onDestroy removes this
     * observer.
     */
    private fun createObserve() {
        ConfigHelper.isVip.observe(this) {
            if (it) {
                finishWithData()
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Resumes the video only when it is not already playing, for example after onPause paused
        // it.
        if (!binding.playView.isPlaying) {
            binding.playView.start()
        }
    }

    override fun onPause() {
        super.onPause()
        binding.playView.pause()
    }

    override fun initData() {}

    /**
     * Checks that an Alipay handler app is installed. It then shows the loading dialog on the
     * lifecycle scope, requests an order string from the server, and hands it to AlipayUtil.pay
     * with payHandler. The loading dialog is dismissed on both the normal and the exception path,
     * and a null order or thrown error is logged and shown as a toast.
     */
    private fun subscribe(entryId: Int, storeCode: String, storeName: String, amount: Double) {
        // 检查是否安装支付宝
        if (!isAlipayPaymentSupported()) {
            Toast.makeText(baseContext, "未安装支付宝", Toast.LENGTH_SHORT).show()
            shuDotSubApplyError(entryId, "未安装支付宝")
            return
        }
        lifecycleScope.launch {
            showLoadingDialog()
            try {
                val orderStrBean = remoteRepository?.getOrderStr(ParamOrderStr(storeCode, storeName, amount))
                dismissLoadingDialog()
                Log.d("SubPayActivity", "subscribe() called order: $orderStrBean")
                if (orderStrBean == null) {
                    shuDotSubApplyError(entryId, "失败了order=$orderStrBean")
                    Toast.makeText(baseContext, "失败了", Toast.LENGTH_SHORT).show()
                    return@launch
                }
                // lifecycleScope cancels this block when the activity is destroyed, so a reply
                // that arrives afterwards does not reach this call.
                AlipayUtil.pay(this@SubPayV2AActivity, orderStrBean.orderStr, REQUEST_CODE, payHandler)
            } catch (e: Exception) {
                dismissLoadingDialog()
                shuDotSubApplyError(entryId, "失败了${e.message}")
                Toast.makeText(baseContext, getString(R.string.alipay_error), Toast.LENGTH_SHORT).show()
                e.printStackTrace()
            }
        }
    }

    private fun dismissRetentionDialog() {
        if (retentionDialog.isShowing) retentionDialog.cancel()
    }

    private fun setupBtnUseForLifeAnimation(view: View) {
        // Pulses the button between normal size and 5% larger every 800 ms, repeating
        // indefinitely.
        val animator = ValueAnimator.ofFloat(1f, 1.05f, 1f)
        animator.duration = 800
        animator.repeatCount = ObjectAnimator.INFINITE
        animator.addUpdateListener { animation ->
            val value = animation.animatedValue as Float
            view.scaleX = value
            view.scaleY = value
        }
        animator.start()
    }

    /**
     * Sweeps the image along the X axis by width pixels in 800 ms and restarts indefinitely. With
     * infinite repeats, onAnimationEnd runs only if the animator is ended or cancelled, and the
     * image is hidden at that point.
     */
    private fun startSlideAnimation(targetView: View, width: Int) {
        val animator = ObjectAnimator.ofFloat(targetView, "translationX", 0f, width.toFloat())
        animator.duration = 800
        animator.repeatCount = ObjectAnimator.INFINITE
        animator.repeatMode = ObjectAnimator.RESTART
        animator.addListener(object : Animator.AnimatorListener{
            override fun onAnimationRepeat(animation: Animator) {
            }
            override fun onAnimationEnd(animation: Animator) {
                targetView.gone()
            }
            override fun onAnimationCancel(animation: Animator) {
            }
            override fun onAnimationStart(animation: Animator) {
                targetView.visible()
            }
        })
        animator.start()
    }

    private fun showLoadingDialog() {
        loadingDialog.show()
    }

    private fun dismissLoadingDialog() {
        loadingDialog.cancel()
    }

    override fun onDestroy() {
        try {
            binding.playView.stopPlayback()
        } catch (e: Exception) {
            // 忽略视频停止时的异常
        }
        super.onDestroy()
        remoteRepository = null
        ConfigHelper.isVip.removeObservers(this)
    }

    /**
     * Every exit path uses RESULT_OK, including plain close and back, so the result code alone
     * does not tell a purchase from a close.
     */
    private fun finishWithData() {
        val intent = Intent().apply {
            putExtra("sub_page_interceptor_arg", Gson().toJson(mVipInterceptor))
        }
        setResult(Activity.RESULT_OK, intent)
        finish()
    }
    private fun isAlipayPaymentSupported(): Boolean {
        val intent = Intent(Intent.ACTION_VIEW).apply {
            data = Uri.parse("alipays://")
        }
        return packageManager.resolveActivity(intent, 0x10000) != null
    }

    companion object {
        /**
         * Passed to AlipayUtil.pay and not otherwise used in this class.
         */
        private const val REQUEST_CODE: Int = 1
    }
}
