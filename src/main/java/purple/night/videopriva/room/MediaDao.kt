/*
 * Room DAO for the media_records table. Every query filters to rows with isDeleted = 0, so rows
 * carrying a nonzero flag are never read, bulk-renamed or deleted by id here, while insert, update
 * and @Delete act on whole entities.
 */
package purple.night.videopriva.room

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import purple.night.videopriva.bean.MediaEntity

@Dao
interface MediaDao {
    /**
     * With REPLACE, inserting an entity whose primary key already exists overwrites that row
     * instead of failing.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(record: MediaEntity)

    @Update
    suspend fun updateMediaRecord(record: MediaEntity)

    @Query("SELECT * FROM media_records WHERE isDeleted = 0 and type =:type and directoryPath =:directoryPath")
    suspend fun getMediaRecords(directoryPath: String, type: Int): List<MediaEntity>

    @Query("SELECT * FROM media_records WHERE isDeleted = 0 and  type =:type")
    suspend fun getMediaRecordsByType(type: Int): List<MediaEntity>

    @Delete
    suspend fun deleteMediaRecord(record: MediaEntity);

    /**
     * Runs the same SQL as getMediaRecords: live rows of one type within one directoryPath.
     */
    @Query("SELECT * FROM media_records WHERE isDeleted = 0 and type =:type and directoryPath =:directoryPath")
    suspend fun getMediaRecordsByDirectoryPath(directoryPath: String, type:Int):List<MediaEntity>

    @Query("SELECT * FROM media_records WHERE isDeleted = 0 and id =:fileId")
    suspend fun getMediaRecordById(fileId: Long):MediaEntity?

    @Query("DELETE FROM media_records WHERE isDeleted = 0 and id =:fileId")
    suspend fun deleteMediaRecordById(fileId: Long)

    /**
     * Renames a folder in bulk: each live row whose directoryPath equals the old value gets the
     * new one, while flagged rows keep the old path.
     */
    @Query("UPDATE media_records SET directoryPath = :newDirectoryPath WHERE isDeleted = 0 and directoryPath = :oldDirectoryPath")
    suspend fun updateDirectoryPath(oldDirectoryPath: String, newDirectoryPath: String)

}
