/*
 * Holds a selectable entry with an id defaulting to -1 and an optional name and resId.
 */
package purple.night.videopriva.bean

data class SelectLogoBean(
    val id: Int = -1,
    var isSelect: Boolean = false,
    var name: String? = null,
    var resId: Int? = null
)
