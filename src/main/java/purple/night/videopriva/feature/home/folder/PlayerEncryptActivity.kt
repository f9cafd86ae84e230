/*
 * Puts a PIN in front of StartupActivity and is also the screen where that PIN is set. State is
 * kept in storage rather than in fields: PW_STATE 1 marks a password as set, PASSWORD_KEY holds
 * it, and PW_FIRST asks for a one-time reminder. initialize picks one of three modes from
 * PW_STATE, the FROM_SET extra and toNext: PIN entry, direct forwarding to StartupActivity, or
 * password setup. After setup, toSetSuccess stores the PIN, and its button reruns initialize with
 * toNext set, so the same activity switches to entry mode and shows the reminder once.
 */
package purple.night.videopriva.feature.home.folder

import android.content.Intent
import android.graphics.Color
import android.graphics.Typeface
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.view.LayoutInflater

import purple.night.videopriva.StartupActivity
import purple.night.videopriva.base.BaseActivity
import purple.night.videopriva.databinding.ActivityPlayerEncryptBinding
import purple.night.videopriva.utils.getBoolMkv
import purple.night.videopriva.utils.getIntMkv
import purple.night.videopriva.utils.getStrMkv
import purple.night.videopriva.utils.gone
import purple.night.videopriva.utils.logDebug
import purple.night.videopriva.utils.mkvSet
import purple.night.videopriva.utils.showShort
import purple.night.videopriva.utils.shuDot
import purple.night.videopriva.utils.visible

open class PlayerEncryptActivity : BaseActivity<ActivityPlayerEncryptBinding>() {
    private val PASSWORD_KEY = "PW_KEY_VIDEO"
    private var firstStart = false
    /**
     * Set only after a password is saved, so the rerun of initialize enters PIN mode even though
     * FROM_SET is still true; it is cleared again on entry.
     */
    private var toNext = false
    private var password = ""
    private var pwState = 0 // 1 = password set

    override fun createBinding(inflater: LayoutInflater): ActivityPlayerEncryptBinding {
        return ActivityPlayerEncryptBinding.inflate(inflater)
    }

    override fun initData() {
        // no-op
    }

    override fun initialize(savedInstanceState: Bundle?) {
        val fromSet = intent.getBooleanExtra("FROM_SET", false)
        pwState = getIntMkv("PW_STATE", 0)
        password = getStrMkv(PASSWORD_KEY)
        logDebug("SHUGE", "密码状态值pwState=$pwState")
        // Entry mode needs a password to be set and either a normal launch or the post-setup
        // rerun. Example: PW_STATE 1 with FROM_SET true and toNext false falls through to setup
        // mode instead.
        if (pwState == 1 && (!fromSet || toNext)) {
            logDebug("SHUGE", "输入密码")
            toNext = false
            // PW_FIRST is true only right after toSetSuccess and is cleared here, so the reminder
            // that shows the password appears on a single entry.
            firstStart = getBoolMkv("PW_FIRST")
            binding.titleTv.text = "输入密码"
            binding.backIv.gone()
            if (firstStart) {
                logDebug("SHUGE", "第一次设置密码")
                mkvSet("PW_FIRST", false)
                binding.pwTipsTv.visible()
                binding.pwTipsTv.text = "您设置的密码为：$password"
                binding.closeTipsIv.visible()
                binding.closeTipsIv.setOnClickListener {
                    binding.pwTipsTv.gone()
                    binding.closeTipsIv.gone()
                }
            }
            binding.text1.visible()
            binding.pwInputView.visible()
            // A PIN equal to the stored string opens StartupActivity; otherwise the input is
            // cleared for another try.
            binding.pwInputView.setOnPinComplete { str ->
                if (str == password) {
                    shuDot("password_unlock")
                    openStartup()
                } else {
                    shuDot("password_unlock_fail")
                    showShort(this@PlayerEncryptActivity, "密码输入有误，请校验后重新输入")
                    binding.pwInputView.clear()
                }
            }
            shuDot("password_enter")
        } else if (!fromSet) {
            // Reached only when no password is set and the launch is not from settings, so the
            // user goes straight on.
            logDebug("SHUGE", "密码状态值fromSet=$fromSet,去跳转启动页面")
            openStartup()
        } else {
            logDebug("SHUGE", "密码设置UI")
            binding.titleTv.text = "密码设置"
            binding.setPwLay.visible()
            binding.backIv.visible()
            binding.backIv.setOnClickListener { finish() }
            binding.setPwTv.setOnClickListener {
                binding.setPwLay.gone()
                binding.text1.visible()
                binding.pwInputView.visible()
                // The same PIN view is reused, but here completion stores the PIN instead of
                // comparing it.
                binding.pwInputView.setOnPinComplete { str -> toSetSuccess(str) }
            }
            shuDot("password_enter")
        }
    }

    private fun toSetSuccess(pw: String) {
        shuDot("password_set")
        mkvSet("PW_STATE", 1)
        mkvSet(PASSWORD_KEY, pw)
        mkvSet("PW_FIRST", true)
        binding.text1.gone()
        binding.pwInputView.gone()
        binding.setPwSuccessTv.visible()
        binding.setPwResultTv.visible()
        binding.setPwResultTv.text = highlight("您的密码是：$pw，请务必牢记！", pw)
        binding.startPwTv.visible()
        binding.startPwTv.setOnClickListener {
            toNext = true
            binding.setPwSuccessTv.gone()
            binding.startPwTv.gone()
            binding.setPwResultTv.gone()
            binding.pwInputView.clear()
            // The rerun reads PW_STATE again, now 1, and with toNext true switches this screen to
            // entry mode.
            initialize(null)
        }
    }

    private fun openStartup() {
        startActivity(Intent(this, StartupActivity::class.java))
        // finish removes this screen, so going back does not return to the gate.
        finish()
    }

    private fun highlight(text: String, tag: String): SpannableString {
        val ss = SpannableString(text)
        // Spans cover the first occurrence of tag; the only caller builds text that contains it.
        val start = ss.indexOf(tag)
        ss.setSpan(
            ForegroundColorSpan(Color.parseColor("#FFFFFF")),
            start,
            start + tag.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        ss.setSpan(StyleSpan(Typeface.BOLD), start, start + tag.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        return ss
    }
}
