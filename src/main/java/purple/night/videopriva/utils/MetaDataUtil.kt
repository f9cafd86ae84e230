/*
 * Reads the CHANNEL entry from the app's manifest meta-data and reports whether it equals one
 * channel name; a missing bundle, a missing key or a lookup failure all yield false.
 */
package purple.night.videopriva.utils

import android.content.Context
import android.content.pm.PackageManager

object MetaDataUtil {

    fun isXiaomiChannel(context: Context): Boolean {
        try {
            val appInfo = context.packageManager
                .getApplicationInfo(context.packageName, PackageManager.GET_META_DATA)
            val channelName = appInfo.metaData?.getString("CHANNEL", "noflavor")
            return channelName == "xiaomi"
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return false
    }
}
