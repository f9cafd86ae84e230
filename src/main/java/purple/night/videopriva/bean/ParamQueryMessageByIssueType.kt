/*
 * Wraps one issue type integer, which has no default value.
 */
package purple.night.videopriva.bean

data class ParamQueryMessageByIssueType(
    // 问题类型
    val issueType: Int
)
