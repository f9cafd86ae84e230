package purple.night.videopriva

import android.provider.Settings
import androidx.test.core.app.ApplicationProvider
import server.LocalServer

/** Points the app at the local server replacement; returns its base URL. */
internal fun localServer(): String = LocalServer.start(0).also { System.setProperty("videopriva.base_url", "$it/") }

/** The app as after the user's consent (SDKs and COS started), with a device id for the server. */
internal fun afterConsent(androidId: String) {
    val app = ApplicationProvider.getApplicationContext<AppVP>()
    Settings.Secure.putString(app.contentResolver, Settings.Secure.ANDROID_ID, androidId)
    app.initThirdSdk()
}
