package purple.night.videopriva.feature.home.icon_replacement

import android.content.ComponentName
import android.content.Context
import android.content.pm.PackageManager
import purple.night.videopriva.utils.getStrMkv
import purple.night.videopriva.utils.mkvSet

/**
 * Applies the launcher icon chosen in SelectLogoActivity (saved as change_logo_name, the class
 * name of its launcher entry): that entry is enabled and every other one, MainLogoActivity
 * included, disabled. Called when the app goes to the background, so the switch does not close
 * the screen in use; the pending name is then cleared.
 */
fun applyChangedLogo(context: Context) {
    val chosen = getStrMkv("change_logo_name")
    if (chosen.isEmpty()) return
    listOf(
        MainLogoActivity::class.java, LogoOneActivity::class.java, LogoTwoActivity::class.java,
        LogoThreeActivity::class.java, LogoFourActivity::class.java, LogoFiveActivity::class.java,
        LogoSixActivity::class.java
    ).forEach {
        context.packageManager.setComponentEnabledSetting(
            ComponentName(context, it),
            if (it.name == chosen) PackageManager.COMPONENT_ENABLED_STATE_ENABLED
            else PackageManager.COMPONENT_ENABLED_STATE_DISABLED,
            PackageManager.DONT_KILL_APP
        )
    }
    mkvSet("change_logo_name", "")
}
