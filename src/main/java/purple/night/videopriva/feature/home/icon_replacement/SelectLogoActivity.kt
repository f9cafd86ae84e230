/*
 * Lets the user pick one of six logos from a three-column grid and saves the choice. initData
 * fills the adapter with six SelectLogoBean items, and each one ties an id and a
 * PlayerEncryptActivity subclass name to a mipmap image. On every onResume, showCurrentLogo reads
 * the name stored under current_logo_name and loads the matching image into ivNowLogo with rounded
 * corners. Tapping tvChange writes the selected name under two keys and reports icon_set through
 * shuDot. It then opens LogoSuccessActivity and closes this screen.
 */
package purple.night.videopriva.feature.home.icon_replacement

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.widget.Toast

import androidx.recyclerview.widget.GridLayoutManager

import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions

import purple.night.videopriva.R
import purple.night.videopriva.adapter.ChangeLogoAdapter
import purple.night.videopriva.base.BaseActivity
import purple.night.videopriva.bean.SelectLogoBean
import purple.night.videopriva.databinding.ActivitySelectLogoLayoutBinding
import purple.night.videopriva.utils.getStrMkv
import purple.night.videopriva.utils.mkvSet
import purple.night.videopriva.utils.shuDot
import purple.night.videopriva.widget.AnimationUtils

class SelectLogoActivity : BaseActivity<ActivitySelectLogoLayoutBinding>() {
    /**
     * This stays null until initialize creates it, and handleChangeLogo returns early while it is
     * still null.
     */
    private var selectAdapter: ChangeLogoAdapter? = null
    override fun createBinding(inflater: LayoutInflater): ActivitySelectLogoLayoutBinding {
        return ActivitySelectLogoLayoutBinding.inflate(inflater)
    }

    override fun initialize(savedInstanceState: Bundle?) {
        binding.ivBack.setOnClickListener {
            finish()
        }
        selectAdapter = ChangeLogoAdapter()
        binding.rvContent.adapter = selectAdapter
        // With three columns, the six logos are laid out as two rows of three.
        binding.rvContent.layoutManager = GridLayoutManager(this, 3)
        binding.tvChange.setOnClickListener {
            handleChangeLogo()
        }
        // Passes the icon_enter event name to shuDot when the screen is set up.
        shuDot("icon_enter")
    }

    override fun initData() {
        // Ids 1 to 6 are sent as icon_id when a logo is set. The names must match the class names
        // checked in showCurrentLogo. Every item starts unselected.
        selectAdapter?.addAll(
            listOf(
                SelectLogoBean(1, false, LogoOneActivity::class.java.name, R.mipmap.ic_logo_one),
                SelectLogoBean(2, false, LogoTwoActivity::class.java.name, R.mipmap.ic_logo_two),
                SelectLogoBean(
                    3,
                    false,
                    LogoThreeActivity::class.java.name,
                    R.mipmap.ic_logo_three
                ),
                SelectLogoBean(
                    4,
                    false,
                    LogoFourActivity::class.java.name,
                    R.mipmap.ic_logo_four
                ),
                SelectLogoBean(
                    5,
                    false,
                    LogoFiveActivity::class.java.name,
                    R.mipmap.ic_logo_five
                ),
                SelectLogoBean(6, false, LogoSixActivity::class.java.name, R.mipmap.ic_logo_six)
            )
        )
    }

    override fun onResume() {
        super.onResume()
        //处理当前的Logo显示
        showCurrentLogo()
    }

    /**
     * Maps the stored class name back to its image by comparing it with each of the six names in
     * turn.
     */
    private fun showCurrentLogo() {
        // When nothing has been stored yet, this default matches none of the six names, so the
        // else branch runs.
        val currentLogo = getStrMkv("current_logo_name", "")
        val logoRes =
            if (currentLogo == LogoOneActivity::class.java.name) {
                R.mipmap.ic_logo_one
            } else if (currentLogo == LogoTwoActivity::class.java.name) {
                R.mipmap.ic_logo_two
            } else if (currentLogo == LogoThreeActivity::class.java.name) {
                R.mipmap.ic_logo_three
            } else if (currentLogo == LogoFourActivity::class.java.name) {
                R.mipmap.ic_logo_four
            } else if (currentLogo == LogoFiveActivity::class.java.name) {
                R.mipmap.ic_logo_five
            } else if (currentLogo == LogoSixActivity::class.java.name) {
                R.mipmap.ic_logo_six
            } else {
                // Any name that is not among the six, including the MainLogoActivity name, shows
                // ic_launcher.
                R.mipmap.ic_launcher
            }
        // The image is loaded with rounded corners, using a radius of 16 dp converted to pixels by
        // AnimationUtils.dpToPx.
        Glide.with(this).load(logoRes)
            .apply(
                RequestOptions.bitmapTransform(
                    RoundedCorners(
                        AnimationUtils.dpToPx(
                            16,
                            this
                        )
                    )
                )
            )
            .into(binding.ivNowLogo)
    }

    private fun handleChangeLogo() {
        // This returns silently if initialize has not yet created the adapter.
        val adapter = selectAdapter ?: return
        val logoName = adapter.getSelectItem()?.name
        // With no selection, the name is null and the id falls back to 0, but the blank check
        // below returns before the id is used.
        val id = adapter.getSelectItem()?.id ?: 0
        // A null or blank name shows the select-a-logo toast and saves nothing.
        if (logoName.isNullOrBlank()) {
            Toast.makeText(
                this,
                getString(R.string.text_toast_select_logo),
                Toast.LENGTH_SHORT
            ).show()
            return
        }
        // Both keys get the same name, but showCurrentLogo reads only current_logo_name.
        mkvSet("current_logo_name", logoName)
        mkvSet("change_logo_name", logoName)
        // icon_id carries the bean id as text; for example, picking the third logo sends "3".
        shuDot(
            "icon_set",
            mapOf("icon_id" to id.toString())
        )
        startActivity(Intent(this, LogoSuccessActivity::class.java))
        // Finishing here takes this screen off the back stack, so closing the success screen
        // returns to whatever was shown before this one.
        finish()
    }
}
