/*
 * Sends analytics through ShugeSdk, passing user properties straight through. Each shuDot event
 * first refreshes the shared super properties on the app scope and then tracks the event, so
 * callers return before anything is sent.
 */
package purple.night.videopriva.utils

import com.solrarex.shuge_sdk_v1.ShugeSdk
import kotlinx.coroutines.launch
import org.json.JSONObject
import purple.night.videopriva.AppVP
import purple.night.videopriva.sAppContext

/**
 * Country of the SIM, network or locale, read at each use.
 */
val countryCode: String
    get() = DeviceUtil.getCountry(sAppContext)

fun shuUserSetOnce(params: JSONObject) {
    ShugeSdk.taUserSetOnce(params)
}

fun shuUserSet(params: JSONObject) {
    ShugeSdk.taUserSet(params)
}

fun shuDot(event: String, params: Map<*, *>? = null) {
    AppVP.appScope.launch {
        // country comes from the first configured locale, while country_code is read through
        // DeviceUtil, so the two values can differ.
        val country = sAppContext.resources.configuration.locales[0]?.country ?: ""
        val subAb = ConfigHelper.configPaidSku.sku_ab
        val lifetime = getIntMkv("KEY_LIFE_TIME")
        val channel: String = getStrMkv("config_channel")
        val campaign = getStrMkv("config_campaign")
        val map = mapOf(
            "sub_ab" to subAb,
            "lifetime" to lifetime,
            "channel" to channel,
            "campaign" to campaign,
            "country" to country,
            "country_code" to countryCode,
            "ad_siteid" to "",
            "vc" to 2,
            "vn" to "1.0.0"
        )
        ShugeSdk.taSuperSet(JSONObject(map))
        // A null or empty map tracks the bare event. Otherwise, a failure while converting or
        // tracking the params is printed and that event is dropped.
        if (params == null || params.isEmpty()) {
            ShugeSdk.taTrack(event)
        } else {
            try {
                ShugeSdk.taTrack(event, JSONObject(params))
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }
}
