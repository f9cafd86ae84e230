package purple.night.videopriva.core

import android.app.Activity
import android.app.Dialog
import android.os.Looper
import android.provider.Settings
import android.view.View
import androidx.test.core.app.ApplicationProvider
import com.solrarex.shuge_sdk_v1.ShugeSdk
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.shadows.ShadowDialog
import purple.night.videopriva.AppVP
import purple.night.videopriva.KeepConfig
import purple.night.videopriva.MainActivity
import purple.night.videopriva.R
import purple.night.videopriva.localServer
import purple.night.videopriva.SplashAdContainerActivity
import purple.night.videopriva.StartupActivity
import purple.night.videopriva.feature.diary.DiaryFragment
import purple.night.videopriva.feature.home.HomeFragment
import purple.night.videopriva.feature.home.icon_replacement.MainLogoActivity
import purple.night.videopriva.feature.mine.MineFragment
import purple.night.videopriva.feature.subscription.SubPayActivity
import purple.night.videopriva.feature.wallpaper.WallpaperFragment
import purple.night.videopriva.utils.ConfigHelper
import purple.night.videopriva.utils.getBoolMkv
import purple.night.videopriva.utils.getStrMkv
import java.time.Duration

/** The start: launcher entry, privacy consent, SDKs and config from the local server, main screen. */
@RunWith(RobolectricTestRunner::class)
class StartFlowTest {
    @get:Rule
    val keepConfig = KeepConfig()

    companion object {
        @JvmStatic
        @BeforeClass
        fun pointAtLocalServer() {
            localServer()
        }
    }

    private val app get() = ApplicationProvider.getApplicationContext<AppVP>()
    private lateinit var startupController: ActivityController<StartupActivity>

    private fun sdkStartedForThisApp() = runCatching { ShugeSdk.applicationContext }.getOrNull() === app

    private fun launchToPrivacyDialog(): Pair<StartupActivity, Dialog> {
        // A device has an ANDROID_ID (the default request header carries it); Robolectric's has none.
        Settings.Secure.putString(app.contentResolver, Settings.Secure.ANDROID_ID, "core-${System.nanoTime()}")
        val logo = Robolectric.buildActivity(MainLogoActivity::class.java).setup()
        val next = shadowOf(logo.get()).nextStartedActivity
        assertEquals(StartupActivity::class.java.name, next.component?.className)
        assertTrue(logo.get().isFinishing)
        logo.pause().stop().destroy()
        startupController = Robolectric.buildActivity(StartupActivity::class.java, next).setup()
        shadowOf(Looper.getMainLooper()).idle()
        val dialog = ShadowDialog.getLatestDialog()
        assertTrue(dialog.isShowing)
        return startupController.get() to dialog
    }

    /** Agrees and waits (real time, the server answers on its own thread) for the screens StartupActivity opens. */
    private fun agreeAndStartMain(): ActivityController<MainActivity> {
        val (startup, dialog) = launchToPrivacyDialog()
        dialog.findViewById<View>(R.id.submitTv).performClick()
        assertTrue(getBoolMkv("KEY_PRIVACY_AGREE"))
        assertTrue(sdkStartedForThisApp())
        // Until the config is there, the bar's frames wait: Robolectric runs a bar to its end in one idle, and a bar
        // that ends first (after 6 s) goes on without the server's config.
        ShadowChoreographer.setPaused(true)
        try {
            for (i in 0 until 1000) {
                shadowOf(Looper.getMainLooper()).idle()
                // The user id is stored on the request's thread just after the channel that lets StartupActivity go on.
                if (getStrMkv("config_user_id").isNotEmpty()) break
                Thread.sleep(10)
            }
        } finally {
            ShadowChoreographer.setPaused(false)
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        var next = shadowOf(startup).nextStartedActivity
        // The server's config keeps the start entry behind the paid page; leaving it unpaid goes on to the main screen.
        assertEquals(SubPayActivity::class.java.name, next?.component?.className)
        assertFalse(startup.isFinishing)
        shadowOf(startup).receiveResult(next, Activity.RESULT_CANCELED, null)
        shadowOf(Looper.getMainLooper()).idle()
        next = shadowOf(startup).nextStartedActivity
        assertEquals(MainActivity::class.java.name, next?.component?.className)
        assertTrue(startup.isFinishing)
        // The config came from the local server: its channel (non-organic ends the bar at once), a user id, the ad ids.
        assertEquals("local", getStrMkv("config_channel"))
        assertTrue(getStrMkv("config_user_id").isNotEmpty())
        assertNotNull(ShugeSdk.adHelper)
        // As on a device, the main screen starts before the start screen stops, so the app never is in the background.
        startupController.pause()
        return Robolectric.buildActivity(MainActivity::class.java, next).setup().also { startupController.stop().destroy() }
    }

    @Test
    fun decliningPrivacyLeavesWithoutStartingAnything() {
        val (startup, dialog) = launchToPrivacyDialog()
        dialog.findViewById<View>(R.id.cancelTv).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(dialog.isShowing)
        assertTrue(startup.isFinishing)
        assertFalse(getBoolMkv("KEY_PRIVACY_AGREE"))
        assertFalse(sdkStartedForThisApp())
        assertNull(shadowOf(startup).nextStartedActivity)
    }

    @Test
    fun agreeingLoadsConfigAndOpensMainWithItsFourTabs() {
        val main = agreeAndStartMain().get()
        val menu = main.binding.navView.menu
        assertEquals(4, menu.size())
        val tabs = mapOf(
            R.id.navigation_home to HomeFragment::class.java,
            R.id.navigation_wallpaper to WallpaperFragment::class.java,
            R.id.navigation_diary to DiaryFragment::class.java,
            R.id.navigation_mine to MineFragment::class.java,
        )
        for ((id, type) in tabs) {
            main.binding.navView.selectedItemId = id
            shadowOf(Looper.getMainLooper()).idle()
            val shown = tabs.keys.mapNotNull { main.supportFragmentManager.findFragmentByTag(it.toString()) }.filter { it.isVisible }
            assertEquals(listOf(type), shown.map { it.javaClass })
        }
    }

    @Test
    fun comingBackFromTheBackgroundShowsTheHotStartSplash() {
        val controller = agreeAndStartMain()
        val main = controller.get()
        val style = ConfigHelper.configPaidStyle
        // An ad switch on (as an operator's config may set it) lets ads show at all; KeepConfig puts the config back.
        ConfigHelper.configPaidStyle = style.copy(sub_config = style.sub_config.map { it.copy(ad_switch = true) })
        controller.pause().stop()
        assertNull(shadowOf(main).nextStartedActivity)
        controller.start().resume()
        assertEquals(SplashAdContainerActivity::class.java.name, shadowOf(main).nextStartedActivity?.component?.className)
    }
}
