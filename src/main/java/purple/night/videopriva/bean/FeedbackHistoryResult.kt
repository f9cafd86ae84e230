/*
 * Turns a raw feedback history result into a FeedbackHistory record.
 */
package purple.night.videopriva.bean

data class FeedbackHistoryResult(
    val createTime: Long = 0,
    val issueType: Int = 0,
    val status: Int = 0
) {
    fun toFeedbackHistory(): FeedbackHistory {
        // An issueType that matches no id, such as 999, falls back to NONE instead of throwing.
        val type = FeedbackProblemType.entries.firstOrNull { it.id == issueType }
            ?: FeedbackProblemType.NONE
        // New records start with hasNewMsg false; status 0 maps to PROCESSING and any other value
        // to COMPLETED.
        return FeedbackHistory(
            false,
            createTime,
            type,
            if (status == 0) FeedbackHistory.FeedbackState.PROCESSING else FeedbackHistory.FeedbackState.COMPLETED
        )
    }
}
