/*
 * Shows a modal wallpaper VIP prompt with confirm, cancel and an optional ad button, and each
 * button calls its own callback.
 */
package purple.night.videopriva.dialog

import android.app.Activity
import android.view.View
import com.hjq.window.EasyWindow
import purple.night.videopriva.R

class WallpaperVipDialog(
    activity: Activity?,
    private val onConfirm: () -> Unit,
    private val onCancel: () -> Unit,
    isShowAdButton: Boolean = true,
    private val onAdButtonClicked: () -> Unit
) : EasyWindow<WallpaperVipDialog>(activity) {
    init {
        setContentView(R.layout.dialog_wallpaper_vip)
        setOutsideTouchable(false)
        setBackgroundDimAmount(0.5f)

        // GONE removes the ad button from the layout, so it takes no space.
        if (!isShowAdButton) {
            findViewById<View>(R.id.ad_button).setVisibility(View.GONE)
        }

        // Unlike cancel and the ad button, confirm leaves the window open, so closing it is up to
        // onConfirm.
        setOnClickListener(R.id.confirm_button) { window, view ->
            onConfirm()
        }

        setOnClickListener(R.id.cancel) { window, view ->
            window.cancel()
            onCancel()
        }

        setOnClickListener(R.id.ad_button) { window, view ->
            window.cancel()
            onAdButtonClicked()
        }
    }
}
