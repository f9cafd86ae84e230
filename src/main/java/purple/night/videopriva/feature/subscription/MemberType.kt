/*
 * Membership tiers with a flag, a label and a day count; PERMANENT takes the default of zero days.
 */
package purple.night.videopriva.feature.subscription

enum class MemberType(val flag: Int, val desc: String, val days: Int = 0) {

    YEAR(12, "年会员", 365),
    SEASON(3, "季会员", 90),
    MONTH(1, "月会员", 30),
    WEEK(0, "周会员", 7),
    PERMANENT(999, "终身会员");
}
