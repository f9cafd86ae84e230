/*
 * Drives the subscription page that PaidPageUtil.launchPaidPage opens for a Wallpaper
 * VipInterceptor, after paidConfig has set up a non-VIP user, the sku table and the entry configs.
 * The page helper registers a result launcher on a bare ComponentActivity host and lets
 * launchPaidPage start the page. It then builds the started intent as the expected activity class,
 * so the tests can click its views. The tests check the listed sku names and prices, that an
 * unpaid answer leaves isVip false and the page open, the agreement link, the retention dialog on
 * close, and that the v3 page still offers retention when its entry names unknown sku ids.
 */
package purple.night.videopriva.paid

import android.app.Activity
import android.view.View
import android.widget.TextView
import androidx.activity.ComponentActivity
import androidx.activity.result.contract.ActivityResultContracts
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import purple.night.videopriva.KeepConfig
import purple.night.videopriva.R
import purple.night.videopriva.localServer
import purple.night.videopriva.bean.Feature
import purple.night.videopriva.bean.PaidStyleBean
import purple.night.videopriva.bean.VipInterceptor
import purple.night.videopriva.feature.subscription.SubPay3Activity
import purple.night.videopriva.feature.subscription.SubPayActivity
import purple.night.videopriva.utils.ConfigHelper
import purple.night.videopriva.utils.H5Activity
import purple.night.videopriva.utils.PaidPageUtil

/** A paid page as PaidPageUtil.launchPaidPage opens it for the wallpaper entry, with the billing stand-in unpaid. */
@RunWith(RobolectricTestRunner::class)
class PaidPageTest {
    /**
     * Applied around every test here, and each test writes ConfigHelper fields through paidConfig
     * and page.
     */
    @get:Rule
    val keepConfig = KeepConfig()

    companion object {
        // @BeforeClass needs a static method, which @JvmStatic provides, so localServer runs once
        // for the whole class before any test.
        @JvmStatic
        @BeforeClass
        fun server() {
            localServer()
        }
    }

    /**
     * Order matters: paidConfig writes configPaidStyle with style "a", so style_ab has to be
     * copied in afterwards or the requested style would be lost. A StartUp entry always comes
     * ahead of the caller's entries. The launcher callback is empty because the tests never read a
     * result; they take the started intent from the host's shadow and build it as [page].
     */
    private fun <T : Activity> page(style: String = "a", page: Class<T>, vararg entries: PaidStyleBean.SubConfig): T {
        paidConfig(entry(Feature.StartUp, paid = true, retain = true), *entries)
        ConfigHelper.configPaidStyle = ConfigHelper.configPaidStyle.copy(style_ab = style)
        val host = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        val launcher = host.activityResultRegistry.register("sub", ActivityResultContracts.StartActivityForResult()) {}
        PaidPageUtil.launchPaidPage(host, launcher, VipInterceptor(Feature.Wallpaper))
        return Robolectric.buildActivity(page, shadowOf(host).nextStartedActivity).setup().get()
    }

    /**
     * Default style "a" with SubPayActivity, and a Wallpaper entry that uses paidConfig's sub_sku
     * 1 and 2 and retain_sku 3.
     */
    private fun page() = page(page = SubPayActivity::class.java, entries = arrayOf(entry(Feature.Wallpaper, paid = true, retain = true)))

    /**
     * If the id is not in the layout, findViewById returns null and reading text throws, so a
     * wrong id fails loudly.
     */
    private fun SubPayActivity.text(id: Int) = findViewById<TextView>(id).text.toString()

    @Test
    fun listsEntrySkusAndUnpaidAnswerKeepsVipOff() {
        val page = page()
        // Rows 1 and 2 show sku 1 (amount 28.0) and sku 2 (amount 68.0) from paidConfig. The
        // expected prices are "28" and "68", so the page drops the zero fraction.
        assertEquals("月会员" to "28", page.text(R.id.memberName1Tv) to page.text(R.id.memberPrice1Tv))
        assertEquals("年会员" to "68", page.text(R.id.memberName2Tv) to page.text(R.id.memberPrice2Tv))
        // Makes the alipays scheme resolvable before the pay click.
        installAlipay()

        // Selects the second sku row, then the open button starts the payment.
        page.findViewById<View>(R.id.itemLay2).performClick()
        page.findViewById<View>(R.id.openTvLayout).performClick()
        // The payment answer comes back on another thread, so awaitMain runs the main looper for
        // up to 500 rounds of about 10 ms until the toast text matches.
        awaitMain { ShadowToast.getTextOfLatestToast() == "支付失败" }
        assertEquals(false, ConfigHelper.isVip.value)
        assertFalse(page.isFinishing)
    }

    @Test
    fun closeShowsRetentionAndAgreementOpensH5() {
        val page = page()
        // The agreement link opens H5Activity with url_type MEMBER_AGREEMENT, not a dialog.
        page.findViewById<View>(R.id.memberTv).performClick()
        val h5 = shadowOf(page).nextStartedActivity
        assertEquals(H5Activity::class.java.name to "MEMBER_AGREEMENT", h5.component!!.className to h5.getStringExtra("url_type"))

        page.findViewById<View>(R.id.closeIv).performClick()
        // Runs the posted work so the retention dialog is already showing when shownDialog checks
        // it.
        idle()
        // 18 is the amount of sku 3, the only retain_sku that entry() sets.
        assertTrue(shownDialog().findViewById<TextView>(R.id.tv_total_price).text.contains("18"))
        assertFalse(page.isFinishing)
        // Only closing the retention dialog finishes the page; the close icon alone left it open.
        clickInDialog(R.id.img_close)
        assertTrue(page.isFinishing)
    }

    @Test
    fun v3CloseWithNoConfiguredSkuStillOffersRetention() {
        // Ids 7 and 8 match none of the products in paidConfig's table, which has ids 1, 2 and 3.
        val unknownSkus = entry(Feature.Wallpaper, paid = true, retain = true).copy(sub_sku = listOf(7), retain_sku = listOf(8))
        val page = page("v3", SubPay3Activity::class.java, unknownSkus)
        page.findViewById<View>(R.id.closeIv).performClick()
        idle()
        assertFalse(page.isFinishing)
        // The total-price view is shown, so the retention dialog still inflates fully with no
        // matching retain sku.
        assertTrue(shownDialog().findViewById<TextView>(R.id.tv_total_price).isShown)
    }
}
