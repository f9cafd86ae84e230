package purple.night.videopriva.net

import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import com.google.gson.JsonParser
import com.solrarex.shuge_sdk_v1.ShugeSdk
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.Json
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.json.JSONObject
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog
import purple.night.videopriva.AppVP
import purple.night.videopriva.KeepConfig
import purple.night.videopriva.R
import purple.night.videopriva.afterConsent
import purple.night.videopriva.localServer
import purple.night.videopriva.bean.FeedBackBean
import purple.night.videopriva.bean.FeedbackHistory
import purple.night.videopriva.bean.FeedbackProblemType
import purple.night.videopriva.bean.ParamConfig
import purple.night.videopriva.bean.PaidStyleBean
import purple.night.videopriva.bean.ParamFeedbackForm
import purple.night.videopriva.utils.ConfigHelper
import purple.night.videopriva.utils.getStrMkv
import purple.night.videopriva.utils.loadJSONFromRaw
import java.io.File

/** The app's server calls (encrypted request, envelope, decrypted data) against the local server replacement. */
@RunWith(RobolectricTestRunner::class)
class ServerCallsTest {
    @get:Rule
    val keepConfig = KeepConfig()

    companion object {
        @JvmStatic
        @BeforeClass
        fun pointAtLocalServer() {
            localServer()
        }
    }

    private fun awaitMain(done: () -> Boolean) {
        repeat(1000) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            Thread.sleep(10)
        }
        throw AssertionError("timed out")
    }

    /** A new device (its own ANDROID_ID) with the SDK started as after consent, so it has trust id and OAID. */
    @Before
    fun newDevice() {
        afterConsent("net-${System.nanoTime()}")
        awaitMain { ShugeSdk.getLocalOaId().orEmpty().isNotEmpty() }
    }

    @Test
    fun getConfigStoresChannelUserIdAndEntries() {
        val data = JsonParser.parseString(
            File(System.getProperty("basedir", "."), "stubs/server/server-data.json").readText()
        ).asJsonObject
        val configs = data["configs"].asJsonObject
        ConfigHelper.configSave = false
        ConfigHelper.configFeedback = FeedBackBean("held before")
        var result: Boolean? = null
        ConfigHelper.getConfig { result = it }
        awaitMain { result != null }

        assertEquals(true, result)
        assertEquals(data["channel"].asString, "config_channel".getStrMkv())
        val userId = "config_user_id".getStrMkv()
        assertTrue(userId.isNotEmpty())
        assertEquals(configs["anxiang_paid_sku"].asJsonObject["sku_ab"].asString, ConfigHelper.configPaidSku.sku_ab)
        assertEquals(configs["anxiang_ad_id"].asJsonObject["app_id"].asString, ConfigHelper.configAdIdStyle?.app_id)
        // As shipped, the operator's data gates every entry as the bundled defaults do.
        val bundled = Json.decodeFromString<PaidStyleBean>(loadJSONFromRaw(ApplicationProvider.getApplicationContext(), R.raw.json_style))
        assertEquals(bundled.sub_config, ConfigHelper.configPaidStyle.sub_config)
        // Analytics gets the feedback entry the server sent, not the one held before it.
        val setOnce = ShadowLog.getLogsForTag("TDAnalytics").map { it.msg }.last { it.startsWith("user_setOnce") && "feedback_ab" in it }
        val sent = JSONObject(JSONObject(setOnce.removePrefix("user_setOnce ")).getString("feedback_ab"))
        assertEquals(configs["anxiang_feedbeek"].asJsonObject["feedback_ab"].asString, sent.getString("feedback_ab"))
        // The server remembers the device's user id: a later answer carries the same one.
        val again = runBlocking { AppVP.remoteRepository.getConfig(ParamConfig("", "appUser.userId")) }
        assertEquals(userId, again?.extendJson?.userId)
    }

    @Test
    fun postedFeedbackIsListedInHistory() = runBlocking {
        val repository = AppVP.remoteRepository
        val before = System.currentTimeMillis()
        assertTrue(repository.postFeedback(ParamFeedbackForm("a@b.c", "Ann", "cannot open", FeedbackProblemType.FUNCTION.id)))

        val history = repository.fetchFeedbackHistory()
        assertEquals(listOf(FeedbackProblemType.FUNCTION), history.map { it.feedbackProblemType })
        assertEquals(FeedbackHistory.FeedbackState.PROCESSING, history[0].feedbackState)
        assertTrue(history[0].timestamp >= before)
    }
}
