package purple.night.videopriva

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.provider.Settings
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import purple.night.videopriva.feature.home.hot_video.DefaultVideoDataProvider
import purple.night.videopriva.feature.home.icon_replacement.MainLogoActivity
import server.LocalServer
import java.io.File
import java.time.Duration
import java.util.UUID

/**
 * The app's start on this machine (README command 2), not a test: Robolectric is the Android host. Starts the local
 * server replacement, points the app at it, launches the launcher entry through the manifest's AppVP, follows the
 * Activities it starts until the screen settles, saves that screen as target/start-screen.png and prints its texts.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartApp {
    companion object {
        @JvmStatic
        @BeforeClass
        fun pointAppAtLocalServer() {
            localServer()
        }
    }

    @Test
    fun start() {
        DefaultVideoDataProvider.mediaHost = LocalServer.start(0)
        // A device has an ANDROID_ID; Robolectric's host has none until one is given.
        Settings.Secure.putString(RuntimeEnvironment.getApplication().contentResolver, Settings.Secure.ANDROID_ID,
            UUID.randomUUID().toString().replace("-", "").take(16))
        var activity: Activity = Robolectric.buildActivity(MainLogoActivity::class.java, launcherIntent()).setup().get()
        while (true) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5))
            val next = shadowOf(activity).nextStartedActivity ?: break
            val cls = Class.forName(next.component!!.className).asSubclass(Activity::class.java)
            activity = Robolectric.buildActivity(cls, next).setup().get()
        }
        val root = activity.window.decorView
        val dialog = ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }?.window?.decorView
        val out = File(System.getProperty("basedir", "."), "target/start-screen.png")
        out.parentFile.mkdirs()
        val bitmap = Bitmap.createBitmap(root.width.coerceAtLeast(1), root.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        root.draw(canvas)
        dialog?.let {
            canvas.translate((root.width - it.width) / 2f, (root.height - it.height) / 2f)
            it.draw(canvas)
        }
        out.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("Screen: ${activity.javaClass.simpleName}, saved to $out")
        (listOfNotNull(root, dialog)).forEach { printTexts(it) }
    }

    private fun launcherIntent() = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)

    private fun printTexts(view: View) {
        if (!view.isShown) return
        if (view is TextView && view.text.isNotBlank()) println("  " + view.text)
        if (view is ViewGroup) for (i in 0 until view.childCount) printTexts(view.getChildAt(i))
    }
}
