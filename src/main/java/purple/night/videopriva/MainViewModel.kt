/*
 * Keeps, for the life of the ViewModel, whether the main-screen start-up reports were already
 * sent.
 */
package purple.night.videopriva

import androidx.lifecycle.ViewModel

class MainViewModel : ViewModel() {
    private var appMainShowReported = false

    fun isAppMainShowReported(): Boolean {
        return appMainShowReported
    }

    fun setAppMainShowReported() {
        appMainShowReported = true
    }
}
