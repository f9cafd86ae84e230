/*
 * Shows a single diary entry, either read-only or as an editor for a new one, depending on whether
 * a DiaryBean arrived under "diarybean". In editor mode the save button is enabled only while the
 * text is non-empty. Saving reads the stored JSON list, appends a new entry stamped with the
 * current time, writes the list back, sets RESULT_OK and finishes, which makes the list screen
 * reload. Pressing back in editor mode with unsaved text first asks for confirmation through a
 * lazily built dialog.
 */
package purple.night.videopriva.feature.diary.details

import android.app.Activity
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.hjq.window.EasyWindow
import java.text.SimpleDateFormat
import java.util.Locale
import purple.night.videopriva.R
import purple.night.videopriva.base.BaseActivity
import purple.night.videopriva.bean.DiaryBean
import purple.night.videopriva.databinding.ActivityDiaryDetailsBinding
import purple.night.videopriva.utils.ReportUtil
import purple.night.videopriva.utils.getStrMkv
import purple.night.videopriva.utils.mkvSet
import purple.night.videopriva.utils.gone
import purple.night.videopriva.utils.visible
import purple.night.videopriva.utils.serializeToJson
import purple.night.videopriva.utils.dateFormatYearMonthDay

class DiaryDetailsActivity : BaseActivity<ActivityDiaryDetailsBinding>() {

    /**
     * Null means new-entry editor mode, and non-null means read-only display of an existing entry.
     */
    private var diaryBean: DiaryBean? = null

    override fun createBinding(inflater: LayoutInflater): ActivityDiaryDetailsBinding {
        return ActivityDiaryDetailsBinding.inflate(inflater)
    }

