/*
 * Interstitial ad settings; both values have defaults and are kept as strings.
 */
package purple.night.videopriva.bean

data class InterstitialAdBean(
    /**
     * local 原先广告质控触发显示机制
     * 默认原先
     */
    var ad_control_ab: String = "local",
    var interstitial_time: String = "60"
)
