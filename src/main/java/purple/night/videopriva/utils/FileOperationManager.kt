/*
 * Copies, moves, deletes and restores media files through ContentResolver and plain File calls,
 * keeping the media records in step through MediaFileManage. Each public operation except undo
 * launches one coroutine on an IO scope and stores it in currentJob so that cancel can stop it.
 * These coroutines report onProgress and onError per file on the main thread and call onSuccess
 * only when every file succeeded. Copy and move save each record before copying, while delete and
 * both restores remove the record only after the file work succeeds. The Uri extensions at the top
 * supply name lookup, child Uri building and stream copying.
 */
package purple.night.videopriva.utils

import android.content.ContentResolver
import android.content.ContentValues
import android.content.Context
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import android.provider.OpenableColumns
import androidx.core.net.toUri
import java.io.File
import java.io.IOException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import purple.night.videopriva.bean.MediaEntity
import purple.night.videopriva.bean.OperationRecord
import purple.night.videopriva.sAppContext

// 获取文件名
fun Uri.getFileName(contentResolver: ContentResolver): String? {
    return when (scheme) {
        ContentResolver.SCHEME_CONTENT -> {
            contentResolver.query(this, arrayOf(OpenableColumns.DISPLAY_NAME), null, null, null)
                ?.use { cursor ->
                    if (cursor.moveToFirst()) {
                        cursor.getString(cursor.getColumnIndexOrThrow(OpenableColumns.DISPLAY_NAME))
                    } else null
                }
        }

        else -> path?.substringAfterLast('/')
    }
}

// 构建子Uri
fun Uri.buildChildUri(fileName: String): Uri {
    // appendPath encodes the name, so a name containing '/' or spaces stays a single path segment.
    return buildUpon().appendPath(fileName).build()
}

// 文件复制逻辑
fun Uri.copyTo(contentResolver: ContentResolver, destination: Uri): Boolean {
    // Returns true only when both streams open and the whole input has been copied. A null stream
    // from either open gives false, and IOException is caught, but other exceptions such as
    // SecurityException reach the caller.
    return try {
        contentResolver.openInputStream(this)?.use { input ->
            contentResolver.openOutputStream(destination)?.use { output ->
                input.copyTo(output)
                true
            } ?: false
        } ?: false
    } catch (e: IOException) {
        false
    }
}

class FileOperationManager(context: Context) {
    private val contentResolver: ContentResolver = context.contentResolver
    /**
     * Only the newest job is kept: starting another operation overwrites this field without
     * cancelling the earlier job, so cancel reaches only the latest.
     */
    private var currentJob: Job? = null
    private val scope = CoroutineScope(Dispatchers.IO)
    /**
     * Holds at most 10 records, newest last; undoLastOperation reads and drops the last one.
     */
    private val operationHistory = ArrayList<OperationRecord>()


    /**
     * Writes destinationUri and a millisecond timestamp onto the passed entity itself, then stores
     * it through MediaFileManage.
     */
    private suspend fun saveOriginalPath(destinationUri: Uri, entity: MediaEntity) {
        entity.destinationUri = destinationUri.toString()
        entity.date = System.currentTimeMillis()
        MediaFileManage.addRecordMedia(entity)
    }

    private suspend fun removeOriginalPath(entity: MediaEntity) {
        MediaFileManage.deleteMediaRecord(entity)
    }

    // 获取所有操作记录
    fun getOperationHistory(): List<OperationRecord> {
        return operationHistory.toList()  // 返回副本防止外部修改
    }

