/*
 * Pairs an id and problem type with a checked flag, the only var.
 */
package purple.night.videopriva.bean

data class ProblemTypeItem(
    val id: Long = 0,
    val type: FeedbackProblemType = FeedbackProblemType.NONE,
    var isChecked: Boolean = false,
)
