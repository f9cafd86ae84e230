package purple.night.videopriva.mine

import android.Manifest
import android.content.ContentUris
import android.content.DialogInterface
import android.content.pm.PackageManager
import android.os.Build
import android.provider.MediaStore
import android.view.View
import android.widget.TextView
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.ui.PlayerView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import java.io.File
import java.net.CacheRequest
import java.net.CacheResponse
import java.net.ResponseCache
import java.net.URI
import java.net.URLConnection
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import org.robolectric.util.ReflectionHelpers
import purple.night.videopriva.KeepConfig
import purple.night.videopriva.MainActivity
import purple.night.videopriva.afterConsent
import purple.night.videopriva.localServer
import purple.night.videopriva.R
import purple.night.videopriva.adapter.HotVideoPreviewAdapter
import purple.night.videopriva.bean.PaidStyleBean
import purple.night.videopriva.feature.home.hot_video.DefaultVideoDataProvider
import purple.night.videopriva.feature.home.hot_video.HotVideoDetailActivity
import purple.night.videopriva.feature.home.hot_video.HotVideoListActivity
import purple.night.videopriva.feature.home.hot_video.VideoPagerAdapter
import purple.night.videopriva.utils.ConfigHelper
import purple.night.videopriva.vault.HostMediaStore

/** Hot videos (issue 10): Home's grid → list with covers → detail playing with Referer → save / copyright. */
@RunWith(RobolectricTestRunner::class)
class HotVideoTest {
    @get:Rule
    val keepConfig = KeepConfig()

    companion object {
        lateinit var base: String

        @JvmStatic
        @BeforeClass
        fun server() {
            base = localServer()
            DefaultVideoDataProvider.mediaHost = base
        }
    }

    @Before
    fun start() = afterConsent("0000000000000a10")

    /** Home grid entry 1 (no paid page or ad set for it) opens the list of type 1; its third video (id 7) the detail. */
    private fun openDetail(): HotVideoDetailActivity {
        ConfigHelper.configPaidStyle = PaidStyleBean("a", emptyList())
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get().also { idle() }
        main.findViewById<RecyclerView>(R.id.rv_hot_video_tab).click(1)
        val list = Robolectric.buildActivity(HotVideoListActivity::class.java, shadowOf(main).nextStartedActivity).setup().get()
        val rv = list.findViewById<RecyclerView>(R.id.rv_hot_list)
        val adapter = rv.adapter as HotVideoPreviewAdapter
        assertEquals((0..9).map { "$base/videos/video_${it * 3 + 1}_cover.webp" }, adapter.items.map { it.coverUrl })
        rv.layOut()
        waitUntil { adapter.items.all { it.isCoverImageReady } }
        rv.click(2)
        return Robolectric.buildActivity(HotVideoDetailActivity::class.java, shadowOf(list).nextStartedActivity).setup().get()
            .also { idle() }
    }

    @Test
    fun listShowsCoversAndDetailPlaysWithReferer() {
        val referers = mutableMapOf<String, String?>()
        ResponseCache.setDefault(object : ResponseCache() {
            override fun get(uri: URI, method: String, headers: Map<String, List<String>>): CacheResponse? {
                synchronized(referers) { referers[uri.path] = headers["Referer"]?.firstOrNull() }
                return null
            }

            override fun put(uri: URI, conn: URLConnection): CacheRequest? = null
        })
        try {
            val detail = openDetail()
            val pager = detail.findViewById<ViewPager2>(R.id.vp2_video_detail)
            assertEquals(2, pager.currentItem)
            val page = (pager.getChildAt(0) as RecyclerView).findViewHolderForAdapterPosition(2)!!.itemView
            val player = page.findViewById<PlayerView>(R.id.player_view).player!!
            assertEquals("$base/videos/video_7.mp4", player.currentMediaItem!!.localConfiguration!!.uri.toString())
            waitUntil { synchronized(referers) { "/videos/video_7.mp4" in referers } }
            assertEquals("http://203.0.113.2", referers["/videos/video_7.mp4"])

            // A new, shorter list rebinds the pages: the players of the old ones are released.
            (pager.adapter as VideoPagerAdapter).submitList(DefaultVideoDataProvider.getVideosByType(1).take(1))
            idle(100)
            assertTrue((player as ExoPlayer).isReleased)

            detail.findViewById<View>(R.id.iv_info).performClick()
            val copyright = ShadowDialog.getLatestDialog()
            assertTrue(copyright.isShowing)
            assertTrue(copyright.findViewById<TextView>(R.id.desTv).text.contains(detail.findViewById<TextView>(R.id.tv_name).text))
        } finally {
            ResponseCache.setDefault(null)
        }
    }

    @Test
    fun refusedPermissionBelowQSavesNothingAndSaveWritesIntoMovies() {
        val store = HostMediaStore.install()
        val detail = openDetail()
        ReflectionHelpers.setStaticField(Build.VERSION::class.java, "SDK_INT", 28)
        try {
            detail.findViewById<View>(R.id.ll_save).performClick()
            ShadowDialog.getLatestDialog().findViewById<View>(R.id.submitTv).performClick()
            val request = shadowOf(detail).lastRequestedPermission
            assertEquals(Manifest.permission.WRITE_EXTERNAL_STORAGE, request.requestedPermissions.single())
            detail.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, intArrayOf(PackageManager.PERMISSION_DENIED))
            idle(1000)
        } finally {
            ReflectionHelpers.setStaticField(Build.VERSION::class.java, "SDK_INT", 35)
        }
        assertEquals("权限已拒绝", ShadowToast.getTextOfLatestToast())
        assertEquals(emptyList<String>(), store.names("video"))

        detail.findViewById<View>(R.id.ll_save).performClick()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.submitTv).performClick()
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        waitUntil { ShadowToast.getTextOfLatestToast() == "保存成功" }
        val columns = arrayOf(MediaStore.MediaColumns._ID, MediaStore.MediaColumns.RELATIVE_PATH)
        detail.contentResolver.query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, columns, null, null, null)!!.use {
            assertEquals(1, it.count)
            it.moveToFirst()
            assertEquals("Movies", it.getString(1))
            val uri = ContentUris.withAppendedId(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, it.getLong(0))
            val saved = detail.contentResolver.openInputStream(uri)!!.use { s -> s.readBytes() }
            assertTrue(saved.contentEquals(File("stubs/server/video_placeholder.mp4").readBytes()))
        }
    }
}
