/*
 * Shows a list of plain strings, one row each. Each bind writes the row's string into its text
 * view, and a null item returns early, leaving whatever text the reused row already showed.
 */
package purple.night.videopriva.adapter

import android.content.Context
import android.view.ViewGroup
import android.widget.TextView

import com.chad.library.adapter4.BaseQuickAdapter
import com.chad.library.adapter4.viewholder.QuickViewHolder

import purple.night.videopriva.R

class MemberPriorityAdapter :
    BaseQuickAdapter<String, QuickViewHolder>() {

    override fun onCreateViewHolder(
        context: Context,
        parent: ViewGroup,
        viewType: Int
    ): QuickViewHolder {
        return QuickViewHolder(R.layout.item_member_priority, parent)
    }

    override fun onBindViewHolder(holder: QuickViewHolder, position: Int, item: String?) {
        if (item == null) {
            return
        }

        holder.getView<TextView>(R.id.text).text = item
    }
}