    // 撤销上一次操作
    fun undoLastOperation(callback: OperationCallback) {
        if (operationHistory.isEmpty()) {
            callback.onError(IllegalStateException("没有可撤销的操作"), Uri.EMPTY)
            return
        }

        // 获取最后一次操作记录
        val lastOp = operationHistory.last()

        // Only COPY records have an undo action: the copied files are deleted by rebuilding each
        // destination from its source name, and any other type is simply dropped from the history.
        // The !! throws if a source name can't be read, which leaves the record in place.
        when (lastOp.operationType) {
            "COPY" -> {
                // 如果是复制操作，删除已复制的文件
                val urisToDelete = lastOp.sourceUris.map { uri ->
                    lastOp.destinationDirUri.buildChildUri(uri.getFileName(contentResolver)!!)
                }
                performDelete(urisToDelete, callback)
            }
        }
        // removeLast is used only from API 35; older releases remove by the last index, with the
        // same effect.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM) {
            operationHistory.removeLast()
        } else {
            operationHistory.removeAt(operationHistory.size - 1)
        }
    }

    // 添加操作记录
    private fun addOperationRecord(record: OperationRecord) {
        // When an 11th record arrives, the oldest is dropped, so the ten newest remain.
        operationHistory.add(record)
        // 限制历史记录数量
        if (operationHistory.size > 10) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM) {
                operationHistory.removeFirst()
            } else {
                operationHistory.removeAt(0)
            }
        }
    }

    // 复制操作
    fun copyFiles(
        entities: List<MediaEntity>,
        destinationDirUri: Uri,
        callback: OperationCallback
    ) {
        performOperation(entities, destinationDirUri, callback, isMoveOperation = false)
    }

    // 移动操作
    fun moveFiles(
        entities: List<MediaEntity>,
        destinationDirUri: Uri,
        callback: OperationCallback
    ) {
        performOperation(entities, destinationDirUri, callback, isMoveOperation = true)
    }

    // 删除操作
    fun deleteFiles(
        entities: List<MediaEntity>,
        callback: OperationCallback
    ) {
        currentJob = scope.launch {
            var successCount = 0
            entities.forEachIndexed { index, entity ->
                try {
                    // Type 2 entries are removed as a directory under filesDir/<media type, their
                    // directoryPath> named after the entity, with the files and records filed
                    // under that folder name (a renamed folder keeps its old directory). Other
                    // entries are removed by their destinationUri.
                    if (entity.type == 2) {
                        val pathDir =
                            File(File(sAppContext.filesDir, entity.directoryPath), entity.name)
                        if (!FileUtils.deleteFilesInDir(pathDir)) {
                            throw IOException("删除文件失败: $entity")
                        }
                        // Records inside that folder are found with the entity's name as their
                        // directoryPath, with type 1 when the folder lives in film_privacy and
                        // type 0 otherwise. Each such file and record is removed, then the
                        // folder's own record below.
                        MediaFileManage.getRecordMediaList(entity.name, if (entity.directoryPath == "film_privacy") 1 else 0)
                            .forEach {
                                FileUtils.delete(it.destinationUri)
                                removeOriginalPath(it)
                            }
                    } else {
                        if (!FileUtils.delete(entity.destinationUri)) {
                            throw IOException("删除文件失败: $entity")
                        }
                    }
                    removeOriginalPath(entity)
                    successCount++
                } catch (e: Exception) {
                    withContext(Dispatchers.Main) {
                        // entities[index] is the same entity; its destinationUri is reported
                        // because deletion works on the stored copy.
                        callback.onError(e, entities[index].destinationUri.toUri())
                    }
                }
            }

            // A single failure suppresses onSuccess, so partial completion shows only through the
            // onError calls; an empty list succeeds at once.
            if (successCount == entities.size) {
                withContext(Dispatchers.Main) {
                    callback.onSuccess()
                }
            }
        }
    }

    /**
     * 快速恢复加密媒体文件
     * @param entities 要恢复的媒体项列表
     * @param callback 操作结果回调
     */
    fun restoreFilesByStream(
        entities: List<MediaEntity>,
        callback: OperationCallback
    ) {
        currentJob = scope.launch {
            var successCount = 0

            // 仅处理非视频文件
            val filteredEntities = entities.filter { it.type != 2 }
            val totalFiles = filteredEntities.size

            filteredEntities.forEachIndexed { index, entity ->
                try {
                    // 实时更新进度（每个文件开始时）
                    withContext(Dispatchers.Main) {
                        callback.onProgress(index + 1, totalFiles, entity.originalUri.toUri())
                    }

                    // 移动文件 back to its public folder; a failed move keeps the record
                    val moved = FileUtils.moveFile(
                        File(entity.destinationUri.toUri().path!!),
                        File(File(Environment.getExternalStorageDirectory(), entity.relativePath), entity.name),
                        null
                    )
                    if (!moved) {
                        throw IOException("还原文件失败: $entity")
                    }

                    // 清理记录
                    removeOriginalPath(entity)

                    successCount++
                } catch (e: Exception) {
                    // 单个文件失败时立即报告错误
                    withContext(Dispatchers.Main) {
                        callback.onError(
                            e,
                            entity.originalUri.toUri()
                        )
                    }
                }
            }

            // 视频相关文件清理（最后统一处理）
            if (successCount == totalFiles) {
                withContext(Dispatchers.Main) {
                    // 清理视频缓存目录
                    entities.filter { it.type == 2 }.forEach {
                        val cacheFile = File(File(sAppContext.filesDir, it.directoryPath), it.name)
                        FileUtils.deleteFilesInDir(cacheFile)
                    }
                    callback.onSuccess()
                }
            }
        }
    }


    /**
     * 还原加密媒体文件的公共方法。
     * @param entities 要还原的媒体项列表
     * @param mediaType 主目录名称
     * @param callback 操作结果回调
     */
    fun restoreFiles(
        entities: List<MediaEntity>,
        mediaType: String,
        callback: OperationCallback
    ) {
        currentJob = scope.launch {
            var successCount = 0
            val filteredEntities = entities.filter { it.type != 2 }
            val totalFiles = filteredEntities.size

            filteredEntities.forEachIndexed { index, entity ->
                try {
                    // 实时更新进度（每个文件开始时）
                    withContext(Dispatchers.Main) {
                        callback.onProgress(index + 1, totalFiles, entity.originalUri.toUri())
                    }

                    // 确定 MediaStore 的目标 URI 和子目录
                    val (targetUri, standardSubDir) = when {
                        entity.mimeType.startsWith("image/") -> MediaStore.Images.Media.EXTERNAL_CONTENT_URI to Environment.DIRECTORY_PICTURES
                        entity.mimeType.startsWith("video/") -> MediaStore.Video.Media.EXTERNAL_CONTENT_URI to Environment.DIRECTORY_MOVIES
                        else -> throw IllegalArgumentException("不支持的媒体类型: ${entity.mimeType}")
                    }

                    // 校正 relativePath
                    var finalRelativePath = entity.relativePath
                    // Example: an image with relativePath "DCIM/Camera" lacks "Pictures", so it
                    // becomes "Pictures/Camera", and "DCIM/" has an empty last segment, so it
                    // becomes plain "Pictures". The corrected path is also written back to the
                    // entity.
                    if (!entity.relativePath.contains(standardSubDir)) {
                        // 如果记录中的相对路径不包含标准媒体目录（如 Pictures/MyAlbum），则将其附加到标准目录下
                        val subDir =
                            entity.relativePath.split("/").last().takeIf { it.isNotEmpty() }
                        finalRelativePath = standardSubDir + (subDir?.let { "/$it" } ?: "")
                        entity.relativePath = finalRelativePath
                    }

                    // 准备 MediaStore Content Values
                    val contentValues = ContentValues().apply {
                        // 1. 恢复文件名
                        if (mediaType == "film_privacy") {
                            put(MediaStore.MediaColumns.DISPLAY_NAME, entity.name)
                        } else {
                            put(MediaStore.MediaColumns.DISPLAY_NAME, entity.name)
                        }

                        put(MediaStore.MediaColumns.MIME_TYPE, entity.mimeType)
                        put(MediaStore.MediaColumns.RELATIVE_PATH, finalRelativePath)
                    }

                    // 2. 创建 MediaStore 记录并获取 Uri
                    val insertedUri = contentResolver.insert(targetUri, contentValues)
                        ?: throw IOException("无法创建媒体文件")

                    if (!entity.destinationUri.toUri().copyTo(contentResolver, insertedUri)) {
                        throw IOException("还原文件失败: $entity")
                    }
                    // The stored copy is deleted only after a full copy, and the record only after
                    // that, so a failure at any step keeps the record pointing at the stored file.
                    if (!FileUtils.delete(entity.destinationUri)) {
                        throw IOException("删除文件失败: $entity")
                    }
                    removeOriginalPath(entity)
                    successCount++
                } catch (e: Exception) {
                    withContext(Dispatchers.Main) {
                        callback.onError(e, entity.originalUri.toUri())
                    }
                }
            }
            // 确保所有文件都已处理完毕
            if (successCount == totalFiles) {
                withContext(Dispatchers.Main) {
                    // 删除视频的缓存目录文件 (entity.type == 2)
                    entities.filter { it.type == 2 }.forEach { entity ->
                        val cacheDir = File(File(sAppContext.filesDir, mediaType), entity.name)
                        FileUtils.deleteFilesInDir(cacheDir)
                    }
                    callback.onSuccess()
                }
            }
        }
    }

    // 取消当前操作
    fun cancel() {
        currentJob?.cancel()
    }

    // 核心操作逻辑（复制/移动）
    private fun performOperation(
        entities: List<MediaEntity>,
        destinationDirUri: Uri,
        callback: OperationCallback,
        isMoveOperation: Boolean
    ) {
        currentJob = scope.launch {
            val totalFiles = entities.size
            var successCount = 0


            entities.forEachIndexed { index, entity ->
                try {
                    withContext(Dispatchers.Main) {
                        callback.onProgress(index + 1, totalFiles, entity.originalUri.toUri())
                    }

                    // The name comes from the source Uri, so two sources with the same display
                    // name map to the same destination child Uri.
                    val fileName = entity.originalUri.toUri().getFileName(contentResolver)
                        ?: throw IOException("无法获取文件名: $entity")

                    val destinationChildUri = destinationDirUri.buildChildUri(fileName)

                    // This runs before the copy, so the record already exists if the copy or the
                    // source deletion below then fails.
                    saveOriginalPath(
                        destinationUri = destinationChildUri,
                        entity = entity
                    )

                    val copySuccess = entity.originalUri.toUri().copyTo(
                        contentResolver,
                        destinationChildUri
                    )

                    if (!copySuccess) {
                        throw IOException("复制文件失败: $entity")
                    }

                    // 移动操作需删除源文件
                    if (isMoveOperation) {
                        // A move counts as done only when the provider reports at least one
                        // deleted row for the source; the copy is kept either way.
                        val deletedRows = contentResolver.delete(entity.originalUri.toUri(), null, null)
                        if (deletedRows <= 0) {
                            throw IOException("删除原文件失败: $entity")
                        }
                    }

                    successCount++
                } catch (e: Exception) {
                    withContext(Dispatchers.Main) {
                        callback.onError(e, entity.originalUri.toUri())
                    }
                }
            }

            // 所有文件处理完毕
            if (successCount == totalFiles) {
                withContext(Dispatchers.Main) {
                    callback.onSuccess()
                }
            }
        }
    }

    // 删除已复制的文件
    private fun deleteCopiedFiles(
        lastOp: OperationRecord,
        callback: OperationCallback
    ) {
        // Unlike the undo path in undoLastOperation, a source name that can't be read ends this
        // step with one onError and deletes nothing.
        val urisToDelete = ArrayList<Uri>()

        // 根据原始文件名构建目标文件的URI
        for (sourceUri in lastOp.sourceUris) {
            val fileName = sourceUri.getFileName(contentResolver)
                ?: return callback.onError(IOException("无法获取文件名: $sourceUri"), null)

            val destUri = lastOp.destinationDirUri.buildChildUri(fileName)
            urisToDelete.add(destUri)
        }

        performDelete(urisToDelete, callback)
    }

    // 执行删除操作
    private fun performDelete(uris: List<Uri>, callback: OperationCallback) {
        // Runs on the caller's thread. Each Uri counts only if the provider reports deleted rows,
        // exceptions are printed and count as failures, and one generic onError with Uri.EMPTY
        // stands in for per-file errors; an empty list calls onSuccess.
        var successCount = 0

        for (uri in uris) {
            try {
                val deletedRows = contentResolver.delete(uri, null, null)
                if (deletedRows > 0) successCount++
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        if (successCount == uris.size) {
            callback.onSuccess()
        } else {
            callback.onError(Exception("删除失败"), Uri.EMPTY)
        }
    }

    /**
     * All three methods have empty defaults, so implementers override only what they need; onError
     * receives null from deleteCopiedFiles and Uri.EMPTY from the undo path.
     */
    interface OperationCallback {
        fun onProgress(current: Int, total: Int, currentFile: Uri) {}
        fun onSuccess() {}
        fun onError(e: Exception, failedFile: Uri?) {}
    }
}
