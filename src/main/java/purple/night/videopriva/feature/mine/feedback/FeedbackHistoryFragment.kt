/*
 * Shows the user's past feedback as a list and leads from it into the rest of the flow through the
 * host FeedbackActivity. When the view is created, Back and the arrow close the whole activity,
 * the button opens the form, and tapping a row opens that item's session page. It then observes
 * the view model's history and starts a fetch, and each list that arrives goes to the adapter. The
 * click handlers cast the host to FeedbackActivity, so the fragment must be hosted there. The
 * binding is valid only between onCreateView and onDestroyView.
 */
package purple.night.videopriva.feature.mine.feedback

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter4.util.setOnDebouncedItemClick
import purple.night.videopriva.adapter.FeedBackHistoryAdapter
import purple.night.videopriva.databinding.FragmentFeedbackHistoryBinding
import purple.night.videopriva.feature.mine.feedback.FeedbackActivity.FeedbackAction

class FeedbackHistoryFragment : Fragment() {
    private var _binding: FragmentFeedbackHistoryBinding? = null
    private val binding get() = _binding!!

    private val adapter by lazy { FeedBackHistoryAdapter() }
    /**
     * Scoped to this fragment and built through the view model's own factory.
     */
    private val viewModel by viewModels<FeedbackHistoryViewModel> { FeedbackHistoryViewModel.FACTORY }
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding =
            FragmentFeedbackHistoryBinding.inflate(inflater, container, false)

        // Tied to the view lifecycle, so it stops catching Back once this view is destroyed. While
        // active, it finishes the activity instead of popping the back stack.
        requireActivity().onBackPressedDispatcher.addCallback(
            viewLifecycleOwner,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    // exit the feedback activity
                    requireActivity().finish()
                }
            }
        )
        binding.feedbackButton.setOnClickListener {
            // navigate to feedback form fragment
            (requireActivity() as FeedbackActivity).onFeedbackAction(FeedbackAction.FEEDBACK)
        }

        binding.backArrow.setOnClickListener {
            requireActivity().finish()
        }

        binding.feedbackHistoryRecyclerView.apply {
            adapter = this@FeedbackHistoryFragment.adapter.apply {
                // Debounced, so rapid repeat taps are ignored instead of pushing several session
                // pages.
                setOnDebouncedItemClick { _, _, position ->
                    // go to corresponding session page
                    val history = items[position]
                    // The session page receives only the row's problem type id, stored under
                    // PROBLEM_TYPE_FLAG.
                    navToSessionFragment(Bundle().apply {
                        putInt(
                            FeedbackActivity.PROBLEM_TYPE_FLAG,
                            history.feedbackProblemType.id
                        )
                    })
                }
            }
            layoutManager = LinearLayoutManager(requireContext())
        }
        // The observer is registered before the fetch, so the fetched list reaches the adapter as
        // soon as it arrives.
        createObserve()
        loadData()
        return binding.root
    }

    private fun loadData() {
        viewModel.fetchFeedbackHistory()
    }

    private fun createObserve() {
        viewModel.feedbackHistory.observe(viewLifecycleOwner) { history ->
            adapter.submitList(history)
        }
    }

    private fun navToSessionFragment(args: Bundle) {
        (requireActivity() as FeedbackActivity).onFeedbackAction(
            FeedbackAction.FEEDBACK_ITEM_TO_SESSION, args
        )
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The fragment can outlive its view, so the binding is dropped here to stop it holding
        // views that are gone.
        _binding = null
    }
}
