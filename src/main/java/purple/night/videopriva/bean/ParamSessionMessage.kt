/*
 * Pairs an issue type with a list of nested messages; with no arguments, the list is empty and the
 * type is zero.
 */
package purple.night.videopriva.bean

data class ParamSessionMessage(
    val issueType: Int = 0,
    val sessionInfo: List<ParamMessage> = emptyList(),
) {

    data class ParamMessage(
        val content: String = "",
        val createTime: Long = 0,
        val issueType: Int = 0,
        val msgType: Int = 0
    )
}
