package purple.night.videopriva.mine

import android.os.Looper
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import java.time.Duration
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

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
