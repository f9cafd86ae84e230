/*
 * Drives PIN locking and launcher-icon switching through the real activities. The first test sets
 * a PIN twice on the set-mode PlayerEncryptActivity. It then checks that a fresh MainLogoActivity
 * answers a wrong PIN with a toast, a cleared input and no navigation, and the right PIN by
 * starting StartupActivity and finishing. The PIN saved by the first screen must therefore persist
 * for the second to compare against. The second test picks the third icon, follows the started
 * intent to LogoSuccessActivity, and checks that the component switch waits until that screen is
 * stopped.
 */
package purple.night.videopriva.vault

import android.app.Application
import android.content.ComponentName
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Looper
import android.view.View
import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import purple.night.videopriva.R
import purple.night.videopriva.StartupActivity
import purple.night.videopriva.feature.home.folder.PlayerEncryptActivity
import purple.night.videopriva.feature.home.icon_replacement.LogoSuccessActivity
import purple.night.videopriva.feature.home.icon_replacement.LogoThreeActivity
import purple.night.videopriva.feature.home.icon_replacement.MainLogoActivity
import purple.night.videopriva.feature.home.icon_replacement.SelectLogoActivity

/** PIN lock and disguise icon (issue 9), from the screens the Home entries open. */
@RunWith(RobolectricTestRunner::class)
class PinLockAndLogoTest {
    /**
     * Used to build intents, read strings and query the package manager.
     */
    private val app = ApplicationProvider.getApplicationContext<Application>()

    @Test
    fun aSetPinGatesTheLauncherEntry() {
        // The FROM_SET extra opens the screen in set mode. setup runs create, start and resume.
        val set = Robolectric.buildActivity(
            PlayerEncryptActivity::class.java,
            Intent(app, PlayerEncryptActivity::class.java).putExtra("FROM_SET", true)
        ).setup().get()
        set.binding.setPwTv.performClick()
        set.binding.pwInputView.setText("1234")
        // No confirm press follows the second entry. The assertion relies on entering the matching
        // PIN to finish the step.
        set.binding.startPwTv.performClick()
        set.binding.pwInputView.setText("1234")
        assertEquals(StartupActivity::class.java.name, shadowOf(set).nextStartedActivity.component!!.className)

        // Built fresh, so it can only know 1234 from what the set screen stored.
        val gate = Robolectric.buildActivity(MainLogoActivity::class.java).setup().get()
        gate.binding.pwInputView.setText("4321")
        assertEquals("密码输入有误，请校验后重新输入", ShadowToast.getTextOfLatestToast())
        // A wrong PIN must clear the field so the next attempt starts empty.
        assertEquals("", gate.binding.pwInputView.text.toString())
        // nextStartedActivity consumes the queue; null means nothing was started by the wrong
        // entry.
        assertNull(shadowOf(gate).nextStartedActivity)
        gate.binding.pwInputView.setText("1234")
        assertEquals(StartupActivity::class.java.name, shadowOf(gate).nextStartedActivity.component!!.className)
        assertTrue(gate.isFinishing)
    }

    @Test
    fun logoThreeBecomesTheLauncherEntryOnceTheAppIsInTheBackground() {
        // The controller is kept, not just the activity, so its lifecycle can be ended later.
        val pick = Robolectric.buildActivity(SelectLogoActivity::class.java).setup()
        // Pressing change with no icon picked must only show the select-logo toast.
        pick.get().binding.tvChange.performClick()
        assertEquals(app.getString(R.string.text_toast_select_logo), ShadowToast.getTextOfLatestToast())

        val list = pick.get().binding.rvContent
        // A RecyclerView lays out no rows until measured. The width is exactly 1080, and a height
        // spec of 0 means UNSPECIFIED, so every row is laid out at full height.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), 0)
        list.layout(0, 0, 1080, list.measuredHeight)
        // Position 2, the third icon, is the one the assertions tie to LogoThreeActivity.
        list.findViewHolderForAdapterPosition(2)!!.itemView.findViewById<View>(R.id.root).performClick()
        pick.get().binding.tvChange.performClick()
        // The success screen is built from the intent the picker started.
        val success = Robolectric.buildActivity(LogoSuccessActivity::class.java, shadowOf(pick.get()).nextStartedActivity).setup()
        pick.pause().stop().destroy()
        // Runs the main-looper work posted during the picker's teardown before the checks.
        shadowOf(Looper.getMainLooper()).idle()

        val pm = app.packageManager
        val three = ComponentName(app, LogoThreeActivity::class.java)
        // Still the default while the success screen is in the foreground.
        assertEquals(PackageManager.COMPONENT_ENABLED_STATE_DEFAULT, pm.getComponentEnabledSetting(three))
        // Stopping the success screen, as when the app goes to the background, is what applies the
        // switch.
        success.pause().stop()
        assertEquals(PackageManager.COMPONENT_ENABLED_STATE_ENABLED, pm.getComponentEnabledSetting(three))
        assertEquals(
            PackageManager.COMPONENT_ENABLED_STATE_DISABLED,
            pm.getComponentEnabledSetting(ComponentName(app, MainLogoActivity::class.java))
        )
    }
}
