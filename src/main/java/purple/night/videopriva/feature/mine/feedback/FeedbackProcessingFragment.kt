/*
 * Shows a two-second waiting screen whose progress bar fills over that time, then asks the hosting
 * FeedbackActivity to open the session, passing on the fragment's arguments. Pressing back, by
 * system gesture or the arrow, returns to the history instead. It also sets a flag, so the
 * animator's end callback no longer navigates. Tearing down the view detaches and cancels the
 * animator. The host must be a FeedbackActivity, or the casts throw.
 */
package purple.night.videopriva.feature.mine.feedback

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.LinearInterpolator
import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.Fragment
import purple.night.videopriva.databinding.FragmentFeedbackProcessingBinding

class FeedbackProcessingFragment : Fragment() {
    private var _binding: FragmentFeedbackProcessingBinding? = null
    /**
     * Throws IllegalStateException if used before onCreateView or after onDestroyView.
     */
    private val binding get() = checkNotNull(_binding)

    private val waitingTime = 2000L

    /**
     * Set once by backToHistory and never reset; it keeps the end of the wait from opening the
     * session.
     */
    private var isBackPressed = false

    private var animator: ValueAnimator? = null

    private var bundle: Bundle? = null

    companion object {
        /**
         * The bundle becomes the fragment's arguments unchanged and is later handed to the
         * activity with SESSION_PREPARED.
         */
        fun instance(bundle: Bundle?): FeedbackProcessingFragment {
            return FeedbackProcessingFragment().apply {
                arguments = bundle

            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Bound to the view's lifecycle, so the callback goes away with the view; while the view
        // exists, system back always goes through backToHistory.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                backToHistory()
            }
        })
        _binding = FragmentFeedbackProcessingBinding.inflate(inflater, container, false)
        bundle = arguments
        binding.backArrow.setOnClickListener {
            backToHistory()
        }
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val animator = ValueAnimator.ofInt(0, 100).apply {
            duration = waitingTime
            interpolator = LinearInterpolator()
            // Progress is measured from when the animator is built, just before start is called.
            val startTime = System.currentTimeMillis()
            // Progress comes from elapsed wall time, not the animated value: at 500 ms it is 500 /
            // 2000 × 100 = 25.
            addUpdateListener { _ ->
                val progress =
                    ((System.currentTimeMillis() - startTime).toFloat() / waitingTime * 100).toInt()
                binding.progressBar.progress = progress
            }
            addListener(object : AnimatorListenerAdapter(){
                override fun onAnimationEnd(animation: Animator) {
                    super.onAnimationEnd(animation)
                    navigateToSessionFragment()
                }
            })
        }
        this.animator = animator
        animator.start()

    }

    private fun navigateToSessionFragment(){
        // If back was pressed during the wait, the session is not opened when the animator ends.
        if (!isBackPressed){
            (requireActivity() as FeedbackActivity).onFeedbackAction(FeedbackActivity.FeedbackAction.SESSION_PREPARED, bundle)
        }
    }

    private fun backToHistory(){
        // The flag is set before telling the activity, so an animator end that follows cannot also
        // open the session.
        isBackPressed = true
        (requireActivity() as FeedbackActivity).onFeedbackAction(FeedbackActivity.FeedbackAction.BACK_TO_HISTORY)

    }


    override fun onDestroyView() {
        super.onDestroyView()
        // Listeners go first, so the cancel does not end the wait by opening the session.
        animator?.removeAllUpdateListeners()
        animator?.removeAllListeners()
        animator?.cancel()
        // Dropping the reference lets a new view create and start a fresh animator in
        // onViewCreated.
        animator = null
        _binding = null
    }


}
