/*
 * Pairs a Feature value with an optional extra string that defaults to null.
 */
package purple.night.videopriva.bean

data class VipInterceptor(
    val feature: Feature,
    val extra: String? = null
)
