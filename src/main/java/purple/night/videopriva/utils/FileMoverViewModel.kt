/*
 * Keeps two maps from folder name to creation time, one for film_privacy and one for
 * gallery_privacy, each decoded lazily from a JSON string under its own key and re-encoded under
 * that key after every change. File copy, move, delete and restore are handed to a
 * FileOperationManager. Database updates go through MediaFileManage on the IO dispatcher. Listing
 * methods merge the stored folder entries with database records and deliver the list on the main
 * thread, as the rename and file-update callbacks are.
 */
package purple.night.videopriva.utils

import android.net.Uri
import android.util.Log
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json
import purple.night.videopriva.sAppContext
import purple.night.videopriva.bean.MediaEntity

class FileMoverViewModel : ViewModel() {

    /**
     * Created on first use with the application context, so no manager exists until a file
     * operation needs one.
     */
    private val fileManager by lazy { FileOperationManager(sAppContext) }

    // 文件夹名 -> 创建时间
    private val videoFolderPaths: MutableMap<String, Long> by lazy {
        // The first read decodes the stored JSON object; when nothing is stored the default "{}"
        // gives an empty map, which later saves fill.
        Json.decodeFromString(
            getStrMkv("FILE_FILM_PATHS", "{}")
        )
    }
    /**
     * Same scheme as the film map, kept under a separate key so picture and video folder names
     * never collide.
     */
    private val picFolderPaths: MutableMap<String, Long> by lazy {
        Json.decodeFromString(
            getStrMkv("FILE_PIC_PATHS", "{}")
        )
    }

    /**
     * 获取视频文件夹
     */
    fun getFilmFolders(): Map<String, Long> = videoFolderPaths

    /**
     * A name already present is ignored, so its original creation time survives and nothing is
     * written; a new name gets the current epoch milliseconds and the whole map is saved.
     */
    fun saveFilmFolder(folderName: String) {
        if (!videoFolderPaths.containsKey(folderName)) {
            videoFolderPaths[folderName] = System.currentTimeMillis()
            mkvSet(
                "FILE_FILM_PATHS",
                Json.encodeToString(videoFolderPaths)
            )
        }
    }

    /**
     * 删除视频文件夹记录
     */
    private fun deleteFilmFolder(folders: List<MediaEntity>) {

        // Only names that are present are removed; the map is then saved even when nothing
        // changed, for example with an empty list.
        folders.forEach {
            if (videoFolderPaths.containsKey(it.name)) videoFolderPaths.remove(
                it.name
            )
        }
        mkvSet(
            "FILE_FILM_PATHS",
            Json.encodeToString(videoFolderPaths)
        )
    }

    /**
     * 获取图片文件夹
     */
    fun getPicFolders(): Map<String, Long> = picFolderPaths

    fun savePicFolder(folderName: String) {
        if (!picFolderPaths.containsKey(folderName)) {
            picFolderPaths[folderName] = System.currentTimeMillis()
            mkvSet(
                "FILE_PIC_PATHS",
                Json.encodeToString(picFolderPaths)
            )
        }
    }

    /**
     * 删除图片文件夹记录
     */
    private fun deletePicFolder(folders: List<MediaEntity>) {
        folders.forEach {
            if (picFolderPaths.containsKey(it.name)) picFolderPaths.remove(
                it.name
            )
        }
        // Rewrites the whole picture map, as the film-side deletion does.
        mkvSet(
            "FILE_PIC_PATHS",
            Json.encodeToString(picFolderPaths)
        )
    }

    // 移动或复制文件
    fun moveLargeFile(
        isCopy: Boolean,
        entities: List<MediaEntity>,
        destinationDirUri: Uri,
        callback: FileOperationManager.OperationCallback,
    ) {
        // isCopy picks between copy and move; both get the same entities, destination and
        // callback, so progress and result reporting stay with FileOperationManager.
        if (isCopy) {
            fileManager.copyFiles(entities, destinationDirUri, callback)
        } else {
            fileManager.moveFiles(entities, destinationDirUri, callback)
        }
    }

    /**
     * 删除文件
     */
    fun deleteFiles(
        entities: List<MediaEntity>,
        mediaType: String,
        callback: FileOperationManager.OperationCallback,
    ) {
        // Any mediaType other than film_privacy is treated as pictures. Only type 2 entries are
        // folders, so only they lose their recorded time: a list of one folder and three files
        // removes one map key.
        if (mediaType == "film_privacy") {
            deleteFilmFolder(entities.filter {
                it.type == 2
            })
        } else {
            deletePicFolder(entities.filter {
                it.type == 2
            })
        }
        // All entities, folders included, are still passed on for deletion after the folder
        // records are dropped.
        fileManager.deleteFiles(entities, callback)
    }

    /**
     * 恢复文件
     */
    fun restoreFiles(
        entities: List<MediaEntity>,
        mediaType: String,
        callback: FileOperationManager.OperationCallback,
    ) {
        // Unlike deletion, restoring leaves both folder maps untouched and forwards mediaType as
        // given.
        fileManager.restoreFiles(entities, mediaType, callback)
    }

    fun renameFilmFolder(oldFolderName: String, newFolderName: String, call: () -> Unit) {
        viewModelScope.launch(Dispatchers.IO) {
            // When the old name is not recorded, neither the map nor the database is renamed, but
            // the callback still fires. Otherwise the old creation time moves to the new key,
            // overwriting any time already stored under the new name.
            videoFolderPaths[oldFolderName]?.let { createdTime ->
                videoFolderPaths.remove(oldFolderName)
                videoFolderPaths[newFolderName] = createdTime
                mkvSet(
                    "FILE_FILM_PATHS",
                    Json.encodeToString(videoFolderPaths)
                )
                MediaFileManage.renameFolderInDatabase(
                    oldFolderName,
                    newFolderName,
                    "film_privacy"
                )
            }

            // Switching back to Main lets call() touch views directly.
            withContext(Dispatchers.Main) {
                call()
            }
        }
    }

