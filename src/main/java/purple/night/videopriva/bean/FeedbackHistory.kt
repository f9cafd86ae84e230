/*
 * One feedback record, holding an unread flag, a timestamp, a problem type and a processing state.
 */
package purple.night.videopriva.bean

data class FeedbackHistory(
    var hasNewMsg: Boolean = false,
    val timestamp: Long = 0,
    val feedbackProblemType: FeedbackProblemType = FeedbackProblemType.NONE,
    val feedbackState: FeedbackState = FeedbackState.PROCESSING
) {
    /**
     * Only two states exist, so any status that is not processing counts as completed.
     */
    enum class FeedbackState {
        PROCESSING,
        COMPLETED,
    }
}
