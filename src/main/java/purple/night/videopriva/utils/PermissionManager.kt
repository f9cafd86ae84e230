/*
 * Tracks one permission request at a time in two module-level fields. requestFileAccessPermission
 * stores the activity and callback, and the result comes back through handlePermissionResult. That
 * method clears both fields, shows the denied dialog when needed and then reports the result. A
 * request made while another is pending replaces its activity and callback.
 */
package purple.night.videopriva.utils

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.provider.Settings
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import com.hjq.window.EasyWindow
import java.lang.ref.WeakReference
import purple.night.videopriva.R

/**
 * Read access to the gallery's videos and images. The activity that asks forwards its
 * onRequestPermissionsResult for [REQUEST_CODE] to [handlePermissionResult]; a refusal shows
 * dialog_permissions_denied, whose settings button opens the app's system settings.
 */
object PermissionManager {
    const val REQUEST_CODE = 1001

    /**
     * Held weakly so the pending request does not keep a destroyed activity alive; if it is gone
     * by the time the result arrives, the dialog is skipped but the callback still runs.
     */
    private var pendingActivity: WeakReference<Activity>? = null
    private var pendingCallback: ((Boolean) -> Unit)? = null

    /**
     * API 33 and up split storage reading into media permissions; hasFileAccessPermission needs
     * every entry granted, so on those versions both video and images are required.
     */
    private val fileAccessPermissions: Array<String>
        get() = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            arrayOf(Manifest.permission.READ_MEDIA_VIDEO, Manifest.permission.READ_MEDIA_IMAGES)
        } else {
            arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE)
        }

    fun hasFileAccessPermission(context: Context): Boolean = fileAccessPermissions.all {
        ContextCompat.checkSelfPermission(context, it) == PackageManager.PERMISSION_GRANTED
    }

    fun requestFileAccessPermission(activity: Activity, callback: (Boolean) -> Unit) {
        if (hasFileAccessPermission(activity)) {
            callback(true)
            return
        }
        pendingActivity = WeakReference(activity)
        pendingCallback = callback
        ActivityCompat.requestPermissions(activity, fileAccessPermissions, REQUEST_CODE)
    }

    fun handlePermissionResult(granted: Boolean, deniedPermissions: List<String>) {
        // Both fields are read and cleared before anything runs, so a callback that starts a new
        // request keeps its own pending state.
        val activity = pendingActivity?.get()
        val callback = pendingCallback
        pendingActivity = null
        pendingCallback = null
        if (!granted && activity != null) {
            logDebug("PermissionManager", "denied: $deniedPermissions")
            showDeniedDialog(activity)
        }
        callback?.invoke(granted)
    }

    private fun showDeniedDialog(activity: Activity) {
        EasyWindow.with(activity)
            .setContentView(R.layout.dialog_permissions_denied)
            .setOutsideTouchable(false)
            .setBackgroundDimAmount(0.5f)
            .setOnClickListener(R.id.settingsTv) { window, _ ->
                window.cancel()
                activity.startActivity(
                    Intent(
                        Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                        Uri.fromParts("package", activity.packageName, null)
                    )
                )
            }
            .setOnClickListener(R.id.cancelTv) { window, _ ->
                window.cancel()
            }
            .show()
    }
}
