/*
 * Shows one of three bundled HTML pages in a WebView, chosen by the "url_type" intent extra, and
 * closes at once when that extra is missing or empty. The back icon finishes the screen, and the
 * WebView is paused, resumed and destroyed along with the activity.
 */
package purple.night.videopriva.utils

import android.os.Bundle
import android.view.LayoutInflater
import android.webkit.WebSettings

import purple.night.videopriva.base.BaseActivity
import purple.night.videopriva.databinding.ActivityH5Binding

class H5Activity : BaseActivity<ActivityH5Binding>() {

    override fun createBinding(inflater: LayoutInflater): ActivityH5Binding {
        return ActivityH5Binding.inflate(inflater)
    }

    override fun initialize(savedInstanceState: Bundle?) {
        binding.backIv.setOnClickListener { finish() }
    }

    override fun initData() {
        val type = intent.getStringExtra("url_type").orEmpty()
        if (type.isEmpty()) {
            finish()
            return
        }

        val wv = binding.webView
        wv.settings.cacheMode = WebSettings.LOAD_NO_CACHE

        // Any value other than the two listed types, for example "VIP", opens the third page.
        when (type) {
            "USER_AGREEMENT" -> wv.loadUrl("file:///android_asset/anxiang_user.html")
            "PRIVACY_POLICY" -> wv.loadUrl("file:///android_asset/anxiang_privacy.html")
            else -> wv.loadUrl("file:///android_asset/anxiang_vip.html")
        }
    }

    override fun onDestroy() {
        try {
            // Errors from destroy are ignored so that super.onDestroy still runs.
            binding.webView.destroy()
        } catch (e: Exception) {
        }
        super.onDestroy()
    }

    override fun onPause() { super.onPause(); binding.webView.onPause() }
    override fun onResume() { super.onResume(); binding.webView.onResume() }
}
