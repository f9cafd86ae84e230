package purple.night.videopriva.utils

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * Gaps in a linear list: space between items, sideSpace on both sides across the list, startSpace
 * before the first item and endSpace after the last one.
 */
class LinearDecoration(
    private val space: Int,
    private val sideSpace: Int = 0,
    private val startSpace: Int = space,
    private val endSpace: Int = space
) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        if (position == RecyclerView.NO_POSITION) return
        val before = if (position == 0) startSpace else space
        val after = if (position == state.itemCount - 1) endSpace else 0
        val horizontal = (parent.layoutManager as? LinearLayoutManager)?.orientation == RecyclerView.HORIZONTAL
        if (horizontal) {
            outRect.set(before, sideSpace, after, sideSpace)
        } else {
            outRect.set(sideSpace, before, sideSpace, after)
        }
    }
}
