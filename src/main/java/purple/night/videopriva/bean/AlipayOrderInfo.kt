/*
 * Immutable holder for a single order string, with no other logic.
 */
package purple.night.videopriva.bean

data class AlipayOrderInfo(val orderStr: String)
