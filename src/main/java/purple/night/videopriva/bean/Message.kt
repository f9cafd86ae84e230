/*
 * Holds one chat message and converts it into a session parameter message tagged with a feedback
 * problem type.
 */
package purple.night.videopriva.bean

data class Message(
    val type: Int,
    val content: String?,
    val imageUrl: String?,
    val timestamp: Long
) {
    fun toParamMessage(issueType: FeedbackProblemType): ParamSessionMessage.ParamMessage {
        // Text wins over the image URL, and with neither set the message is empty.
        val message = content ?: imageUrl.orEmpty()
        // Any unknown type maps to 0.
        val msgType = when (type) {
            TYPE_TEXT_ME, TYPE_TEXT_OTHER -> 1
            TYPE_IMAGE_ME, TYPE_IMAGE_OTHER -> 2
            else -> 0
        }
        return ParamSessionMessage.ParamMessage(
            message,
            timestamp,
            issueType.id,
            msgType
        )
    }
}
