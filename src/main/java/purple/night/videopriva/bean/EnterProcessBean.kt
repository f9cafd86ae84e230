/*
 * Serializable settings for the entry page: an A/B value and two on/off switches.
 */
package purple.night.videopriva.bean

import kotlinx.serialization.Serializable

@Serializable
data class EnterProcessBean(
    var enterpage_ab: String = "",
    var enterpage_switch: Boolean = false,
    var fail_paid_switch: Boolean = false,
)
