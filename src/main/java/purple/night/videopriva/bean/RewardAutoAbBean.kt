/*
 * Holds a serializable string and flag; kotlinx.serialization fills missing fields with an empty
 * string and false.
 */
package purple.night.videopriva.bean

import kotlinx.serialization.Serializable

@Serializable
data class RewardAutoAbBean(
    var reward_auto_ab: String = "",
    var auto_switch: Boolean = false,
)
