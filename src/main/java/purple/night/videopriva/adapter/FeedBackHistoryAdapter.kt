/*
 * Lists past feedback submissions, showing each one's problem type, submission time, processing
 * state and a new-message tooltip. The state branch sets text, background and start icon together
 * for both processing and completed. This keeps a recycled row from carrying over styling from a
 * different state. formatToDateTime turns the millisecond timestamp into text in the default zone
 * and locale, and falls back to an empty string for bad input.
 */
package purple.night.videopriva.adapter

import android.icu.text.SimpleDateFormat
import android.icu.util.TimeZone
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.chad.library.adapter4.BaseQuickAdapter
import com.chad.library.adapter4.viewholder.QuickViewHolder
import java.util.Date
import java.util.Locale
import purple.night.videopriva.R
import purple.night.videopriva.bean.FeedbackHistory

class FeedBackHistoryAdapter :
BaseQuickAdapter<FeedbackHistory, QuickViewHolder>() {

    override fun onCreateViewHolder(
        context: android.content.Context,
        parent: android.view.ViewGroup,
        viewType: Int
    ): QuickViewHolder {
        return QuickViewHolder(
            R.layout.item_feedback_history,
            parent
        )


    }

    override fun onBindViewHolder(
        holder: QuickViewHolder,
        position: Int,
        item: FeedbackHistory?
    ) {
        if (item == null)
            return
        holder.getView<TextView>(R.id.problem_type_text_view).text = item.feedbackProblemType.description
        // A timestamp at 14:05:09 local time renders as the year-month-day followed by 14:05:09.
        holder.getView<TextView>(R.id.feedback_time_text_view).text = formatToDateTime(item.timestamp, "yyyy-MM-dd HH:mm:ss")
        val feedbackStateTextView = holder.getView<TextView>(R.id.feedback_state_text_view)
        when(item.feedbackState) {
            FeedbackHistory.FeedbackState.PROCESSING -> {
                feedbackStateTextView.text ="处理中"
                feedbackStateTextView.background =ContextCompat.getDrawable(feedbackStateTextView.context, R.drawable.bg_ff4c4c_r24)
                // The start icon is cleared here because a recycled row may still hold the check
                // icon from a completed item.
                feedbackStateTextView.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, null, null)
            }
            FeedbackHistory.FeedbackState.COMPLETED -> {
                feedbackStateTextView.text = "已处理"
                feedbackStateTextView.background = ContextCompat.getDrawable(feedbackStateTextView.context, R.drawable.bg_green_r24)
                feedbackStateTextView.setCompoundDrawablesRelativeWithIntrinsicBounds(ContextCompat.getDrawable(feedbackStateTextView.context, R.drawable.ic_check_16)
                    , null, null, null)
            }
        }
        // GONE rather than INVISIBLE, so the tooltip takes no space when there is no new message.
        holder.getView<TextView>(R.id.new_msg_tool_tips).visibility = if (item.hasNewMsg) View.VISIBLE else View.GONE
    }

    private fun formatToDateTime(
        timestamp: Long,
        pattern: String,
        timeZone: TimeZone = TimeZone.getDefault(),
        locale: Locale = Locale.getDefault()
    ): String {
        // Zero or negative timestamps give an empty string instead of a date near the epoch.
        if (timestamp <= 0L) return ""

        // android.icu SimpleDateFormat throws IllegalArgumentException for an invalid pattern, and
        // that case also yields an empty string.
        return try {
            val date = Date(timestamp)
            SimpleDateFormat(pattern, locale).apply {
                this.timeZone = timeZone
            }.format(date)
        } catch (e: IllegalArgumentException) {
            ""
        }
    }
}
