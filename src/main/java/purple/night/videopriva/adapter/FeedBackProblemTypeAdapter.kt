/*
 * Lists feedback problem types as cards whose selected state follows each item's isChecked flag.
 * setSingleSelected keeps at most one item checked. It remembers the last chosen index and
 * refreshes only the old and new rows rather than the whole list.
 */
package purple.night.videopriva.adapter

import com.chad.library.adapter4.BaseQuickAdapter
import com.chad.library.adapter4.viewholder.QuickViewHolder
import com.google.android.material.card.MaterialCardView
import purple.night.videopriva.R
import purple.night.videopriva.bean.ProblemTypeItem

class FeedBackProblemTypeAdapter: BaseQuickAdapter<ProblemTypeItem, QuickViewHolder>() {
    /**
     * -1 means nothing has been chosen yet. Any other value is an index into items.
     */
    private var lastSelectedPosition = -1



    override fun onCreateViewHolder(
        context: android.content.Context,
        parent: android.view.ViewGroup,
        viewType: Int
    ): QuickViewHolder {
        return QuickViewHolder(R.layout.item_feedback_problem_type, parent)
    }

    override fun onBindViewHolder(holder: QuickViewHolder, position: Int, item: ProblemTypeItem?) {
        if (item == null)
            return
        holder.setText(R.id.problem_desc_text_view, item.type.description)
        holder.getView<MaterialCardView>(R.id.card).isSelected =
            item.isChecked
    }

    fun setSingleSelected(position: Int){

        // 如果之前有选中的项目，取消其选中状态
        if (lastSelectedPosition != -1) {
            items[lastSelectedPosition].isChecked = false
            notifyItemChanged(lastSelectedPosition)
        }

        // 更新新的选中项目
        items[position].isChecked = true
        // Choosing 2 then 5 unchecks item 2, checks item 5, and redraws just those two rows.
        // Choosing the same index again unchecks it and then checks it again.
        notifyItemChanged(position)

        // 更新lastSelectedPosition
        lastSelectedPosition = position
    }

}
