/*
 * Shows the confirmation screen that opens after a logo is saved, and its only action, tapping
 * tvOk, closes it. All setup happens in initialize, since initData does nothing.
 */
package purple.night.videopriva.feature.home.icon_replacement

import android.os.Bundle
import android.view.LayoutInflater

import purple.night.videopriva.base.BaseActivity
import purple.night.videopriva.databinding.ActivityLogoSuccessBinding

class LogoSuccessActivity : BaseActivity<ActivityLogoSuccessBinding>() {
    override fun createBinding(inflater: LayoutInflater): ActivityLogoSuccessBinding {
        return ActivityLogoSuccessBinding.inflate(inflater)
    }

    override fun initialize(savedInstanceState: Bundle?) {
        binding.tvOk.setOnClickListener {
            finish()
        }
    }

    override fun initData() = Unit
}
