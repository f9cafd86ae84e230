/*
 * Drives the feedback form screen. The text fields, the problem type sheet and the evidence picker
 * push each change into FeedbackFormViewModel, and the screen renders back two of the view model's
 * outputs: the evidence list and the submission state. Submitting goes straight to the view model,
 * except when isFpFeedBack holds: the form is then validated and a dialog showing the contact
 * details must be confirmed first. The binding exists only between onCreateView and onDestroyView,
 * so callbacks that may fire later use the nullable field.
 */
package purple.night.videopriva.feature.mine.feedback

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.widget.doAfterTextChanged
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.GridLayoutManager
import purple.night.videopriva.R
import purple.night.videopriva.adapter.FeedBackEvidenceAdapter
import purple.night.videopriva.bean.FeedbackEvidenceItemBean
import purple.night.videopriva.bean.FeedbackProblemType
import purple.night.videopriva.databinding.FragmentFeedbackFormBinding
import purple.night.videopriva.dialog.WarningSureDialog
import purple.night.videopriva.feature.mine.feedback.FeedbackActivity.FeedbackAction
import purple.night.videopriva.feature.mine.feedback.FeedbackFormViewModel.FeedbackFormState
import purple.night.videopriva.feature.mine.feedback.dialog.ProblemTypeBottomSheet
import purple.night.videopriva.utils.ReportUtil
import purple.night.videopriva.utils.showShort

class FeedbackFormFragment : Fragment() {
    private var _binding: FragmentFeedbackFormBinding? = null
    /**
     * Non-null access only while the view exists; reading it after onDestroyView throws.
     */
    private val binding get() = _binding!!

    private val viewModel by viewModels<FeedbackFormViewModel> { FeedbackFormViewModel.FACTORY }
    private val evidenceAdapter by lazy { FeedBackEvidenceAdapter() }

    /**
     * Images or videos picked from the device become evidence items.
     */
    private val pickEvidenceLauncher =
        registerForActivityResult(ActivityResultContracts.PickMultipleVisualMedia()) { uris ->
            if (uris.isEmpty()) return@registerForActivityResult
            viewModel.updateSelectedFeedbackEvidenceItem(uris.map { uri ->
                val isVideo = requireContext().contentResolver.getType(uri)?.startsWith("video") == true
                FeedbackEvidenceItemBean(
                    uri,
                    if (isVideo) FeedbackEvidenceItemBean.EvidenceType.VIDEO else FeedbackEvidenceItemBean.EvidenceType.IMAGE
                )
            })
        }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentFeedbackFormBinding.inflate(inflater, container, false)

        binding.backArrow.setOnClickListener {
            requireActivity().onBackPressedDispatcher.onBackPressed()
        }
        binding.selectedProblemTypeLayout.setOnClickListener {
            ProblemTypeBottomSheet(object : ProblemTypeBottomSheet.ProblemTypeListener {
                override fun onCancel() {}

                override fun onConfirm(feedbackProblemType: FeedbackProblemType) {
                    viewModel.updateFeedbackFormInfo(problemType = feedbackProblemType)
                    // The safe call skips the label when the view is already gone; the view model
                    // still receives the chosen type.
                    _binding?.selectedProblemTypeTextView?.text = feedbackProblemType.description
                }
            }).show(childFragmentManager, ProblemTypeBottomSheet.TAG)
        }
        // Each edit sends the field's full current text, so the view model holds the latest value
        // of every field without a read at submit time.
        binding.contactNameEt.doAfterTextChanged {
            viewModel.updateFeedbackFormInfo(contactName = it.toString())
        }
        binding.contactEmailEt.doAfterTextChanged {
            viewModel.updateFeedbackFormInfo(contactEmail = it.toString())
        }
        binding.problemDescEt.doAfterTextChanged {
            viewModel.updateFeedbackFormInfo(problemDescription = it.toString())
        }
        binding.orderIdEt.doAfterTextChanged {
            viewModel.updateFeedbackFormInfo(orderId = it.toString())
        }

        binding.evidenceRecyclerView.apply {
            adapter = evidenceAdapter.apply {
                // The first cell is the add entry; the others are the selected items.
                setOnItemClickListener { _, _, position ->
                    if (position == 0) {
                        // Only the add cell opens the picker, which allows both images and videos;
                        // taps on other cells do nothing here.
                        pickEvidenceLauncher.launch(
                            PickVisualMediaRequest(ActivityResultContracts.PickVisualMedia.ImageAndVideo)
                        )
                    }
                }
                // The tapped item is looked up in the adapter's current items and removed through
                // the view model. The grid changes only when the view model's list changes,
                // through the observer in createObserve.
                addOnItemChildClickListener(R.id.cancel) { _, _, position ->
                    viewModel.removeSelectedFeedbackEvidenceItem(items[position])
                }
            }
            // Four cells per row.
            layoutManager = GridLayoutManager(requireContext(), 4)
        }

        binding.submitButton.setOnClickListener {
            ReportUtil.feedbackSubmitClick()
            if (viewModel.isFpFeedBack()) {
                // A refund under the real-name switch is confirmed first.
                if (viewModel.validateForm()) {
                    val info = viewModel.feedbackFormInfo
                    WarningSureDialog(requireActivity(), info.contactName, info.contactEmail) {
                        viewModel.submit()
                    }.show()
                }
            } else {
                // Other problem types call submit with no confirmation step.
                viewModel.submit()
            }
        }
        createObserve()
        return binding.root
    }

    private fun createObserve() {
        // Observing with viewLifecycleOwner stops delivery when the view is destroyed, so no
        // update reaches a cleared binding.
        viewModel.selectedFeedbackEvidenceItems.observe(viewLifecycleOwner) {
            evidenceAdapter.submitList(it)
        }
        viewModel.feedbackFormState.observe(viewLifecycleOwner) { state ->
            val activity = requireActivity() as FeedbackActivity
            when (state) {
                FeedbackFormState.Idle -> {}
                FeedbackFormState.Loading -> activity.showLoadingDialog()
                is FeedbackFormState.Failed -> {
                    activity.dismissLoadingDialog()
                    activity.showShort(state.message)
                }
                FeedbackFormState.Success -> {
                    activity.dismissLoadingDialog()
                    // The problem type id goes out under PROBLEM_TYPE_FLAG, the key
                    // FeedbackSessionFragment reads to choose its session.
                    activity.onFeedbackAction(FeedbackAction.SUBMITTED, Bundle().apply {
                        putInt(FeedbackActivity.PROBLEM_TYPE_FLAG, viewModel.feedbackFormInfo.problemType.id)
                    })
                }
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the view references so the fragment does not hold a destroyed view.
        _binding = null
    }
}
