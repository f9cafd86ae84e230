/*
 * Small View and Int helpers: visibility shortcuts, dp-to-px conversion from the system display
 * metrics, and coloured text spans.
 */
package purple.night.videopriva.utils

import android.content.res.Resources
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.TextView

fun View.gone() {
    visibility = View.GONE
}

fun View.visible() {
    visibility = View.VISIBLE
}

fun View.invisible() {
    visibility = View.INVISIBLE
}

/**
 * dp to px at the screen density, rounded: 20.dpToPx is 60 at density 3.
 */
val Int.dpToPx: Int
    /**
     * Uses the system resources, not a context's, and adds 0.5 before truncating, which rounds
     * positive values.
     */
    @JvmName("intDpToPx") get() = (this * Resources.getSystem().displayMetrics.density + 0.5f).toInt()

fun Int.getDpToPx(): Int = dpToPx

/**
 * Shows text in normalColor with every occurrence of highlight in highlightColor.
 */
fun TextView.setSpannableText(text: String, highlight: String, highlightColor: Int, normalColor: Int) {
    val spannable = SpannableString(text)
    spannable.setSpan(ForegroundColorSpan(normalColor), 0, text.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
    // An empty highlight is skipped because indexOf of an empty string matches at the start and
    // the loop would never advance.
    var start = if (highlight.isEmpty()) -1 else text.indexOf(highlight)
    while (start >= 0) {
        spannable.setSpan(ForegroundColorSpan(highlightColor), start, start + highlight.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        // Searching resumes after each match, so matches never overlap: "aaa" with "aa" colours
        // only the first two.
        start = text.indexOf(highlight, start + highlight.length)
    }
    this.text = spannable
}
