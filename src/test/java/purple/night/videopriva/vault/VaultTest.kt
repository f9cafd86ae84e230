/*
 * Exercises the private vault end to end under Robolectric. Each test instance installs a fresh
 * HostMediaStore, seeds clips or pictures with put, and opens MediaFoldersActivity for
 * "film_privacy" or "gallery_privacy". The tests then drive its dialogs, lists and the
 * MediaPreviewActivity import screen by clicks. Results are checked in four places: the folder
 * adapter's items, files under filesDir/<type>/<folder>, MediaFileManage records by type (1 for
 * videos, 0 for pictures here), and the rows left in the host store. Work that finishes off the
 * main thread is awaited by draining the main looper and sleeping between checks. The last tests
 * cover player release in the preview pager, listing below SDK 29, rebinding of reused cells and a
 * refused permission.
 */
package purple.night.videopriva.vault

import android.Manifest
import android.app.Activity
import android.app.Application
import android.app.Dialog
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Looper
import android.provider.MediaStore
import android.view.View
import android.widget.EditText
import androidx.media3.common.Player
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.ui.PlayerView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import java.io.File
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.util.ReflectionHelpers
import purple.night.videopriva.R
import purple.night.videopriva.adapter.MediaAdapter
import purple.night.videopriva.adapter.VideoPreviewAdapter
import purple.night.videopriva.bean.MediaEntity
import purple.night.videopriva.feature.home.folder.MediaFoldersActivity
import purple.night.videopriva.feature.home.folder.MediaPreviewActivity
import purple.night.videopriva.feature.home.folder.PlayerActivity
import purple.night.videopriva.utils.MediaFileManage
import purple.night.videopriva.vault.HostMediaStore.Companion.put

/** The private vault (issue 8), driven from MediaFoldersActivity with items in the host's MediaStore. */
@RunWith(RobolectricTestRunner::class)
class VaultTest {
    private val app = ApplicationProvider.getApplicationContext<Application>()
    /**
     * Built in a field initializer, so every test method gets its own empty store.
     */
    private val store = HostMediaStore.install()
    private val videos = MediaStore.Video.Media.EXTERNAL_CONTENT_URI
    private val images = MediaStore.Images.Media.EXTERNAL_CONTENT_URI

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()
    private fun waitUntil(what: () -> Boolean) {
        // At most 500 tries with 10 ms sleeps, about 5 s plus looper time, then the test fails.
        // The sleep lets background work progress between drains.
        repeat(500) { idle(); if (what()) return; Thread.sleep(10) }
        fail("timed out")
    }

    private fun open(type: String): MediaFoldersActivity {
        // Granted before the activity is built. refusingThePermission… denies them again after
        // opening.
        shadowOf(app).grantPermissions(Manifest.permission.READ_MEDIA_VIDEO, Manifest.permission.READ_MEDIA_IMAGES)
        val intent = Intent(app, MediaFoldersActivity::class.java).putExtra("media_type", type)
        return Robolectric.buildActivity(MediaFoldersActivity::class.java, intent).setup().get()
    }

    /**
     * The current directory's folders and files as the screen shows them.
     */
    private val MediaFoldersActivity.items get() = videoFolderAdapter.items
    /**
     * Blocks the test thread until the records lookup returns.
     */
    private fun records(type: Int) = runBlocking { MediaFileManage.getMediaRecordsByType(type) }
    /**
     * Re-read at each step because every action may show a new dialog.
     */
    private fun dialog(): Dialog = ShadowDialog.getLatestDialog()
    /**
     * Idles after the click so the dialog's handlers and any follow-up UI run.
     */
    private fun Dialog.click(id: Int) = findViewById<View>(id).performClick().also { idle() }
    private fun Dialog.type(text: String) = findViewById<EditText>(R.id.inputEt).setText(text)

