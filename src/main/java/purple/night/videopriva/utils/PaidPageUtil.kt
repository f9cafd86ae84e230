package purple.night.videopriva.utils

import android.content.Context
import android.content.Intent
import androidx.activity.result.ActivityResultLauncher
import com.google.gson.Gson
import purple.night.videopriva.bean.PaidStyleBean
import purple.night.videopriva.bean.VipInterceptor
import purple.night.videopriva.feature.subscription.SubPay3Activity
import purple.night.videopriva.feature.subscription.SubPayActivity
import purple.night.videopriva.feature.subscription.SubPayV2AActivity

/**
 * The feature gate: whether an entry shows the paid page, a reward ad, or opens straight away.
 * Entries are looked up in configPaidStyle's sub_config by entry_id (Feature.entryId).
 */
object PaidPageUtil {

    private fun subConfig(entryId: Int): PaidStyleBean.SubConfig? =
        ConfigHelper.configPaidStyle.sub_config.find { it.entry_id == entryId }

    // An unknown (null) VIP state counts as not VIP.
    private val isNotVip: Boolean get() = ConfigHelper.isVip.value != true

    /** Paid switch on, the entry's switch on and the user not VIP. */
    fun shouldShowPaidContent(entryId: Int): Boolean =
        ConfigHelper.configPaidOpen.paid_switch && subConfig(entryId)?.switch == true && isNotVip

    /** The entry's ad switch on and the user not VIP. */
    fun shouldShowAd(entryId: Int): Boolean = subConfig(entryId)?.ad_switch == true && isNotVip

    /** Whether closing the paid page of this entry shows the retention dialog. */
    fun shouldShowPaidContentRetention(entryId: Int): Boolean =
        ConfigHelper.configPaidOpen.paid_switch && subConfig(entryId)?.retain_switch == true && isNotVip

    /** The hot-video entry is shown to non-organic users only. */
    fun showShowHotVideoEntry(): Boolean = ConfigHelper.isOrganic.value == false

    /** No entry has its ad switch on. */
    val isAllAdClosed: Boolean
        get() = ConfigHelper.configPaidStyle.sub_config.none { it.ad_switch }

    /**
     * Opens the paid page of the user's style_ab group ("v2a" and "v3" pick those pages, any other
     * value the first one), with the entry's SubConfig and the interceptor as Gson extras.
     */
    fun launchPaidPage(context: Context, launcher: ActivityResultLauncher<Intent>, interceptor: VipInterceptor) {
        val page = when (ConfigHelper.configPaidStyle.style_ab) {
            "v2a" -> SubPayV2AActivity::class.java
            "v3" -> SubPay3Activity::class.java
            else -> SubPayActivity::class.java
        }
        launcher.launch(
            Intent(context, page)
                .putExtra("sub_page_style_arg", Gson().toJson(subConfig(interceptor.feature.entryId)))
                .putExtra("sub_page_interceptor_arg", Gson().toJson(interceptor))
        )
    }
}
