/*
 * Shows a modal prompt asking the user to watch a rewarded video to unlock a feature, and reports
 * both its display and the unlock choice through ReportUtil. The confirm button closes the window
 * and calls onConfirm(false); the cancel button closes it and calls onDismiss. Unless auto_switch
 * in the remote config is false, a four-second countdown also runs, calls onConfirm itself when it
 * ends, and stops while the app is in the background.
 */
package purple.night.videopriva.dialog

import android.os.CountDownTimer
import android.util.Log
import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.withResumed
import com.hjq.window.EasyWindow
import kotlinx.coroutines.launch
import purple.night.videopriva.R
import purple.night.videopriva.bean.Feature
import purple.night.videopriva.utils.ConfigHelper
import purple.night.videopriva.utils.ReportUtil
import purple.night.videopriva.utils.gone

class RewardAdDialog(activity: FragmentActivity?, feature: Feature, onDismiss: () -> Unit, onConfirm: (isAutoCheckSuccess: Boolean) -> Unit) :
    EasyWindow<RewardAdDialog>(activity) {
    init {
        // The click handlers, the timer and the lifecycle observer all share this variable;
        // setting it to null marks the countdown as over, so the next pause or resume detaches the
        // observer.
        var countDownTimer:CountDownTimer? = null

        setContentView(R.layout.dialog_reward_ad)

        setText(
            R.id.description,
            if (feature == Feature.HotVideo) "观看激励视频，即可解锁该功能" else "观看一次激励视频，即可解锁该功能"
        )

        setOutsideTouchable(false)
        setBackgroundDimAmount(0.5f)

        setOnClickListener(R.id.confirm_button) { window, view ->
            countDownTimer?.cancel()
            countDownTimer = null
            findViewById<View>(R.id.tv_countdown).gone()
            ReportUtil.adUnlock(feature)
            window.cancel()
            onConfirm(false)
        }


        setOnClickListener(R.id.cancel) { window, view ->
            countDownTimer?.cancel()
            countDownTimer = null
            window.cancel()
            onDismiss()
        }

        ReportUtil.adUnlockShow(feature)

        // Only an explicit false skips the countdown; a null configRewardAutoAb falls into the
        // else branch and still starts the timer.
        if (ConfigHelper.configRewardAutoAb?.auto_switch == false) {
            findViewById<View>(R.id.tv_countdown).gone()

        } else {
            countDownTimer = object : CountDownTimer(4000L, 1000L) {
                override fun onTick(millisUntilFinished: Long) {
                    // Integer division truncates, so 2999 ms left shows as (2s).
                    val secondsLeft = millisUntilFinished / 1000
                    setText(R.id.tv_countdown, "(${secondsLeft}s)")
                }

                override fun onFinish() {
                    findViewById<View>(R.id.tv_countdown).gone()

                    countDownTimer?.cancel()
                    countDownTimer = null
                    Log.e("SHUGE_SDK_AD", "加载完成倒计时结束:")
                    // Passes true only when auto_switch is true; with a null config the countdown
                    // still ends here but passes false, the same value the confirm button passes.
                    onConfirm(ConfigHelper.configRewardAutoAb?.auto_switch == true)
                }

            }.start()

            Log.e("SHUGE_SDK_AD ", "CountDownTimer创建:${countDownTimer}")
            // The observer is attached to the whole-process lifecycle only after the activity
            // resumes, so only the app as a whole going to the background stops the timer.
            activity?.lifecycleScope?.launch {
                activity.lifecycle.withResumed {
                    // Stop the countdown while the app is in the background and restart it on return
                    ProcessLifecycleOwner.get().lifecycle.addObserver(
                        object : DefaultLifecycleObserver {
                            override fun onResume(owner: LifecycleOwner) {
                                // start() runs the full 4000 ms again, not the time left at pause.
                                // Once the dialog has ended its countdown, the observer goes.
                                countDownTimer?.start() ?: owner.lifecycle.removeObserver(this)
                            }

                            override fun onPause(owner: LifecycleOwner) {
                                countDownTimer?.cancel() ?: owner.lifecycle.removeObserver(this)
                            }
                        }
                    )
                }
            }
        }

    }


}
