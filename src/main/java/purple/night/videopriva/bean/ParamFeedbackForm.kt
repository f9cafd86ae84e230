/*
 * Holds feedback form values; each field defaults to empty text, zero or an empty list, so no
 * arguments are needed.
 */
package purple.night.videopriva.bean

data class ParamFeedbackForm(
    // 联系方式，电子邮箱或手机号
    val contactInfo: String = "",
    val contactName: String = "",
    //  问题描述
    val issueDescription: String = "",
    // 问题类型
    val issueType: Int = 0,
    // 打款订单号
    val payOrderId: String = "",
    // 凭证图片
    val proofImagePath: List<String> = emptyList()
)
