/*
 * Feedback problem categories, each with a numeric id and a text label.
 */
package purple.night.videopriva.bean

enum class FeedbackProblemType(val id: Int, val description: String) {
    PAYMENT(100, "支付问题"),
    REFUND(101, "申请退款"),
    ORDER(102, "订单问题"),
    ACCOUNT(103, "账号问题"),
    FUNCTION(104, "功能问题"),
    REPORT(105, "举报投诉"),
    OTHER(106, "其他问题反馈"),
    /**
     * NONE, with id -1, is the fallback when an issue id matches no category.
     */
    NONE(-1, "");
}
