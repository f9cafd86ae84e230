package purple.night.videopriva.stubs

import android.app.Application
import android.net.Uri
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import com.tencent.mmkv.MMKV
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import purple.night.videopriva.utils.COSHelper
import purple.night.videopriva.utils.getByteArrayMkv
import purple.night.videopriva.utils.getDoubleMkv
import purple.night.videopriva.utils.getStrMkv
import purple.night.videopriva.utils.mkvSet
import java.io.File

/** The stand-ins in stubs/ that keep data for the app: the MMKV store and the COS upload. */
@RunWith(RobolectricTestRunner::class)
class StandInStorageTest {

    private val app = ApplicationProvider.getApplicationContext<Application>()

    @Test
    fun mmkvValuesSurviveAFreshStore() {
        mkvSet("stub_text", "hello")
        mkvSet("stub_double", 2.5)
        mkvSet("stub_bytes", byteArrayOf(1, 2, 3))

        // As on the next start: the store is opened again from what the device kept.
        MMKV.initialize(app)
        val fresh = MMKV.defaultMMKV()
        assertEquals("hello", fresh.decodeString("stub_text", ""))
        assertEquals(2.5, fresh.decodeDouble("stub_double", 0.0), 0.0)
        assertArrayEquals(byteArrayOf(1, 2, 3), fresh.decodeBytes("stub_bytes", null))
        assertEquals("hello", getStrMkv("stub_text"))
        assertEquals(2.5, getDoubleMkv("stub_double"), 0.0)
        assertArrayEquals(byteArrayOf(1, 2, 3), getByteArrayMkv("stub_bytes"))
    }

    @Test
    fun cosUploadStoresACopyAndFailsForAMissingFile() {
        COSHelper.setup(app, "id", "key")
        val source = File(app.cacheDir, "evidence.png").apply { writeBytes(byteArrayOf(9, 8, 7, 6)) }
        var url: String? = null
        var failed = false
        COSHelper.upload(source.absolutePath, source.name, { url = it }, { failed = true })
        runMainUntil { url != null || failed }

        val copy = File(Uri.parse(url).path!!)
        assertTrue(copy.path.startsWith(File(app.filesDir, "cos").path))
        assertArrayEquals(source.readBytes(), copy.readBytes())

        var missingUrl: String? = null
        COSHelper.upload(File(app.cacheDir, "missing.png").absolutePath, "missing.png", { missingUrl = it }, { failed = true })
        runMainUntil { failed }
        assertNull(missingUrl)
    }

    /** The upload copies on a worker thread and answers on the main looper. */
    private fun runMainUntil(done: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 5000
        while (!done() && System.currentTimeMillis() < deadline) {
            Thread.sleep(10)
            shadowOf(Looper.getMainLooper()).idle()
        }
        assertTrue("timed out", done())
    }
}