    fun renamePicFolder(oldFolderName: String, newFolderName: String, call: () -> Unit) {
        viewModelScope.launch(Dispatchers.IO) {
            // Mirrors renameFilmFolder for the picture map, passing gallery_privacy as the
            // database type.
            picFolderPaths[oldFolderName]?.let { createdTime ->
                picFolderPaths.remove(oldFolderName)
                picFolderPaths[newFolderName] = createdTime
                mkvSet(
                    "FILE_PIC_PATHS",
                    Json.encodeToString(picFolderPaths)
                )
                MediaFileManage.renameFolderInDatabase(
                    oldFolderName,
                    newFolderName,
                    "gallery_privacy"
                )
            }
            withContext(Dispatchers.Main) {
                call()
            }
        }
    }

    fun updateMediaDirectoryPath(
        oldFolderName: String,
        newFolderName: String,
        folderMediaType: String,
    ) {
        // No callback is taken, so callers cannot tell when the directory path update has
        // finished.
        viewModelScope.launch(Dispatchers.IO) {
            MediaFileManage.updateDirectoryPathForFolder(
                oldFolderName,
                newFolderName,
                folderMediaType
            )
        }
    }


    fun updateMediaRecord(record: MediaEntity, mediaType: String, call: () -> Unit) {
        // Type 2 marks a folder, whose record lives only in the maps, and its date becomes the
        // stored time; other types are updated as database rows.
        if (record.type == 2) {
            updateFolderRecord(record, record.date, mediaType, call)
        } else {
            updateFileRecord(record, call)
        }
    }

    private fun updateFileRecord(record: MediaEntity, call: () -> Unit) {
        viewModelScope.launch(Dispatchers.IO) {
            MediaFileManage.updateMediaRecord(record)
            // The callback waits until the database update has returned.
            withContext(Dispatchers.Main) {
                call()
            }
        }
    }

    private fun updateFolderRecord(
        record: MediaEntity,
        time: Long,
        mediaType: String,
        call: () -> Unit,
    ) {
        // Runs synchronously on the caller's thread. A mediaType other than the two known ones
        // stores nothing; exceptions from encoding or saving are only logged, and call() runs in
        // every case.
        try {
            if (mediaType == "film_privacy") {
                // Assigns unconditionally, so an unknown name is added as a new folder instead of
                // failing.
                videoFolderPaths[record.name] = time
                mkvSet(
                    "FILE_FILM_PATHS",
                    Json.encodeToString(videoFolderPaths)
                )
            } else if (mediaType == "gallery_privacy") {
                picFolderPaths[record.name] = time
                mkvSet(
                    "FILE_PIC_PATHS",
                    Json.encodeToString(picFolderPaths)
                )
            }
        } catch (e: Exception) {
            Log.e("FileMoverViewModel", "updateFolderRecord: ", e)

        }
        call()
    }


    fun getVideoFileList(call: (List<MediaEntity>) -> Unit) {
        viewModelScope.launch(Dispatchers.IO) {
            val filmFolders = getFilmFolders()
            // Type 1 selects video rows; play and select are cleared so the list starts with no
            // playback or selection state.
            val mediaRecordsByType = MediaFileManage.getMediaRecordsByType(1).toMutableList()
            mediaRecordsByType.forEach {
                it.play = false
                it.select = false
            }
            if (filmFolders.isNotEmpty()) {
                // Each folder is inserted at index 0, so all folders come before files and in
                // reverse iteration order: folders A then B give B, A, then the files.
                filmFolders.forEach { folder ->
                    mediaRecordsByType.add(
                        0, MediaEntity(
                            type = 2,
                            fileId = 0,
                            bucket = "film_privacy",
                            destinationUri = "",
                            name = folder.key,
                            date = folder.value,
                            // Folders sit at the root, whose folderPath is the media type.
                            directoryPath = "film_privacy",
                            size = 0,
                            originalUri = "",
                            duration = 0, mimeType = "", relativePath = "", backupPath = ""
                        )
                    )
                }
            }
            withContext(Dispatchers.Main) {
                call(mediaRecordsByType)
            }
        }
    }


    fun getPicFileList(call: (List<MediaEntity>) -> Unit) {
        viewModelScope.launch(Dispatchers.IO) {
            val picFolders = getPicFolders()
            // Type 0 selects picture rows; otherwise this matches the video list.
            val mediaRecordsByType = MediaFileManage.getMediaRecordsByType(0).toMutableList()
            mediaRecordsByType.forEach {
                it.play = false
                it.select = false
            }

            if (picFolders.isNotEmpty()) {
                picFolders.forEach { folder ->
                    mediaRecordsByType.add(
                        0, MediaEntity(
                            type = 2,
                            fileId = 0,
                            bucket = "gallery_privacy",
                            destinationUri = "",
                            name = folder.key,
                            date = folder.value,
                            // Folders sit at the root, whose folderPath is the media type.
                            directoryPath = "gallery_privacy",
                            size = 0,
                            originalUri = "",
                            duration = 0, mimeType = "", relativePath = "", backupPath = ""
                        )
                    )
                }
            }
            // The caller receives the merged list only after both sources are combined.
            withContext(Dispatchers.Main) {
                call(mediaRecordsByType)
            }
        }
    }
}
