package purple.night.videopriva.paid

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.ResolveInfo
import android.net.Uri
import android.os.Looper
import android.view.View
import androidx.test.core.app.ApplicationProvider
import com.solrarex.shuge_sdk_v1.ShugeSdk
import com.solrarex.shuge_sdk_v1.model.AdInitConfig
import com.solrarex.shuge_sdk_v1.model.SigMobAdUnitConfig
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import purple.night.videopriva.AppVP
import purple.night.videopriva.afterConsent
import purple.night.videopriva.bean.AdStyleBean
import purple.night.videopriva.bean.Feature
import purple.night.videopriva.bean.PaidOpenBean
import purple.night.videopriva.bean.PaidSkuBean
import purple.night.videopriva.bean.PaidStyleBean
import purple.night.videopriva.utils.ConfigHelper

internal fun idle() = shadowOf(Looper.getMainLooper()).idle()

/** Runs the main looper until [done] holds, for answers that come back from other threads. */
internal fun awaitMain(done: () -> Boolean) {
    repeat(500) {
        idle()
        if (done()) return
        Thread.sleep(10)
    }
    throw AssertionError("timed out")
}

internal fun entry(feature: Feature, paid: Boolean = false, ad: Boolean = false, retain: Boolean = false) =
    PaidStyleBean.SubConfig(
        entry_id = feature.entryId, sub_sku = listOf(1, 2), switch = paid,
        retain_switch = retain, retain_sku = listOf(3), ad_switch = ad
    )

private fun sku(id: Int, amount: Double, cycle: Int, name: String, tag: Int) =
    PaidSkuBean.Product(amount, cycle, id, "s$id", name, tag)

/** The SDK started (as after consent) and the paid config the gate reads (paid switch on), for a user who is not VIP. */
internal fun paidConfig(vararg entries: PaidStyleBean.SubConfig) {
    afterConsent("0123456789abcdef")
    ConfigHelper.configPaidOpen = PaidOpenBean(true)
    ConfigHelper.configPaidStyle = PaidStyleBean("a", entries.toList())
    ConfigHelper.configPaidSku = PaidSkuBean(
        listOf(sku(1, 28.0, 1, "月会员", 1), sku(2, 68.0, 12, "年会员", 0), sku(3, 18.0, 0, "周会员", 0)), "a"
    )
    ConfigHelper.updateVipState(false)
    idle()
}

/** Ad unit ids in the config, the SDK started and a reward and an interstitial loaded on the stand-in network. */
internal fun readyAds(activity: Activity) {
    ConfigHelper.configAdIdStyle = AdStyleBean("app", listOf(AdStyleBean.AdIdItem("splash", "inter", "reward", "flow")))
    val config = AdInitConfig("app", "113", false, "", false, 1_800_000L, userId = "u1", adLoaders = listOf())
    ShugeSdk.initAdHelper(activity, config, SigMobAdUnitConfig("reward", "inter", "flow", "splash")) {
        ShugeSdk.adHelper!!.loadRewardAd(activity)
        ShugeSdk.adHelper!!.loadInterstitialAd(activity)
    }
    idle()
}

/** Lets the host resolve the alipays scheme, as it does with Alipay installed. */
internal fun installAlipay() {
    val info = ResolveInfo().apply { activityInfo = ActivityInfo().apply { packageName = "alipay"; name = "Pay" } }
    shadowOf(ApplicationProvider.getApplicationContext<AppVP>().packageManager)
        .addResolveInfoForIntent(Intent(Intent.ACTION_VIEW, Uri.parse("alipays://")), info)
}

internal fun shownDialog(): Dialog = ShadowDialog.getLatestDialog().also { check(it.isShowing) }

internal fun clickInDialog(id: Int) {
    shownDialog().findViewById<View>(id).performClick()
    idle()
}
