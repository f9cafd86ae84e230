/*
 * Formats a price with at most two decimals and no trailing zeros: 12.0 gives "12", 12.5 gives
 * "12.5", 9.99 stays "9.99".
 */
package purple.night.videopriva.feature.subscription

fun Double.formatWithoutZero(): String {
    return when {
        this == toLong().toDouble() -> this.toLong().toString()
        this * 10 == (this * 10).toLong().toDouble() -> String.format("%.1f", this)
        else -> String.format("%.2f", this)
    }.let { if (it.contains('.')) it.trimEnd('0').trimEnd('.') else it }
}