    private fun RecyclerView.click(row: Int, child: Int? = null) {
        // Only whole-row clicks wait. Child-view clicks such as the select icon are sent at once.
        if (child == null) Thread.sleep(510) // past the item click debounce (wall clock)
        idle()
        // Same measuring as for a RecyclerView anywhere: without it no view holder exists, and the
        // !! fails the test.
        measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), 0)
        layout(0, 0, 1080, measuredHeight)
        val item = findViewHolderForAdapterPosition(row)!!.itemView
        (child?.let { item.findViewById<View>(it) } ?: item).performClick()
        idle()
    }

    private fun MediaFoldersActivity.createFolder(name: String) {
        binding.addFoldersIv.performClick()
        dialog().type(name)
        dialog().click(R.id.submitTv)
        // Creation completes asynchronously, so the helper waits for a folder item with that name.
        waitUntil { items.any { it.isFolder() && it.name == name } }
    }

    /**
     * Taps each row's select icon, so later toolbar actions act on those rows.
     */
    private fun MediaFoldersActivity.select(vararg rows: Int) = rows.forEach { binding.fileRv.click(it, R.id.selectIv) }

    /** Picks [rows] (newest first) on the import screen, then copies or moves them. */
    private fun MediaFoldersActivity.import(copy: Boolean, vararg rows: Int) {
        binding.addFileIv.performClick()
        // The import screen is started for result. The same intent builds it here and later
        // carries the result back.
        val started = shadowOf(this).nextStartedActivityForResult.intent
        val preview = Robolectric.buildActivity(MediaPreviewActivity::class.java, started).setup().get()
        rows.forEach { preview.binding.videoRv.click(it, R.id.selectIv) }
        preview.binding.importBtn.performClick()
        // In the import dialog, submit copies and cancel moves.
        dialog().click(if (copy) R.id.submitTv else R.id.cancelTv)
        waitUntil { preview.isFinishing }
        // The result is delivered by hand so the folder screen refreshes as on return from the
        // import screen.
        shadowOf(this).receiveResult(started, Activity.RESULT_OK, null)
    }

    /**
     * A missing directory lists null, which becomes an empty set.
     */
    private fun File.names() = list().orEmpty().toSet()

    @Test
    fun filmFolderImportsByCopyAndMovePlaysAndDeletesAFile() {
        (1..3).forEach { store.put(videos, "clip$it.mp4", "video/mp4", byteArrayOf(it.toByte())) }
        val folders = open("film_privacy")
        folders.createFolder("Trip")
        // The new folder is the only row, so row 0 enters it and the list empties.
        folders.binding.fileRv.click(0)
        waitUntil { folders.items.isEmpty() }

        folders.import(copy = true, 1, 2) // clip2, clip1
        waitUntil { folders.items.size == 2 }
        // A move copies the file in and removes it from the host store.
        folders.import(copy = false, 0) // clip3
        waitUntil { folders.items.size == 3 }
        val dir = File(app.filesDir, "film_privacy/Trip")
        assertEquals(setOf("clip1.mp4", "clip2.mp4", "clip3.mp4"), dir.names())
        assertEquals(listOf("clip1.mp4", "clip2.mp4"), store.names("video")) // the moved one is gone
        // Type 1 records are the videos; all three must be filed under Trip.
        assertTrue(records(1).all { it.directoryPath == "Trip" })

        folders.binding.fileRv.click(0)
        val play = shadowOf(folders).nextStartedActivity
        assertEquals(PlayerActivity::class.java.name, play.component!!.className)
        val played = Uri.parse(play.getStringExtra("video_uri"))
        // The player is handed a file URI to the private copy, not the original content URI.
        assertEquals("file", played.scheme)
        assertTrue(File(played.path!!).isFile)

        // Selecting row 0 and deleting must remove it from the list, the directory and the records
        // alike.
        folders.select(0)
        folders.binding.deleteTv.performClick()
        waitUntil { folders.items.size == 2 }
        assertEquals(2, dir.names().size)
        assertEquals(2, records(1).size)
    }

    @Test
    fun galleryViewsRenamesExportsAndDeletesAFolder() {
        // a.jpg gets id 1 and b.jpg id 2, so the import screen lists b.jpg at row 0 and a.jpg at
        // row 1.
        store.put(images, "a.jpg", "image/jpeg", byteArrayOf(1))
        store.put(images, "b.jpg", "image/jpeg", byteArrayOf(2))
        val folders = open("gallery_privacy")
        folders.createFolder("Pics")
        folders.import(copy = true, 1) // a.jpg at the root
        waitUntil { folders.items.size == 2 }
        // Row 0 is the Pics folder, ahead of a.jpg.
        folders.binding.fileRv.click(0)
        folders.import(copy = true, 0) // b.jpg into Pics
        waitUntil { folders.items.size == 1 }
        folders.binding.backIv.performClick()
        // Back at the root, the folder sorts first and a.jpg second.
        waitUntil { folders.items.size == 2 && folders.items[1].name == "a.jpg" }

        // Tapping a picture opens a preview dialog rather than an activity. The !! on the next
        // lookup fails if it lacks the preview image.
        folders.binding.fileRv.click(1)
        assertTrue(dialog().isShowing)
        dialog().findViewById<View>(R.id.previewIv)!!
        dialog().click(R.id.closeIv)

        folders.select(1)
        folders.binding.renameTv.performClick()
        dialog().click(R.id.submitTv) // the name as prefilled, unchanged
        assertEquals("a.jpg", folders.items[1].name)
        folders.binding.renameTv.performClick()
        // Typed without an extension. The expected "sea.jpg" shows that the extension is kept.
        dialog().type("sea")
        dialog().click(R.id.submitTv)
        waitUntil { records(0).any { it.name == "sea.jpg" } }

        folders.select(0)
        folders.binding.renameTv.performClick()
        dialog().type("Album")
        dialog().click(R.id.submitTv)
        // Renaming a folder must also rewrite the directoryPath of its records.
        waitUntil { folders.items.any { it.name == "Album" } && records(0).any { it.directoryPath == "Album" } }

        folders.select(1)
        // Exporting sea.jpg removes its record and adds a row to the host store, after a.jpg and
        // b.jpg.
        folders.binding.outputTv.performClick()
        dialog().click(R.id.submitTv)
        waitUntil { records(0).none { it.name == "sea.jpg" } }
        assertEquals(listOf("a.jpg", "b.jpg", "sea.jpg"), store.names("images"))
        assertFalse(File(app.filesDir, "gallery_privacy/a.jpg").exists())

        waitUntil { folders.items.size == 1 }
        folders.select(0)
        folders.binding.deleteTv.performClick()
        waitUntil { folders.items.isEmpty() }
        assertTrue(records(0).isEmpty())
        assertEquals(emptySet<String>(), File(app.filesDir, "gallery_privacy/Pics").names())
    }

    @Test
    fun previewStopsThePageLeftAndPlaysAgainAfterReopening() {
        (1..2).forEach { store.put(videos, "clip$it.mp4", "video/mp4", byteArrayOf(it.toByte())) }
        val intent = Intent(app, MediaPreviewActivity::class.java).putExtra("media_type", "film_privacy")
        val preview = Robolectric.buildActivity(MediaPreviewActivity::class.java, intent).setup().get()
        // ViewPager2 holds its pages in an inner RecyclerView, its first child.
        val pages = preview.binding.viewPager.getChildAt(0) as RecyclerView
        fun play(): PlayerView {
            // Opens page 0 from the list, then taps its play icon.
            preview.binding.videoRv.click(0)
            pages.click(0, R.id.playIv)
            return pages.findViewHolderForAdapterPosition(0)!!.itemView.findViewById(R.id.playView)
        }
        val first = play().player as ExoPlayer
        // Jumping to page 1 without animation must clear the left page's play flag.
        preview.binding.viewPager.setCurrentItem(1, false)
        idle()
        assertFalse((preview.binding.viewPager.adapter as VideoPreviewAdapter).items[0].play)
        val second = pages.findViewHolderForAdapterPosition(1)!!.itemView.findViewById<PlayerView>(R.id.playView).player as ExoPlayer

        // Leaving the preview must release both pages' players. Playing again afterwards must give
        // a live one.
        preview.binding.backIv.performClick()
        assertTrue(first.isReleased && second.isReleased)
        assertFalse((play().player as ExoPlayer).isReleased)
    }

    @Test
    fun importScreenListsPicturesBeforeQ() {
        store.put(images, "a.jpg", "image/jpeg", byteArrayOf(1))
        // At 28, any query projection with RELATIVE_PATH, or DURATION for images, throws in
        // HostMediaStore. The listing must still carry put's relative path.
        ReflectionHelpers.setStaticField(Build.VERSION::class.java, "SDK_INT", 28)
        try {
            val intent = Intent(app, MediaPreviewActivity::class.java).putExtra("media_type", "gallery_privacy")
            val preview = Robolectric.buildActivity(MediaPreviewActivity::class.java, intent).setup().get()
            assertEquals(listOf("DCIM/Camera/"), (preview.binding.videoRv.adapter as MediaAdapter).items.map { it.relativePath })
        } finally {
            // Restored in finally, so a failed assertion does not leave the SDK level changed.
            ReflectionHelpers.setStaticField(Build.VERSION::class.java, "SDK_INT", 35)
        }
    }

    @Test
    fun reboundCellsKeepNothingOfTheirLastItem() {
        // 61,000 ms of duration, with a content URI as the source.
        fun entity(type: Int) = MediaEntity(
            type = type, fileId = 1, directoryPath = "", originalUri = "content://media/external/video/media/1", destinationUri = "",
            name = "x", duration = 61_000, size = 1, bucket = "", date = 0, mimeType = "", relativePath = "", backupPath = ""
        )
        val image = entity(0)
        val video = entity(1).apply { play = true }
        val grid = MediaAdapter()
        fun RecyclerView.Adapter<*>.list() = RecyclerView(app).also { it.layoutManager = LinearLayoutManager(app); it.adapter = this }
        // One holder is created and bound to the image, then to the video, as a recycled cell
        // would be.
        val cell = grid.onCreateViewHolder(grid.list(), 0)
        grid.submitList(listOf(image, video))
        grid.onBindViewHolder(cell, 0)
        grid.onBindViewHolder(cell, 1)
        // The video's duration label must show after the holder was last bound to the image.
        assertEquals(View.VISIBLE, cell.itemView.findViewById<View>(R.id.durationTv).visibility)

        val pager = VideoPreviewAdapter()
        val page = pager.onCreateViewHolder(pager.list(), 0)
        pager.submitList(listOf(video, image))
        pager.onBindViewHolder(page, 0)
        val player = page.itemView.findViewById<PlayerView>(R.id.playView).player!!
        pager.onBindViewHolder(page, 1)
        // Rebinding the playing video's page to an image must leave its player idle.
        assertEquals(Player.STATE_IDLE, player.playbackState)
    }

    @Test
    fun refusingThePermissionShowsItsDialogAndImportsNothing() {
        val folders = open("film_privacy")
        // Denied after opening, so tapping add goes through the permission path.
        shadowOf(app).denyPermissions(Manifest.permission.READ_MEDIA_VIDEO, Manifest.permission.READ_MEDIA_IMAGES)
        folders.binding.addFileIv.performClick()
        dialog().click(R.id.submitTv)
        val asked = shadowOf(folders).lastRequestedPermission
        val denied = IntArray(asked.requestedPermissions.size) { PackageManager.PERMISSION_DENIED }
        // Answers the request with every permission denied, sized to what was asked.
        folders.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, denied)
        idle()
        assertTrue(dialog().isShowing)
        dialog().findViewById<View>(R.id.settingsTv)!!
        // Drains every started intent until none is left; none may be the import screen.
        val started = generateSequence { shadowOf(folders).nextStartedActivity }.map { it.component?.className }
        assertFalse(started.any { it == MediaPreviewActivity::class.java.name })
    }
}
