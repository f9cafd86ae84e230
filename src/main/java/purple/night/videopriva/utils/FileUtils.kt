package purple.night.videopriva.utils

import android.content.ContentResolver
import android.content.Context
import android.net.Uri
import java.io.File
import java.io.IOException
import purple.night.videopriva.listener.OnProgressUpdateListener
import purple.night.videopriva.sAppContext

/**
 * File helpers for the private vault (folders under the app's filesDir) and for picked files.
 */
object FileUtils {

    /** filesDir/name, made if missing. */
    fun createPrivateDir(name: String): File = createPrivateDir(sAppContext.filesDir, name)

    /** parent/name, made if missing. */
    fun createPrivateDir(parent: File, name: String): File {
        val dir = File(parent, name)
        if (!dir.exists()) dir.mkdirs()
        return dir
    }

    /**
     * Deletes one file; [path] is a file:// URI string or a plain path. False when nothing was
     * deleted.
     */
    fun delete(path: String): Boolean {
        val file = File(Uri.parse(path).path ?: path)
        return file.isFile && file.delete()
    }

    /** Deletes everything inside [dir], keeping [dir]; a missing dir has nothing to delete. */
    fun deleteFilesInDir(dir: File): Boolean {
        if (!dir.exists()) return true
        if (!dir.isDirectory) return false
        return dir.listFiles().orEmpty().all { it.deleteRecursively() }
    }

    /**
     * Moves [src] to [dest] (renaming when possible, else copying and deleting [src]), reporting
     * progress as the copied fraction 0..1. False when [src] is missing or the move fails.
     */
    fun moveFile(src: File, dest: File, listener: OnProgressUpdateListener?): Boolean {
        if (!src.isFile) return false
        dest.parentFile?.mkdirs()
        if (src.renameTo(dest)) {
            listener?.onProgressUpdate(1.0)
            return true
        }
        return try {
            val total = src.length().coerceAtLeast(1L)
            var done = 0L
            src.inputStream().use { input ->
                dest.outputStream().use { output ->
                    val buffer = ByteArray(DEFAULT_BUFFER_SIZE)
                    var read = input.read(buffer)
                    while (read >= 0) {
                        output.write(buffer, 0, read)
                        done += read
                        listener?.onProgressUpdate(done.toDouble() / total)
                        read = input.read(buffer)
                    }
                }
            }
            src.delete()
        } catch (e: IOException) {
            false
        }
    }

    /**
     * Absolute path and file name of a picked [uri]. A file:// Uri gives its own path; a
     * content:// one is copied into cacheDir under its display name so it can be read as a file.
     * (null, null) when it cannot be read.
     */
    fun getAbsolutePathAndFileNameFromUri(uri: Uri, context: Context): Pair<String?, String?> {
        if (uri.scheme == ContentResolver.SCHEME_FILE || uri.scheme == null) {
            val file = File(uri.path ?: return null to null)
            return file.absolutePath to file.name
        }
        val name = uri.getFileName(context.contentResolver)
            ?: uri.lastPathSegment ?: return null to null
        val file = File(createPrivateDir(context.cacheDir, "picked"), File(name).name)
        return if (uri.copyTo(context.contentResolver, Uri.fromFile(file))) {
            file.absolutePath to file.name
        } else {
            null to null
        }
    }
}
