/*
 * kotlinx-serialization model holding an app id and a list of per-format ad id entries.
 */
package purple.night.videopriva.bean

import kotlinx.serialization.Serializable

@Serializable
data class AdStyleBean(
    var app_id: String,
    var ad_id: List<AdIdItem>
) {
    /**
     * Every field defaults to an empty string, so absent keys still decode.
     */
    @Serializable
    data class AdIdItem(
        var splash: String = "",
        var interstitial: String = "",
        var reward: String = "",
        var flow: String = ""
    )
}
