/*
 * Runs the support chat screen for one problem type. The type is resolved once from the argument
 * bundle, and messages are fetched through FeedbackSessionViewModel and shown in a list that
 * scrolls to the newest one. Typed text or one picked image is sent through the view model, tagged
 * with the type. Results come back as LiveData: a sent text clears the input and a failure shows a
 * toast.
 */
package purple.night.videopriva.feature.mine.feedback

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import purple.night.videopriva.adapter.ChatAdapter
import purple.night.videopriva.bean.FeedbackProblemType
import purple.night.videopriva.bean.Message
import purple.night.videopriva.bean.TYPE_TEXT_ME
import purple.night.videopriva.databinding.FragmentFeedbackSessionBinding
import purple.night.videopriva.feature.mine.feedback.FeedbackSessionViewModel.MessageSendingState
import purple.night.videopriva.utils.showShort

/**
 * The chat with support about one problem type, given under PROBLEM_TYPE_FLAG in the arguments.
 */
class FeedbackSessionFragment : Fragment() {
    private var _binding: FragmentFeedbackSessionBinding? = null
    private val binding get() = _binding!!

    private val viewModel by viewModels<FeedbackSessionViewModel> { FeedbackSessionViewModel.FACTORY }
    private val chatAdapter by lazy { ChatAdapter() }
    /**
     * Stays NONE until onCreateView reads the arguments.
     */
    private var problemType = FeedbackProblemType.NONE

    private val pickImageLauncher =
        registerForActivityResult(ActivityResultContracts.PickVisualMedia()) { uri ->
            uri ?: return@registerForActivityResult
            viewModel.addPicMessage(uri, problemType)
        }

    companion object {
        /**
         * Passes the caller's bundle through unchanged, so the problem type it carries is what
         * onCreateView reads.
         */
        fun instance(args: Bundle?): FeedbackSessionFragment {
            return FeedbackSessionFragment().apply {
                arguments = args
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentFeedbackSessionBinding.inflate(inflater, container, false)
        // A null bundle gives null and a missing key gives 0. Any id that matches no entry falls
        // back to NONE; for example, a typeId of 3 picks the entry whose id is 3, if there is one.
        val typeId = arguments?.getInt(FeedbackActivity.PROBLEM_TYPE_FLAG)
        problemType = FeedbackProblemType.entries.firstOrNull { it.id == typeId } ?: FeedbackProblemType.NONE

        binding.backArrow.setOnClickListener {
            requireActivity().onBackPressedDispatcher.onBackPressed()
        }
        binding.messageRecyclerView.apply {
            adapter = chatAdapter
            layoutManager = LinearLayoutManager(requireContext())
        }
        binding.sendButton.setOnClickListener {
            val text = binding.inputEditText.text.toString().trim()
            // Blank or all-whitespace input sends nothing and leaves the field as typed.
            if (text.isEmpty()) return@setOnClickListener
            // The input is not cleared here; it is cleared only when the view model reports
            // Success, so a failed send keeps the text for another try.
            viewModel.addTextMessage(Message(TYPE_TEXT_ME, text, null, System.currentTimeMillis()), problemType)
        }
        binding.addMediaButton.setOnClickListener {
            pickImageLauncher.launch(PickVisualMediaRequest(ActivityResultContracts.PickVisualMedia.ImageOnly))
        }
        createObserve()
        viewModel.fetchMessage(problemType)
        return binding.root
    }

    private fun createObserve() {
        viewModel.messages.observe(viewLifecycleOwner) { messages ->
            chatAdapter.submitList(messages)
            if (messages.isNotEmpty()) {
                // The guard avoids scrolling to index -1 on an empty list; otherwise the last
                // index shows the newest message.
                binding.messageRecyclerView.scrollToPosition(messages.size - 1)
            }
        }
        viewModel.sendingState.observe(viewLifecycleOwner) { state ->
            when (state) {
                is MessageSendingState.Success -> {
                    // Only a sent text clears the input, so sending an image keeps a draft being
                    // typed.
                    if (state.message.type == TYPE_TEXT_ME) binding.inputEditText.setText("")
                }
                is MessageSendingState.Failed -> requireContext().showShort("发送失败")
                else -> {}
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }
}
