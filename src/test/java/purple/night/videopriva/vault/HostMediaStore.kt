/*
 * Imitates the host device's MediaStore as a Robolectric content provider. install registers it
 * under the MediaStore authority, so the app's resolver calls on MediaStore URIs reach it. put
 * inserts a row of metadata and then writes the bytes through the content resolver, which comes
 * back to openFile for that row's backing file in the cache directory. The rows live in one
 * insertion-ordered map keyed by increasing ids. query, delete, openFile, getType and names all
 * read that map, and query reports the rows newest first.
 */
package purple.night.videopriva.vault

import android.content.ContentProvider
import android.content.ContentUris
import android.content.ContentValues
import android.database.Cursor
import android.database.MatrixCursor
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.os.ParcelFileDescriptor
import android.provider.MediaStore
import java.io.File
import java.io.FileNotFoundException
import org.robolectric.Robolectric

/** The host's MediaStore for tests: rows per collection (video/images) with a file behind each. */
class HostMediaStore : ContentProvider() {
    /**
     * kind is the collection segment of the insert URI, such as "video" or "images", and is
     * matched against query URIs. file holds the row's bytes.
     */
    private class Row(val kind: String, val values: ContentValues, val file: File)

    /**
     * Insertion order is what names() reports, and query reverses it. Ids come from nextId, which
     * only grows, so an id is not reused after a delete.
     */
    private val rows = linkedMapOf<Long, Row>()
    private var nextId = 1L
    /**
     * Lazy, so the context is read only on the first insert, after setupContentProvider has
     * attached the provider.
     */
    private val dir by lazy { File(context!!.cacheDir, "host-media").apply { mkdirs() } }

    override fun onCreate() = true

    private fun kind(uri: Uri) = uri.pathSegments[1]
    /**
     * A collection URI such as .../images/media has three segments and gives null. A fourth
     * segment is read as the row id.
     */
    private fun itemId(uri: Uri) = if (uri.pathSegments.size > 3) ContentUris.parseId(uri) else null

    override fun query(uri: Uri, projection: Array<String>?, sel: String?, args: Array<String>?, sort: String?): Cursor {
        // With no projection, only _ID and DISPLAY_NAME are returned. When the emulated SDK is
        // below 29, the require that follows throws IllegalArgumentException for a RELATIVE_PATH
        // column, or for DURATION on images, so a caller that asks for them fails.
        val columns = projection ?: arrayOf(MediaStore.MediaColumns._ID, MediaStore.MediaColumns.DISPLAY_NAME)
        // Before Q there is no relative path, and images have no duration.
        require(Build.VERSION.SDK_INT >= 29 || columns.none { it == MediaStore.MediaColumns.RELATIVE_PATH || kind(uri) == "images" && it == MediaStore.MediaColumns.DURATION })
        val cursor = MatrixCursor(columns)
        val id = itemId(uri)
        // A null id lists the whole collection. reversed puts the highest id first, so ids 1, 2, 3
        // come out as 3, 2, 1. _ID comes from the map key, and a column absent from values gives
        // null.
        rows.filter { (k, r) -> r.kind == kind(uri) && (id == null || id == k) }.entries.reversed().forEach { (k, r) ->
            cursor.addRow(columns.map { if (it == MediaStore.MediaColumns._ID) k else r.values.get(it) })
        }
        return cursor
    }

    override fun insert(uri: Uri, values: ContentValues?): Uri {
        // Post-increment: the first insert gets id 1. An empty file named by the id is created so
        // that openFile can open it before any bytes arrive.
        val id = nextId++
        rows[id] = Row(kind(uri), ContentValues(values), File(dir, "$id").apply { createNewFile() })
        // Gives, for example, .../video/media/3, which itemId later parses.
        return ContentUris.withAppendedId(uri, id)
    }

    /**
     * Selection is ignored. A collection URI makes itemId null, nothing is removed and 0 is
     * returned; otherwise the row's file is deleted too and 1 is returned.
     */
    override fun delete(uri: Uri, sel: String?, args: Array<String>?): Int =
        rows.remove(itemId(uri))?.let { it.file.delete(); 1 } ?: 0

    /**
     * An unknown id, or a collection URI, throws FileNotFoundException. The mode string, such as
     * "w", is converted by parseMode.
     */
    override fun openFile(uri: Uri, mode: String): ParcelFileDescriptor =
        ParcelFileDescriptor.open(rows[itemId(uri)]?.file ?: throw FileNotFoundException("$uri"), ParcelFileDescriptor.parseMode(mode))

    /**
     * Null for an unknown row or one put without a MIME type.
     */
    override fun getType(uri: Uri): String? = rows[itemId(uri)]?.values?.getAsString(MediaStore.MediaColumns.MIME_TYPE)
    /**
     * Updates are not applied, and 0 rows are reported.
     */
    override fun update(uri: Uri, values: ContentValues?, sel: String?, args: Array<String>?) = 0

    /** Display names in a collection, in the order they were put. */
    fun names(kind: String) = rows.values.filter { it.kind == kind }.map { it.values.getAsString(MediaStore.MediaColumns.DISPLAY_NAME) }

    companion object {
        /**
         * Registering under MediaStore.AUTHORITY routes every resolver call in the test for media
         * URIs here.
         */
        fun install(): HostMediaStore = Robolectric.setupContentProvider(HostMediaStore::class.java, MediaStore.AUTHORITY)

        /** Puts a file with [bytes] into [collection], as the gallery would. */
        fun HostMediaStore.put(collection: Uri, name: String, mime: String, bytes: ByteArray): Uri {
            // DURATION and RELATIVE_PATH are stored even for images, so only query's SDK check
            // keeps older-platform callers from reading them. DATE_MODIFIED takes nextId before
            // the insert, so it equals the new row's id: the first put gets date 1 and id 1.
            val values = ContentValues().apply {
                put(MediaStore.MediaColumns.DISPLAY_NAME, name)
                put(MediaStore.MediaColumns.MIME_TYPE, mime)
                put(MediaStore.MediaColumns.SIZE, bytes.size)
                put(MediaStore.MediaColumns.DURATION, 1000)
                put(MediaStore.MediaColumns.BUCKET_DISPLAY_NAME, "Camera")
                put(MediaStore.MediaColumns.RELATIVE_PATH, "DCIM/Camera/")
                put(MediaStore.MediaColumns.DATA, File(Environment.getExternalStorageDirectory(), "DCIM/Camera/$name").path)
                put(MediaStore.MediaColumns.DATE_MODIFIED, nextId)
            }
            val uri = insert(collection, values)
            // openOutputStream opens the new item URI for writing, which reaches openFile and the
            // row's file.
            context!!.contentResolver.openOutputStream(uri)!!.use { it.write(bytes) }
            return uri
        }
    }
}