    override fun initialize(savedInstanceState: Bundle?) {
        val scrollView = binding.scrollView
        // The scroll view takes the system-bar insets on left, top and right and the IME inset at
        // the bottom, so the editor stays above the keyboard. The insets are returned unconsumed.
        ViewCompat.setOnApplyWindowInsetsListener(scrollView) { view, insets ->
            view.setPadding(
                insets.getInsets(WindowInsetsCompat.Type.systemBars()).left,
                insets.getInsets(WindowInsetsCompat.Type.systemBars()).top,
                insets.getInsets(WindowInsetsCompat.Type.systemBars()).right,
                insets.getInsets(WindowInsetsCompat.Type.ime()).bottom
            )
            insets
        }
        diaryBean = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            // 33及以上版本，使用DiaryBean::class.java作为参数来获取Parcelable数据
            intent.getParcelableExtra("diarybean", DiaryBean::class.java)
        } else {
            // 33以下版本，使用旧的getParcelableExtra获取
            intent.getParcelableExtra("diarybean")
        }
        if (diaryBean == null) {
            setTvDiaryDetailsTitle(binding.tvDiaryDetailsTitle, System.currentTimeMillis())
            binding.btnSave.visibility = View.VISIBLE
            binding.tvItemDiaryHours.gone()
            // Focus is requested only after the view has been posted and laid out, and the
            // keyboard request waits a further 200 ms on the main looper.
            binding.inputText.post {
                binding.inputText.isEnabled = true
                binding.inputText.isFocusable = true
                binding.inputText.isFocusableInTouchMode = true
                binding.inputText.requestFocus()
                val imm = getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
                Handler(Looper.getMainLooper()).postDelayed({
                    imm.showSoftInput(binding.inputText, InputMethodManager.SHOW_IMPLICIT)
                }, 200)
            }
            binding.inputText.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

                }
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

                }

                // Empty text disables save and greys its label; any text enables it with white
                // text.
                override fun afterTextChanged(s: Editable?) {
                    if (!s.isNullOrEmpty()) {
                        binding.btnSave.isEnabled = true
                        binding.btnSave.setTextColor(ContextCompat.getColor(this@DiaryDetailsActivity, R.color.white))
                    } else {
                        binding.btnSave.isEnabled = false
                        binding.btnSave.setTextColor(ContextCompat.getColor(this@DiaryDetailsActivity, R.color.c_80978B78))
                    }
                }

            })
            binding.btnSave.setOnClickListener {
                ReportUtil.completeClick()
                saveDiary()
            }
            // The initial disabled state is set here because the watcher runs only when the text
            // changes.
            binding.btnSave.isEnabled = false
            binding.btnSave.setTextColor(ContextCompat.getColor(this, R.color.c_80978B78))
        } else {
            // data holds epoch milliseconds, so the title shows the date and this label shows the
            // hour and minute, such as 14:05. The disabled input keeps the entry read-only.
            val sdf = SimpleDateFormat("HH:mm", Locale.getDefault())
            setTvDiaryDetailsTitle(binding.tvDiaryDetailsTitle, diaryBean?.data)
            binding.tvItemDiaryHours.text = sdf.format(diaryBean?.data)
            binding.btnSave.visibility = View.GONE
            binding.tvItemDiaryHours.visible()
            binding.inputText.setText(diaryBean?.text ?: "")
            binding.inputText.isEnabled = false
        }

        binding.btnBack.setOnClickListener {
            val inputContent = binding.inputText.text.toString()
            // The confirmation shows only in editor mode with non-empty text and when it isn't
            // already open. Otherwise, including every press in read-only mode, the screen
            // finishes at once.
            if (!backDialog.isShowing && diaryBean == null && inputContent.length>0) {
                backDialog.show()
            } else {
                finish()
            }
        }
    }

    override fun initData() {
    }

    fun setTvDiaryDetailsTitle(textView: AppCompatTextView, timestamp: Long?) {
        // A null timestamp leaves the title empty.
        textView.text = timestamp?.dateFormatYearMonthDay() ?: ""
    }

    private fun saveDiary() {
        val text = binding.inputText.text.toString()
        // Empty text saves nothing and keeps the screen open.
        if (text.length>0) {
            val diaryBean = DiaryBean(System.currentTimeMillis(), text)
            val diaryList = mutableListOf<DiaryBean>()
            val diaryJson = getStrMkv("KEY_SAVE_DIARY_CONTENT")
            diaryJson.takeUnless { it.isNullOrEmpty() }?.run {
                val listType = object : TypeToken<List<DiaryBean>>() {}.type
                Gson().fromJson<List<DiaryBean>>(this, listType)
            }.let { storedDiaries ->
                storedDiaries?.apply { diaryList.addAll(this) }
            }
            // The new entry is appended unsorted: stored [A at 100] plus new at 300 gives [A,
            // new], and the list screen sorts that to [new, A].
            diaryList.add(diaryBean)
            val json = diaryList.serializeToJson()
            // If serialization returns null, nothing is written, but the screen still finishes
            // with RESULT_OK.
            json?.let { mkvSet("KEY_SAVE_DIARY_CONTENT", it) }
            // Runs on the main thread from the click listener, so the UI is held for 500 ms before
            // the result is set.
            Thread.sleep(500)
            setResult(Activity.RESULT_OK)
            finish()
        }
    }

    /**
     * Built once, on the first back press that needs it. Confirming closes the dialog and finishes
     * without saving, so the typed text is discarded; cancelling only closes the dialog.
     */
    val backDialog: EasyWindow<*> by lazy {
        EasyWindow.with(this)
            .setContentView(R.layout.dialog_file_out)
            .setText(R.id.titleTv, "是否确认退出？")
            .setText(R.id.fileDesTv, "您还没有保存哦，如果确认退出，内容将被清空。")
            .setText(R.id.submitTv, "确定退出")
            .setOutsideTouchable(false)
            .setBackgroundDimAmount(0.5f)
            .setOnClickListener(R.id.submitTv){ window, _ ->
                window.cancel()
                finish()
            }
            .setOnClickListener(R.id.cancelTv){ window, _ ->
                window.cancel()
            }
    }

}
