/*
 * Holder for one mutable channel string, with no other fields.
 */
package purple.night.videopriva.bean

data class BuyBean(var channel: String)
