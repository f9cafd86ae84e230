package purple.night.videopriva.utils

import android.content.Context
import android.telephony.TelephonyManager

object DeviceUtil {

    /**
     * Upper-case country code of the SIM, else of the network, else of the locale; "" when none
     * is known.
     */
    fun getCountry(context: Context): String {
        val tm = context.getSystemService(Context.TELEPHONY_SERVICE) as? TelephonyManager
        val country = try {
            tm?.simCountryIso.takeUnless { it.isNullOrEmpty() } ?: tm?.networkCountryIso
        } catch (e: Exception) {
            null
        }
        return (country.takeUnless { it.isNullOrEmpty() }
            ?: context.resources.configuration.locales[0]?.country ?: "").uppercase()
    }
}
