/*
 * Serializable flag holder for kotlinx.serialization; `paid_switch` defaults to true when decoded
 * input omits it.
 */
package purple.night.videopriva.bean

import kotlinx.serialization.Serializable

@Serializable
data class PaidOpenBean(
    var paid_switch: Boolean = true
)
