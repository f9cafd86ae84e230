package purple.night.videopriva.bean

/**
 * play and select default to false.
 */
data class MediaEntity(
    val id: Long = 0L,
    var type: Int,
    val fileId: Long,
    var directoryPath: String,
    val originalUri: String,
    var destinationUri: String,
    var name: String,
    val duration: Int,
    val size: Int,
    val bucket: String,
    var date: Long,
    val mimeType: String,
    var relativePath: String,
    val backupPath: String,
    var play: Boolean = false,
    var select: Boolean = false
) {
    /**
     * Type codes: 1 video, 0 image, 2 folder; other values match none.
     */
    fun isVideo(): Boolean = type == 1

    fun isImage(): Boolean = type == 0

    fun isFolder(): Boolean = type == 2
}
