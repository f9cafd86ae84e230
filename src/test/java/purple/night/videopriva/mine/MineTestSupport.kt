package purple.night.videopriva.mine

import android.os.Looper
import android.provider.Settings
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import java.time.Duration
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import purple.night.videopriva.AppVP
import server.LocalServer

/** Points the app at the local server replacement; returns its base URL. */
internal fun localServer(): String = LocalServer.start(0).also { System.setProperty("videopriva.base_url", "$it/") }

/** The app as after the user's consent (SDKs and COS started), with a device id for the server. */
internal fun afterConsent(androidId: String) {
    val app = ApplicationProvider.getApplicationContext<AppVP>()
    Settings.Secure.putString(app.contentResolver, Settings.Secure.ANDROID_ID, androidId)
    app.initThirdSdk()
}

internal fun idle(ms: Long = 0) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))

/** Runs the main looper until [what] holds, for answers that come back from other threads. */
internal fun waitUntil(what: () -> Boolean) {
    repeat(1000) { idle(); if (what()) return; Thread.sleep(10) }
    throw AssertionError("timed out; last toast: ${ShadowToast.getTextOfLatestToast()}")
}

/** Lays the list out in full and clicks a row (or a child view of it), past the click debounce. */
internal fun RecyclerView.click(row: Int, child: Int? = null) {
    idle(1000)
    layOut()
    val item = findViewHolderForAdapterPosition(row)!!.itemView
    (child?.let { item.findViewById<View>(it) } ?: item).performClick()
    idle()
}

internal fun RecyclerView.layOut() {
    measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), 0)
    layout(0, 0, 1080, measuredHeight)
}
