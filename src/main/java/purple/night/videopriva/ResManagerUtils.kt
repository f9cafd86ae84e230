/*
 * Groups small view adjustments and click wiring used by other screens.
 * setBackgroundResourcePlayerEncryptLayout changes the encrypt layout's width and background only
 * when the channel check returns true. In both branches it then applies the same margins and
 * gravity to the text view, chosen by the type of its layout params. The Mine entry click opens
 * the paid page through the caller's result launcher.
 */
package purple.night.videopriva

import android.content.Context
import android.content.Intent
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.activity.result.ActivityResultLauncher
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout

import purple.night.videopriva.bean.Feature
import purple.night.videopriva.bean.VipInterceptor
import purple.night.videopriva.utils.MetaDataUtil
import purple.night.videopriva.utils.PaidPageUtil
import purple.night.videopriva.utils.getDpToPx

object ResManagerUtils {
    fun getMainHotVideoEntryItemIconList(): List<Int> {
        // Always empty, so callers get no hot-video entry icons.
        return emptyList()
    }

    fun setBackgroundResourcePlayerEncryptLayout(context: Context, playerEncryptLayout: View,tvEncryption:TextView) {
        // Only this branch stretches the layout to full width and swaps its background.
        if (MetaDataUtil.isXiaomiChannel(context)) {
            playerEncryptLayout.layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
            playerEncryptLayout.setBackgroundResource(R.drawable.ic_play_xiaomi)
            // The margins only apply when the parent is a FrameLayout. For other layout params the
            // safe cast yields null, the apply block is skipped and the view keeps its own params.
            val params = tvEncryption.layoutParams as? FrameLayout.LayoutParams
            params?.apply {
                // With a FrameLayout parent the text sits 50 dp from the start edge and 0 dp from
                // the end.
                marginEnd = 0.getDpToPx()
                marginStart = 50.getDpToPx()
            }
            params?.let { tvEncryption.layoutParams = it }
            // LinearLayout and FrameLayout params are unrelated classes, so at most one branch
            // runs; any other params type keeps its gravity.
            when(tvEncryption.layoutParams){
                is LinearLayout.LayoutParams -> {
                    (tvEncryption.layoutParams as LinearLayout.LayoutParams).gravity =
                        Gravity.END or Gravity.CENTER_VERTICAL
                }
                is FrameLayout.LayoutParams -> {
                    (tvEncryption.layoutParams as FrameLayout.LayoutParams).gravity =
                        Gravity.START
                }
            }
        } else {
            val params = tvEncryption.layoutParams as? FrameLayout.LayoutParams
            params?.apply {
                marginEnd = 0.getDpToPx()
                marginStart = 50.getDpToPx()
            }
            params?.let { tvEncryption.layoutParams = it }
            when(tvEncryption.layoutParams){
                is LinearLayout.LayoutParams -> {
                    (tvEncryption.layoutParams as LinearLayout.LayoutParams).gravity =
                        Gravity.END or Gravity.CENTER_VERTICAL
                }
                is FrameLayout.LayoutParams -> {
                    (tvEncryption.layoutParams as FrameLayout.LayoutParams).gravity =
                        Gravity.START
                }
            }
        }
    }

    fun setSubImageVip(subImageVip: ImageView) {
        // Makes the view a 60 dp square by changing the existing params object in place.
        val layoutParams = subImageVip.layoutParams
        layoutParams.width = 60.getDpToPx()
        layoutParams.height = 60.getDpToPx()
    }

    fun setOnClickListenerMine(vipEntryLayout: ConstraintLayout, vipEntryButton: AppCompatButton, context: Context,launcher: ActivityResultLauncher<Intent>) {

            // Only the layout gets a listener; a click opens the paid page tagged with
            // Feature.Mine.
            vipEntryLayout.setOnClickListener{
                launchMine(context,launcher)
            }

    }

    fun setImageResourceIvIcon(ivIcon: AppCompatImageView?, iconResId: Int) {
    }

    private fun launchMine(context: Context,launcher:ActivityResultLauncher<Intent>) {
        // The launcher lets the caller receive the paid page's result.
        PaidPageUtil.launchPaidPage(context,launcher,VipInterceptor(Feature.Mine))
    }

}
