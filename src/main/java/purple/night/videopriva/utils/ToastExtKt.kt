/*
 * Shows centred toasts from a context and keeps a single shared Toast, so each new message cancels
 * the one still on screen.
 */
package purple.night.videopriva.utils

import android.content.Context
import android.view.Gravity
import android.widget.Toast
import androidx.annotation.StringRes

private var sToast: Toast? = null

fun Context.showShort(text: CharSequence) = show(text, Toast.LENGTH_SHORT)

@JvmName("showShortIn")
fun showShort(context: Context, text: CharSequence) = context.showShort(text)

fun Context.showShort(@StringRes resId: Int) = show(resId, Toast.LENGTH_SHORT)

fun Context.showLong(text: CharSequence) = show(text, Toast.LENGTH_LONG)

fun Context.showLong(@StringRes resId: Int) = show(resId, Toast.LENGTH_LONG)

fun Context.showToastLongDeBug(text: CharSequence) {

}

/**
 * Errors from creating or showing the toast are printed and swallowed, so callers never see them.
 */
private fun Context.show(text: CharSequence, duration: Int) {
    try {
        cancel()
        sToast = Toast.makeText(this, text, duration)
        sToast?.setGravity(Gravity.CENTER, 0, 0)
        sToast?.show()
    } catch (e: Exception) {
        e.printStackTrace()
    }
}

/**
 * The resource text is turned into a plain String before it is shown, so any styling spans in it
 * are dropped.
 */
private fun Context.show(@StringRes resId: Int, duration: Int) =
    show(resources.getText(resId).toString(), duration)

private fun cancel() {
    sToast?.let {
        it.cancel()
        sToast = null
    }
}
