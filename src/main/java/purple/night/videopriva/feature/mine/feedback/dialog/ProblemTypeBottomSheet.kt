/*
 * Bottom sheet that lets the user pick one feedback problem type from a fixed list of seven and
 * passes the choice to an optional listener. onCreateView inflates the binding, wires the cancel
 * and confirm buttons, then fills the RecyclerView adapter and preselects the first row. Because
 * of that preselection, selectedProblemType already holds a value before either button can be
 * pressed. A row click updates both the adapter's single-selection mark and selectedProblemType,
 * and confirm hands that field to the listener and closes the sheet.
 */
package purple.night.videopriva.feature.mine.feedback.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.LinearLayoutManager

import com.google.android.material.bottomsheet.BottomSheetDialogFragment

import purple.night.videopriva.R
import purple.night.videopriva.adapter.FeedBackProblemTypeAdapter
import purple.night.videopriva.bean.FeedbackProblemType
import purple.night.videopriva.bean.ProblemTypeItem
import purple.night.videopriva.databinding.DialogFeedbackProblemSelectionBinding

class ProblemTypeBottomSheet(private val listener: ProblemTypeListener? = null) :
    BottomSheetDialogFragment() {
    private var _binding: DialogFeedbackProblemSelectionBinding? = null
    private val binding get() = _binding!!
    /**
     * Mirrors the adapter's selected row; it is null only until onCreateView sets it to the first
     * item.
     */
    private var selectedProblemType: FeedbackProblemType? = null

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        _binding = DialogFeedbackProblemSelectionBinding.inflate(inflater, container, false)

        // 初始化取消按钮点击事件
        binding.cancelTextView.setOnClickListener {
            listener?.onCancel()
            dismiss()
        }

        // 初始化确认按钮点击事件
        binding.confirmTextView.setOnClickListener {
            listener?.run {
                // If a listener is present and nothing is selected, the elvis return leaves the
                // click handler before dismiss, so the sheet stays open; with no listener, run is
                // skipped and the sheet simply closes.
                onConfirm(selectedProblemType ?: return@setOnClickListener)
            }
            dismiss()
        }

        // 初始化RecyclerView
        binding.problemOptionRecyclerView.layoutManager = LinearLayoutManager(requireContext())

        // 问题类型选项
        val items = listOf(
            ProblemTypeItem(0, FeedbackProblemType.REPORT),
            ProblemTypeItem(1, FeedbackProblemType.FUNCTION),
            ProblemTypeItem(2, FeedbackProblemType.PAYMENT),
            ProblemTypeItem(3, FeedbackProblemType.ACCOUNT),
            ProblemTypeItem(4, FeedbackProblemType.REFUND),
            ProblemTypeItem(5, FeedbackProblemType.ORDER),
            ProblemTypeItem(6, FeedbackProblemType.OTHER)
        )

        // 设置 Adapter
        val adapter = FeedBackProblemTypeAdapter().apply {
            submitList(items)
            setOnItemClickListener { _, _, position ->
                // 更新单选状态
                setSingleSelected(position)
                // this.items is the adapter's own list, so the clicked position indexes straight
                // into the row whose type is stored.
                selectedProblemType = this.items[position].type
            }
        }
        adapter.setSingleSelected(0)
        selectedProblemType = adapter.items[0].type
        binding.problemOptionRecyclerView.adapter = adapter

        return binding.root
    }

    override fun getTheme() = R.style.CustomBottomSheetDialogTheme

    interface ProblemTypeListener {

        fun onCancel()

        fun onConfirm(feedbackProblemType: FeedbackProblemType)
    }

    companion object {
        const val TAG = "ProblemTypeBottomSheet"
    }
}
