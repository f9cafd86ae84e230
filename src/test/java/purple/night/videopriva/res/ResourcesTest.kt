/*
 * Checks resources and bundled config files rather than screens. Every layout with a generated
 * view binding must inflate under the app theme, a few format strings must take their arguments,
 * and each raw JSON config must decode the way ConfigHelper decodes it. The manifest must also
 * expose only one launcher activity. The layout test derives each binding class from an R.layout
 * field name, so it relies on the view binding naming rule.
 */
package purple.night.videopriva.res

import android.content.Context
import android.content.Intent
import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import androidx.test.core.app.ApplicationProvider
import androidx.viewbinding.ViewBinding
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import purple.night.videopriva.R
import purple.night.videopriva.bean.Feature
import purple.night.videopriva.feature.home.icon_replacement.MainLogoActivity
import kotlinx.serialization.json.Json
import purple.night.videopriva.bean.EnterProcessBean
import purple.night.videopriva.bean.FeedBackBean
import purple.night.videopriva.bean.PaidOpenBean
import purple.night.videopriva.bean.PaidSkuBean
import purple.night.videopriva.bean.PaidStyleBean
import purple.night.videopriva.bean.RewardAutoAbBean
import purple.night.videopriva.utils.loadJSONFromRaw
import purple.night.videopriva.utils.parseJsonToObject
import java.lang.reflect.InvocationTargetException

@RunWith(RobolectricTestRunner::class)
class ResourcesTest {
    /**
     * An unthemed application context; the layout test wraps it in Theme_VideoPriva so theme
     * attributes resolve.
     */
    private val app = ApplicationProvider.getApplicationContext<Context>()

    @Test
    fun everyLayoutInflatesThroughItsBinding() {
        val inflater = LayoutInflater.from(ContextThemeWrapper(app, R.style.Theme_VideoPriva))
        var bound = 0
        val failed = mutableListOf<String>()
        // Reflection over R.layout lists every layout name. A layout with no matching binding
        // class is skipped.
        for (name in R.layout::class.java.fields.map { it.name }) {
            // Converts snake_case to PascalCase and adds Binding, so activity_main becomes
            // ActivityMainBinding.
            val cls = "purple.night.videopriva.databinding." +
                name.split('_').joinToString("") { it.replaceFirstChar(Char::uppercase) } + "Binding"
            val binding = try {
                // The static inflate(LayoutInflater) is invoked with a null receiver. An exception
                // thrown inside it arrives wrapped in InvocationTargetException.
                Class.forName(cls).getMethod("inflate", LayoutInflater::class.java).invoke(null, inflater)
            } catch (e: ClassNotFoundException) {
                continue
            } catch (e: InvocationTargetException) {
                // Walks the cause chain to its last element, so the message records the root
                // failure rather than the wrapper.
                failed += "$name: ${generateSequence(e.cause) { it.cause }.last()}"
                continue
            }
            assertTrue(name, binding is ViewBinding)
            bound++
        }
        // Failures are collected before this assertion, so one run reports every broken layout
        // together.
        assertEquals(emptyList<String>(), failed)
        // 65 layouts have a binding class, so adding or removing a bound layout changes this
        // count.
        assertEquals(65, bound)
    }

    @Test
    fun stringsTheCodeFormatsOrSpans() {
        val des = app.getString(R.string.privacy_des)
        // Both bracketed titles must appear in privacy_des.
        assertTrue(des.contains("《用户协议》") && des.contains("《隐私政策》"))
        // Each format string must place its argument; without its placeholder, "50", 3 or 2 would
        // be missing from the result.
        assertTrue(app.getString(R.string.start_load, "50").contains("50"))
        assertTrue(app.getString(R.string.selected_file_count, 3).contains("3"))
        assertTrue(app.getString(R.string.text_file_des_1, 2).contains("2"))
    }

    /** The bundled raw configs, decoded as ConfigHelper decodes them (strict Json; Gson for feedback). */
    @Test
    fun bundledConfigDefaultsDecode() {
        fun raw(id: Int) = loadJSONFromRaw(app, id)
        // Default Json rejects keys the bean does not declare, so an extra field in a raw file
        // fails this test.
        assertTrue(Json.decodeFromString<PaidOpenBean>(raw(R.raw.json_open)).paid_switch)
        val skuIds = Json.decodeFromString<PaidSkuBean>(raw(R.raw.json_sku)).products.map { it.id }
        val entries = Json.decodeFromString<PaidStyleBean>(raw(R.raw.json_style)).sub_config
        // The style file must list one entry per Feature, in enum order.
        assertEquals(Feature.entries.map { it.entryId }, entries.map { it.entry_id })
        // Every sub and retain sku id must exist in the sku file.
        entries.forEach { assertTrue(skuIds.containsAll(it.sub_sku + it.retain_sku)) }
        assertEquals(false, Json.decodeFromString<EnterProcessBean>(raw(R.raw.json_enter_process)).enterpage_switch)
        assertEquals(false, Json.decodeFromString<RewardAutoAbBean>(raw(R.raw.json_video_auto)).auto_switch)
        // Uses Gson through parseJsonToObject. With the safe call, a null parse yields null, which
        // fails against false.
        assertEquals(false, parseJsonToObject(raw(R.raw.json_feedback), FeedBackBean::class.java)?.real_name_switch)
    }

    @Test
    fun onlyTheMainLogoIsALauncherAtFirst() {
        val launchers = app.packageManager.queryIntentActivities(
            Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.packageName), 0
        )
        assertEquals(listOf(MainLogoActivity::class.java.name), launchers.map { it.activityInfo.name })
    }
}
