package purple.night.videopriva.paid

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import com.alipay.sdk.app.PayTask
import com.google.gson.Gson
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import purple.night.videopriva.KeepConfig
import purple.night.videopriva.MainActivity
import purple.night.videopriva.R
import purple.night.videopriva.ResManagerUtils
import purple.night.videopriva.localServer
import purple.night.videopriva.bean.EnterProcessBean
import purple.night.videopriva.bean.Feature
import purple.night.videopriva.bean.PaidStyleBean
import purple.night.videopriva.bean.VipInterceptor
import purple.night.videopriva.feature.home.folder.MediaFoldersActivity
import purple.night.videopriva.feature.home.folder.PlayerEncryptActivity
import purple.night.videopriva.feature.subscription.SubPayActivity
import purple.night.videopriva.lastInterstitialAdShowTime
import purple.night.videopriva.utils.ConfigHelper
import purple.night.videopriva.utils.TimeUtil
import purple.night.videopriva.utils.getStrMkv
import purple.night.videopriva.utils.mkvSet
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/** HomeFragment.startFeatureOrIntercept: paid page, reward dialog or the feature itself. */
@RunWith(RobolectricTestRunner::class)
class HomeGateTest {
    @get:Rule
    val keepConfig = KeepConfig()

    companion object {
        @JvmStatic
        @BeforeClass
        fun server() {
            localServer()
        }
    }

    private fun home(): MainActivity = Robolectric.buildActivity(MainActivity::class.java).setup().get().also { idle() }

    private fun MainActivity.tap(id: Int): Intent? {
        findViewById<View>(id).performClick()
        idle()
        return shadowOf(this).nextStartedActivity
    }

    private fun Intent.interceptor() = Gson().fromJson(getStringExtra("sub_page_interceptor_arg"), VipInterceptor::class.java)

    @Test
    fun sharedHelpersKeepLayoutParamsStoreAnyValueAndFormatWithTheirOwnPattern() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        val label = TextView(app).also { LinearLayout(app).addView(it) }
        ResManagerUtils.setBackgroundResourcePlayerEncryptLayout(app, FrameLayout(app), label)
        assertEquals(Gravity.END or Gravity.CENTER_VERTICAL, (label.layoutParams as LinearLayout.LayoutParams).gravity)

        mkvSet("kept_list", listOf(1, 2))
        assertEquals("[1,2]", getStrMkv("kept_list"))

        TimeUtil.getCurrentDate()
        assertEquals(SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.US).format(Date(0)), with(TimeUtil) { 0L.formatTime() })
    }

    @Test
    fun paidEntryOpensPaidPageUntilPaidThenFeatureOpens() {
        paidConfig(entry(Feature.PrivacyFilm, paid = true), entry(Feature.MainScreenButton, paid = true))
        installAlipay()
        val main = home()

        val vip = main.tap(R.id.fl_main_vip_apply)!!
        assertEquals(Feature.MainScreenButton, vip.interceptor().feature)
        val page = main.tap(R.id.privacyFilmLayout)!!
        assertEquals(SubPayActivity::class.java.name, page.component!!.className)
        assertEquals(Feature.PrivacyFilm, page.interceptor().feature)
        assertEquals(2, Gson().fromJson(page.getStringExtra("sub_page_style_arg"), PaidStyleBean.SubConfig::class.java).entry_id)

        val sub = Robolectric.buildActivity(SubPayActivity::class.java, page).setup().get()
        PayTask.setTestResultStatus("9000")
        try {
            sub.findViewById<View>(R.id.openTvLayout).performClick()
            awaitMain { sub.isFinishing }
        } finally {
            PayTask.setTestResultStatus(null)
        }
        assertEquals(true, ConfigHelper.isVip.value)
        shadowOf(main).receiveResult(page, Activity.RESULT_OK, shadowOf(sub).resultIntent)
        idle()
        val feature = main.tap(R.id.privacyFilmLayout)!!
        assertEquals(MediaFoldersActivity::class.java.name, feature.component!!.className)
        assertEquals("film_privacy", feature.getStringExtra("media_type"))
    }

    @Test
    fun adEntryOpensFeatureAfterRewardAndCancelShowsInterstitial() {
        paidConfig(entry(Feature.PrivacyGallery, ad = true), entry(Feature.PlayerEncrypt))
        val main = home()
        readyAds(main)

        assertNull(main.tap(R.id.privacyGalleryLayout))
        clickInDialog(R.id.cancel)
        assertTrue(lastInterstitialAdShowTime > 0)
        assertNull(shadowOf(main).nextStartedActivity)

        assertNull(main.tap(R.id.privacyGalleryLayout))
        clickInDialog(R.id.confirm_button)
        val feature = shadowOf(main).nextStartedActivity!!
        assertEquals("gallery_privacy", feature.getStringExtra("media_type"))

        val free = main.tap(R.id.playerEncryptLayout)!!
        assertEquals(PlayerEncryptActivity::class.java.name, free.component!!.className)
    }

    @Test
    fun firstStartShowsPaymentFailedDialogLeadingToPaidPage() {
        paidConfig(entry(Feature.StartUp, paid = true), entry(Feature.PaymentFailedSub, paid = true))
        ConfigHelper.configEnterProcess = EnterProcessBean(fail_paid_switch = true)
        val main = home()

        clickInDialog(R.id.btn_go_sub)
        assertEquals(Feature.PaymentFailedSub, shadowOf(main).nextStartedActivity!!.interceptor().feature)
    }
}
