package purple.night.videopriva.bean

import androidx.room.Entity
import androidx.room.Ignore
import androidx.room.PrimaryKey

/**
 * play and select default to false; they are UI state, not columns. An id of 0 is generated on
 * insert.
 */
@Entity(tableName = "media_records")
data class MediaEntity(
    @PrimaryKey(autoGenerate = true) val id: Long = 0L,
    var type: Int,
    val fileId: Long,
    var directoryPath: String,
    val originalUri: String,
    var destinationUri: String,
    var name: String,
    val duration: Int,
    val size: Long,
    val bucket: String,
    var date: Long,
    val mimeType: String,
    var relativePath: String,
    val backupPath: String
) {
    @Ignore var play: Boolean = false
    @Ignore var select: Boolean = false

    /** Soft-delete flag the DAO queries filter on (stored 0 = live). */
    var isDeleted: Boolean = false

    /**
     * Type codes: 1 video, 0 image, 2 folder; other values match none.
     */
    fun isVideo(): Boolean = type == 1

    fun isImage(): Boolean = type == 0

    fun isFolder(): Boolean = type == 2
}
