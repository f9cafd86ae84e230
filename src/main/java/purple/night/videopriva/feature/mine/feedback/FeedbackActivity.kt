/*
 * Hosts the feedback flow in one container and swaps fragments when its child fragments report an
 * action. The extra set by start picks the first screen: the history list when true, the form when
 * false. That first fragment is added only on a fresh launch, so a recreated activity keeps the
 * restored one. Child fragments call onFeedbackAction to move on, and their Bundle is passed
 * straight to the processing or session fragment. They also call the loading-dialog methods around
 * slow work. The binding is valid only between onCreate and onDestroy.
 */
package purple.night.videopriva.feature.mine.feedback

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.result.ActivityResultLauncher
import androidx.appcompat.app.AppCompatActivity
import com.hjq.window.EasyWindow
import purple.night.videopriva.R
import purple.night.videopriva.databinding.ActivityFeedbackBinding
import purple.night.videopriva.utils.ReportUtil

class FeedbackActivity : AppCompatActivity() {
    private var _binding: ActivityFeedbackBinding? = null
    private val binding: ActivityFeedbackBinding get() = _binding!!
    /**
     * Built on first use and then reused, so show and cancel always act on the same window. The
     * background is dimmed by half, and taps outside do not dismiss it.
     */
    private val loadingDialog by lazy {
        EasyWindow.with(this)
            .setContentView(R.layout.dialog_loading)
            .setOutsideTouchable(false)
            .setBackgroundDimAmount(0.5f)
    }

    private var hasFeedback: Boolean = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        _binding = ActivityFeedbackBinding.inflate(layoutInflater)
        // Read before the first fragment is chosen. A missing extra gives false, so the form is
        // shown.
        hasFeedback = intent.getBooleanExtra(HAS_FEEDBACK_FLAG, false)
        setContentView(binding.root)
        val fragment =
            if (hasFeedback) FeedbackHistoryFragment() else FeedbackFormFragment()
        // On recreation the fragment manager restores the earlier fragment, so adding one again
        // would stack a second copy in the container.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction().apply {
                add(binding.fragmentContainer.id, fragment)
            }.commit()
        }

        ReportUtil.feedback()
    }

    override fun onDestroy() {
        super.onDestroy()
        _binding = null
    }

    fun onFeedbackAction(action: FeedbackAction, args: Bundle? = null) {
        when (action) {
            FeedbackAction.FEEDBACK -> {
                // go to the feedback form
                supportFragmentManager.beginTransaction().apply {
                    // Pushed onto the back stack, so Back returns to the history list.
                    replace(binding.fragmentContainer.id, FeedbackFormFragment())
                    addToBackStack(null)
                }.commit()
            }

            FeedbackAction.SUBMITTED -> {
                // show the processing page after the form is submitted
                supportFragmentManager.beginTransaction().apply {
                    // Left off the back stack, so Back from the processing page cannot return to
                    // the form that was already submitted.
                    replace(binding.fragmentContainer.id, FeedbackProcessingFragment.instance(args))
                }.commit()
            }

            FeedbackAction.SESSION_PREPARED -> {
                // go to start session item page
                supportFragmentManager.beginTransaction().apply {
                    replace(binding.fragmentContainer.id, FeedbackSessionFragment.instance(args))
                }.commit()
            }

            FeedbackAction.FEEDBACK_ITEM_TO_SESSION -> {
                // go to start session page
                supportFragmentManager.beginTransaction().apply {
                    // Unlike SESSION_PREPARED, this is kept on the back stack, so Back returns to
                    // the history list the item was tapped in.
                    replace(binding.fragmentContainer.id, FeedbackSessionFragment.instance(args))
                    addToBackStack(null)
                }.commit()
            }

            FeedbackAction.BACK_TO_HISTORY -> {
                // Remove all current fragments and show the history
                supportFragmentManager.beginTransaction().apply {
                    // Removes every fragment the manager holds, not only the visible one, then
                    // adds a fresh history list.
                    supportFragmentManager.fragments.forEach { fragment ->
                        remove(fragment)
                    }
                    add(binding.fragmentContainer.id, FeedbackHistoryFragment())
                }.commit()
            }
        }
    }

    fun showLoadingDialog() {
        loadingDialog.show()
    }

    fun dismissLoadingDialog() {
        loadingDialog.cancel()
    }

    enum class FeedbackAction {
        SUBMITTED,
        SESSION_PREPARED,
        FEEDBACK,
        FEEDBACK_ITEM_TO_SESSION,
        BACK_TO_HISTORY,
    }

    companion object {
        private const val HAS_FEEDBACK_FLAG = "has_feedback_flag"

        const val PROBLEM_TYPE_FLAG = "problem_type_flag"

        /**
         * Uses the launcher when one is given, so the caller can receive a result; otherwise it
         * starts the activity directly. With the default hasFeedback of false, the form opens
         * first.
         */
        fun start(
            context: Context,
            hasFeedback: Boolean = false,
            launcher: ActivityResultLauncher<Intent>? = null
        ) {
            val intent = Intent(context, FeedbackActivity::class.java).apply {
                putExtras(
                    Bundle().apply {
                        putBoolean(HAS_FEEDBACK_FLAG, hasFeedback)
                    }
                )
            }
            if (launcher != null) {
                launcher.launch(intent)
            } else {
                context.startActivity(intent)
            }
        }
    }
}
