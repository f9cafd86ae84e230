/*
 * Carries two strings, configIds and fields, as one immutable parameter object.
 */
package purple.night.videopriva.bean

data class ParamConfig(
    val configIds: String,
    val fields: String
)
