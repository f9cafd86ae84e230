package purple.night.videopriva.widget

import android.content.Context

object AnimationUtils {

    /**
     * dp to px at the context's density, rounded.
     */
    fun dpToPx(dp: Int, context: Context): Int =
        (dp * context.resources.displayMetrics.density + 0.5f).toInt()
}
