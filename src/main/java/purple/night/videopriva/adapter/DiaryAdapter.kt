/*
 * Binds diary entries into a fixed row layout. It splits each entry's data timestamp into three
 * texts: day of month, month with weekday, and time of day. All three are formatted from one
 * Calendar using the device's default locale and time zone.
 */
package purple.night.videopriva.adapter

import android.content.Context
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView
import com.chad.library.adapter4.BaseQuickAdapter
import com.chad.library.adapter4.viewholder.QuickViewHolder
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import purple.night.videopriva.R
import purple.night.videopriva.bean.DiaryBean

class DiaryAdapter : BaseQuickAdapter<DiaryBean, QuickViewHolder>() {


    override fun onBindViewHolder(holder: QuickViewHolder, position: Int, item: DiaryBean?) {
        val day = holder.getView<AppCompatTextView>(R.id.tv_item_diary_day)
        val month = holder.getView<AppCompatTextView>(R.id.tv_item_diary_month)
        val text = holder.getView<AppCompatTextView>(R.id.tv_item_diary_text)
        val hours = holder.getView<AppCompatTextView>(R.id.tv_item_diary_hours)
        item?.let {
            val calendar = Calendar.getInstance()
            // data is treated as epoch milliseconds. An entry falling on the 7th at 09:05 shows
            // day "07" and hours "09:05".
            calendar.timeInMillis = it.data
            val daySdf = SimpleDateFormat("dd", Locale.getDefault())
            val dayStr = daySdf.format(calendar.time)
            day.text = dayStr

            // The pattern puts a literal 月 after the two-digit month, then a slash and the
            // locale's short weekday name, giving text like "03月/" plus the weekday.
            val monthSdf = SimpleDateFormat("MM月/E", Locale.getDefault())
            val monthStr = monthSdf.format(calendar.time)
            month.text = monthStr

            text.text = it.text

            val hoursSdf = SimpleDateFormat("HH:mm", Locale.getDefault())
            val hoursStr = hoursSdf.format(calendar.time)
            hours.text = hoursStr
        }
    }

    override fun onCreateViewHolder(
        context: Context,
        parent: ViewGroup,
        viewType: Int
    ): QuickViewHolder {
        return QuickViewHolder(R.layout.item_recycler_diary, parent)
    }
}
