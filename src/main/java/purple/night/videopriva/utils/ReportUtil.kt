package purple.night.videopriva.utils

import com.solrarex.shuge_sdk_v1.ShugeSdk
import com.solrarex.shuge_sdk_v1.ad.kt.support.CustomAdError
import com.solrarex.shuge_sdk_v1.ad.kt.support.CustomAdInfo
import com.velrilio.sdk.models.AdInfo
import org.json.JSONObject
import purple.night.videopriva.bean.Feature
import purple.night.videopriva.bean.FeedbackProblemType

object ReportUtil {
    /**
     * description is the ad_type value that is sent, and Banner and Native both report "flow", so
     * the two cannot be told apart in the data.
     */
    enum class DotAdType(val description: String) {
        Interstitial("interstitial"),
        Reward("reward"),
        Splash("splash"),
        Banner("flow"),
        Native("flow");
    }

    /* 完整广告加载失败原因 */
    data class DotAdFail(
        val adIndex: Int,
        val adType: DotAdType,
        val failReason: String
    ) {
        fun toDotMap(): Map<String, Any> {
            return mapOf(
                "ad_index" to adIndex,
                "ad_type" to adType.description,
                "fail_reason" to failReason
            )
        }
    }

    data class DotAdSuccess(
        val adIndex: Int,
        val adType: DotAdType,
        val adRevenue: String,
        var is_auto: Boolean = false
    ) {
        /**
         * ecpm is adRevenue parsed as a number and divided by 100, with 0.0 when parsing fails;
         * for example "250" gives 2.5, while "" or "abc" gives 0.0.
         */
        fun toDotMap(): Map<String, Any> {
            return mapOf(
                "ad_index" to adIndex,
                "ad_type" to adType.description,
                "ecpm" to (adRevenue.toDoubleOrNull() ?: 0.0) / 100, //分
                "is_auto" to is_auto
            )
        }
    }

    //三方广告上报统一调用
    fun adShow(
        adInfo: CustomAdInfo?,
        feature: Feature,
        adType: DotAdType,
        is_auto: Boolean = false
    ) {
        val dotMap = DotAdSuccess(
            feature.entryId,
            adType,
            adInfo?.eCPM ?: "",
            is_auto
        ).toDotMap()
        shuDot("ad_show", dotMap)
    }

    fun adLoadFail(ad_type: String, errorMessage: String?) {
        val dotMap = mapOf("ad_type" to ad_type, "fail_reason" to errorMessage)
        ShugeSdk.taTrack("ad_load_fail", JSONObject(dotMap))
    }

    fun adNativeShow(adInfo: AdInfo?, feature: Feature, adType: DotAdType) {
        // Follows the same path as adShow for the other SDK's AdInfo, with is_auto fixed to false.
        val dotMap = DotAdSuccess(
            feature.entryId,
            adType,
            adInfo?.geteCPM() ?: "",
            false
        ).toDotMap()
        shuDot("ad_show", dotMap)
    }

    fun adFail(
        adError: CustomAdError?,
        feature: Feature,
        adType: DotAdType,
    ) {
        // A null error sends nothing, so no ad_fail event is recorded.
        if (adError == null) return
        val adFail = DotAdFail(feature.entryId, adType, adError.message)
        shuDot("ad_fail", adFail.toDotMap())
    }

    fun adFail(errorCode: Int?, errorMessage: String?, feature: Feature, adType: DotAdType) {
        // A missing code becomes 0 and a missing message becomes "", and fail_reason is the string
        // form of the CustomAdError built from them.
        shuDot("ad_fail", DotAdFail(feature.entryId, adType, CustomAdError(errorCode ?: 0, errorMessage ?: "").toString())
        .toDotMap())
    }

    /**
     * ad_unlock_show and ad_unlock both put the feature's entryId under sub_function, unlike the
     * ad events, which put it under ad_index.
     */
    fun adUnlockShow(feature: Feature) {
        shuDot("ad_unlock_show", mapOf("sub_function" to feature.entryId))
    }

    fun adUnlock(feature: Feature) {
        shuDot("ad_unlock", mapOf("sub_function" to feature.entryId))
    }

    /**
     * 资源准备页面展示的事件埋点
     */
    fun shuDotResourcePreparationPage() {
        shuDot("enterpage_show")
    }

    fun shuDotPaidFailPop(button: String) {
        shuDot("piad_fail_pop", mapOf("button" to button))
    }

    fun shuDotFailPaidShow() {
        shuDot("fail_paid_show")
    }

    fun hotEnter() {
        shuDot("hot_enter")
    }

    fun hotDetail(videoId: Int) {
        shuDot("hot_detail", mapOf("video_id" to videoId))
    }

    fun hotDetailSave(videoId: Int) {
        shuDot("hot_detail_save", mapOf("video_id" to videoId))
    }

    fun wallpaperSave() {
        shuDot("wallpaper_save")
    }

    fun wallpaperSet() {
        shuDot("wallpaper_set")
    }

    fun wallpaperDetail() {
        shuDot("wallpaper_detail")
    }

    fun feedback() {
        shuDot("feedback")
    }
    fun writeClick() {
        shuDot("write_click")
    }

    fun completeClick() {
        shuDot("complete_click")
    }

    fun feedbackSubmitClick() {
        shuDot("feedback_submit_click")
    }

    fun feedbackInfoShow() {
        shuDot("feedback_info_show")
    }

    fun feedbackInfoConfirm() {
        shuDot("feedback_info_confirm")
    }

    fun feedbackSubmit(feedbackType: FeedbackProblemType) {
        shuDot("feedback_submit", mapOf("problem_type" to feedbackType.id))
    }
    /**
     * The three *_ab events carry no properties of their own, so shuDot tracks them with only the
     * super properties.
     */
    fun enterpageAb() {
        shuDot("enterpage_ab")
    }
    fun adControlAb() {
        shuDot("ad_control_ab")
    }
    fun rewardAutoAb() {
        shuDot("reward_auto_ab")
    }
}
