/*
 * Holds a paid-style configuration decoded through kotlinx.serialization: a style string plus a
 * list of per-entry sub-configurations. Every property has a default, so absent keys decode to
 * empty, zero or false.
 */
package purple.night.videopriva.bean

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class PaidStyleBean(
    var style_ab: String = "",
    var sub_config: List<SubConfig> = emptyList()
) {
    /**
     * Each SubConfig pairs integer SKU lists with on/off flags; ad_switch alone is a val, so it is
     * fixed once constructed or decoded.
     */
    @Serializable
    data class SubConfig(
        var entry_id: Int = 0,
        var sub_close: Int = 0,
        var sub_sku: List<Int> = emptyList(),
        var sub_style: Int = 0,
        var retain_switch: Boolean = false,
        var retain_sku: List<Int> = emptyList(),
        @SerialName("switch")
        var switch: Boolean = false,
        val ad_switch: Boolean = false,
    )
}
