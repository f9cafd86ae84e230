/*
 * Shows a modal confirmation of the user's real name and phone number, each filled into a string
 * resource format. The sure button starts in one colour while a four-second countdown writes the
 * remaining seconds into its label; when the countdown ends, the button gets another colour and is
 * enabled. Close only dismisses the window, while sure reports the choice, dismisses the window
 * and calls onConfirm.
 */
package purple.night.videopriva.dialog

import android.os.CountDownTimer
import androidx.appcompat.widget.AppCompatTextView
import androidx.fragment.app.FragmentActivity
import com.hjq.window.EasyWindow
import purple.night.videopriva.R
import purple.night.videopriva.utils.ReportUtil

class WarningSureDialog(
    activity: FragmentActivity?,
    realName: String?,
    realPhone: String?,
    onConfirm: () -> Unit
) : EasyWindow<WarningSureDialog>(activity) {
    init {
        // Both buttons cancel this timer and set it to null, so it stops updating the label once
        // the window closes.
        var countDownTimer: CountDownTimer? = null

        setContentView(R.layout.dialog_warning_sure)

        setText(R.id.tv_real_name, String.format(activity?.getString(R.string.real_name)?:"", realName))

        setText(R.id.tv_real_phone, String.format(activity?.getString(R.string.real_phone_number)?:"", realPhone))

        setOutsideTouchable(false)
        setBackgroundDimAmount(0.5f)

        setOnClickListener(R.id.btn_close) { window, view ->
            countDownTimer?.cancel()
            countDownTimer = null
            window.cancel()
        }

        setOnClickListener(R.id.btn_sure) { window, view ->
            ReportUtil.feedbackInfoConfirm()
            countDownTimer?.cancel()
            countDownTimer = null
            window.cancel()
            onConfirm()
        }

        val tvSure = findViewById<AppCompatTextView>(R.id.btn_sure)

        // The colour comes from the activity's resources, so with a null activity the button keeps
        // its layout colour.
        activity?.resources?.run {
            tvSure.setTextColor(getColor(R.color.c_48525252))
        }

        ReportUtil.feedbackInfoShow()

        countDownTimer = object : CountDownTimer(4000L, 1000L) {
            override fun onTick(millisUntilFinished: Long) {
                val secondsLeft = millisUntilFinished / 1000
                // Truncating division means 1999 ms left fills the format with "1".
                tvSure.text = String.format(activity?.getString(R.string.warning_sure) ?: "", secondsLeft.toString())
            }

            override fun onFinish() {
                activity?.resources?.run {
                    tvSure.setTextColor(getColor(R.color.c_E9463B))
                }
                tvSure.isEnabled = true
                countDownTimer = null
            }
        }.start()
    }
}
