/*
 * One hot video entry with its links and a mutable cover-ready flag.
 */
package purple.night.videopriva.bean

data class HotVideoInfo(
    val id: Int,
    val title: String,
    val description: String,
    val videoUrl: String,
    val coverUrl: String,
    var isCoverImageReady: Boolean = false
)
