/*
 * Shows the saved diary entries, which are kept as one JSON list under "KEY_SAVE_DIARY_CONTENT" in
 * key-value storage, newest first, and switches between the list and an empty-state message.
 * Tapping an entry opens DiaryDetailsActivity with that entry, and the new-diary button opens the
 * same screen through a result launcher. When that screen returns, the list is reloaded from
 * storage. A delete asks for confirmation, then removes the entry from the in-memory list and
 * rewrites the whole stored JSON from it.
 */
package purple.night.videopriva.feature.diary

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.hjq.window.EasyWindow
import purple.night.videopriva.R
import purple.night.videopriva.adapter.DiaryAdapter
import purple.night.videopriva.base.BaseFragment
import purple.night.videopriva.bean.DiaryBean
import purple.night.videopriva.databinding.FragmentDiaryBinding
import purple.night.videopriva.feature.diary.details.DiaryDetailsActivity
import purple.night.videopriva.utils.LinearDecoration
import purple.night.videopriva.utils.ReportUtil
import purple.night.videopriva.utils.getStrMkv
import purple.night.videopriva.utils.mkvSet
import purple.night.videopriva.utils.gone
import purple.night.videopriva.utils.visible
import purple.night.videopriva.utils.serializeToJson
import purple.night.videopriva.utils.dpToPx

class DiaryFragment : BaseFragment<FragmentDiaryBinding>() {

    private val diaryAdapter by lazy { DiaryAdapter() }
    /**
     * The same instance is handed to the adapter by submitList, so deleting from it and calling
     * notifyDataSetChanged keeps adapter positions equal to indices here.
     */
    private var diaryList: MutableList<DiaryBean> = mutableListOf()

    override fun createBinding(inflater: LayoutInflater): FragmentDiaryBinding{
        return FragmentDiaryBinding.inflate(inflater)
    }

    override fun initialize(savedInstanceState: Bundle?) {
        diaryAdapter.addOnItemChildClickListener(R.id.cl_item_diary_content){
            _, _, position ->
            val intent = Intent(requireActivity(), DiaryDetailsActivity::class.java)
            // A non-null "diarybean" extra makes the details screen show the entry read-only.
            intent.putExtra("diarybean",diaryAdapter.getItem(position))
            startActivity(intent)
        }

        diaryAdapter.addOnItemChildClickListener(R.id.btn_delete) { _, _, position ->
            EasyWindow.with(requireActivity())
                .setContentView(R.layout.dialog_file_out)
                .setText(R.id.titleTv, "是否删除日记？")
                .setText(R.id.fileDesTv, "确定删除嘛？删除之后无法恢复哦~")
                .setOutsideTouchable(false)
                .setBackgroundDimAmount(0.5f)
                .setOnClickListener(R.id.submitTv){ window, _ ->
                    if (position in 0 until diaryList.size) {
                        // The position captured when the dialog opened is checked before removal,
                        // so a stale index cannot throw.
                        diaryList.removeAt(position)
                        binding.recyclerviewDiary.resetItemStatus(position)
                        diaryAdapter.notifyDataSetChanged()
                        // The list is re-serialized in its current newest-first order. A null
                        // result is stored as an empty string, which setAdapterData reads as no
                        // diaries.
                        val json = diaryList.serializeToJson() ?: ""
                        mkvSet("KEY_SAVE_DIARY_CONTENT", json)
                        updateListVisibility(diaryList)
                    }
                    window.cancel()
                }
                .setOnClickListener(R.id.cancelTv){ window, _ ->
                    binding.recyclerviewDiary.resetItemStatus(position)
                    // On cancel nothing is removed; only this row is reset and rebound.
                    diaryAdapter.notifyItemChanged(position)
                    window.cancel()
                }
                .show()
        }
        binding.recyclerviewDiary.layoutManager = LinearLayoutManager(requireActivity())
        binding.recyclerviewDiary.addItemDecoration(LinearDecoration(15.dpToPx, startSpace = 0.dpToPx, endSpace = 0.dpToPx))
        binding.recyclerviewDiary.adapter = diaryAdapter
        setAdapterData(getStrMkv("KEY_SAVE_DIARY_CONTENT"))
        binding.btnEdtDiary.setOnClickListener {
            ReportUtil.writeClick()
            val intent = Intent(requireActivity(), DiaryDetailsActivity::class.java)
            // The result callback reloads from storage whatever the result code, so a saved entry
            // shows up on return.
            launcher.launch(intent)
        }

    }

    override fun initData() {
    }

    /**
     * Null or empty JSON skips parsing, so null reaches both the visibility check and the list,
     * giving an empty list.
     */
    private fun setAdapterData(diaryJson: String?) {
        diaryJson.takeUnless { it.isNullOrEmpty() }?.run {
            val listType = object : TypeToken<List<DiaryBean>>() {}.type
            Gson().fromJson<List<DiaryBean>>(this, listType)
        }.let { diaryList ->
            updateListVisibility(diaryList)
            // Entries are sorted by the timestamp stored in data, descending: stored [100, 300,
            // 200] becomes [300, 200, 100]. toMutableList gives a separate copy that deletes can
            // change.
            this.diaryList = diaryList?.sortedByDescending{
                it.data
            }?.toMutableList() ?: mutableListOf()
            diaryAdapter.submitList(this.diaryList)
        }
    }

    private fun updateListVisibility(diaryList: List<DiaryBean>?){
        if (!diaryList.isNullOrEmpty()) {
            binding.tvNoDiary.gone()
            binding.nestedScrollView.visible()
        } else {
            binding.nestedScrollView.gone()
            binding.tvNoDiary.visible()
        }
    }

    /**
     * Registered at field initialization, before the fragment starts, as registerForActivityResult
     * requires.
     */
    private val launcher: ActivityResultLauncher<Intent> = this.registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        setAdapterData(getStrMkv("KEY_SAVE_DIARY_CONTENT"))
    }

}
