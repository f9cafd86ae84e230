/*
 * Wraps server messages, and each one maps to a local Message by its sender and kind.
 */
package purple.night.videopriva.bean

data class MessageDataResult(
    val messages: List<MessageResult>,
) {
    data class MessageResult(
        val content: String?,
        val createTime: Long,
        val msgType: Int,
        val senderId: Int
    ){
        fun toMessage(): Message {
            // Sender 0 is the other side, and any msgType other than 1 counts as an image.
            val type = when (senderId) {
                0 -> if (msgType == 1) TYPE_TEXT_OTHER else TYPE_IMAGE_OTHER
                else -> if (msgType == 1) TYPE_TEXT_ME else TYPE_IMAGE_ME
            }
            // Other msgType values, such as 3, give an image type with both fields null.
            val contentText = if (msgType == 1) content else null
            val imageUrl = if (msgType == 2) content else null
            return Message(type, contentText, imageUrl, createTime)
        }
    }
}
