package purple.night.videopriva.utils

import purple.night.videopriva.bean.MediaEntity
import purple.night.videopriva.room.AppDatabase
import purple.night.videopriva.room.MediaDao
import purple.night.videopriva.sAppContext

/**
 * 媒体文件管理类，提供对媒体记录的增删改查操作
 * 以及文件夹内媒体项目录路径的更新。
 */
object MediaFileManage {

    /** 日志标签 */
    private const val TAG = "MediaFileManage"

    /** 惰性加载 MediaDao 对象，用于数据库操作 */
    private val mediaDao: MediaDao by lazy {
        // The database is opened on first DAO use, not when this object is first touched.
        AppDatabase.getDatabase(sAppContext).mediaDao()
    }

    /**
     * 添加媒体记录到数据库
     * @param bean 要添加的媒体记录
     */
    suspend fun addRecordMedia(bean: MediaEntity) {
        mediaDao.insert(bean)
    }

    /**
     * 获取指定目录中指定类型的媒体记录列表。
     * @param path 目录路径
     * @param type 媒体类型
     * @return 符合条件的媒体记录列表
     */
    suspend fun getRecordMediaList(
        path: String,
        type: Int
    ): List<MediaEntity> {
        return mediaDao.getMediaRecords(path, type)
    }

    /**
     * 根据 fileId 删除媒体记录
     * @param fileId 要删除的媒体记录ID
     */
    suspend fun deleteRecordMedia(fileId: Long) {
        mediaDao.deleteMediaRecordById(fileId)
    }

    /**
     * 根据媒体类型获取媒体记录
     * @param type 媒体类型
     * @return 符合指定类型的媒体记录列表
     */
    suspend fun getMediaRecordsByType(type: Int): List<MediaEntity> {
        return mediaDao.getMediaRecordsByType(type)
    }

    /**
     * 更新数据库中的媒体记录
     * @param record 要更新的媒体记录
     */
    suspend fun updateMediaRecord(record: MediaEntity) {
        mediaDao.updateMediaRecord(record)
    }

    /**
     * 删除数据库中的媒体记录
     * @param record 要删除的媒体记录
     */
    suspend fun deleteMediaRecord(record: MediaEntity) {
        mediaDao.deleteMediaRecord(record)
    }

    /**
     * 更新数据库中文件夹名称的记录。
     * 只更新指定类型的媒体项的目录路径。
     * @param oldFolderName 旧文件夹名称
     * @param newFolderName 新文件夹名称
     * @param folderMediaType 文件夹的媒体类型（"film_privacy"或其他类型）
     */
    suspend fun renameFolderInDatabase(
        oldFolderName: String,
        newFolderName: String,
        folderMediaType: String
    ) {
        // Only "film_privacy" maps to type 1; every other string, including unknown ones, maps to
        // 0.
        val media = if (folderMediaType == "film_privacy") 1 else 0
        // Only records of that type move; records of the other type under the same folder name
        // keep their old path.
        val folderItems = mediaDao.getMediaRecordsByDirectoryPath(oldFolderName, media)
        
        // 更新每个媒体项的目录路径
        for (item in folderItems) {
            item.directoryPath = newFolderName
            // Each record is updated in its own call with no transaction here, so a failure
            // partway leaves some records under the new name and some under the old. An empty
            // result updates nothing.
            mediaDao.updateMediaRecord(item)
        }
    }

    /**
     * 更新指定类型文件夹名称记录的目录路径。
     * 该函数用于更新某个文件夹下媒体项的目录路径。
     * @param oldFolderName 旧文件夹名称
     * @param newFolderName 新文件夹名称
     * @param folderMediaType 文件夹的媒体类型（"film_privacy"或其他类型）
     */
    suspend fun updateDirectoryPathForFolder(
        oldFolderName: String,
        newFolderName: String,
        folderMediaType: String
    ) {
        // Same lookup and per-record update as renameFolderInDatabase; a change to one should be
        // matched in the other.
        val media = if (folderMediaType == "film_privacy") 1 else 0
        val folderItems = mediaDao.getMediaRecordsByDirectoryPath(oldFolderName, media)
        
        // 更新每个媒体项的目录路径
        for (item in folderItems) {
            item.directoryPath = newFolderName
            mediaDao.updateMediaRecord(item)
        }
    }
}
