/*
 * Computes per-cell gaps for a GridLayoutManager from each item's span index, span size and row,
 * and splits horizontalSpace so every column gets the same total inset and keeps the same width.
 * Any other layout manager is treated as one column with one item per row.
 */
package purple.night.videopriva.utils

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * Equal gaps in a grid: horizontalSpace between columns, verticalSpace between rows. With
 * includeEdge the outer edges get the same gaps; bottomSpace is added under the last row.
 */
class GridDecoration(
    private val horizontalSpace: Int,
    private val verticalSpace: Int = horizontalSpace,
    private val includeEdge: Boolean = true,
    private val bottomSpace: Int = 0
) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        // A view being removed has no adapter position, so its offsets stay untouched.
        if (position == RecyclerView.NO_POSITION) return
        val manager = parent.layoutManager as? GridLayoutManager
        val spanCount = manager?.spanCount ?: 1
        val lookup = manager?.spanSizeLookup
        val column = lookup?.getSpanIndex(position, spanCount) ?: 0
        val spanSize = lookup?.getSpanSize(position) ?: 1
        val row = lookup?.getSpanGroupIndex(position, spanCount) ?: position
        val lastRow = lookup?.getSpanGroupIndex(state.itemCount - 1, spanCount) ?: (state.itemCount - 1)
        if (includeEdge) {
            // Example with spanCount 3 and space 30: column 0 gets left 30 and right 10, column 1
            // gets 20 and 20, and column 2 gets 10 and 30. Each column loses 40, and every inner
            // gap is 30.
            outRect.left = horizontalSpace - column * horizontalSpace / spanCount
            outRect.right = (column + spanSize) * horizontalSpace / spanCount
            if (row == 0) outRect.top = verticalSpace
            outRect.bottom = verticalSpace
        } else {
            // Example with spanCount 3 and space 30: left/right are 0/20, 10/10 and 20/0. There
            // are no outer gaps, and each column loses 20.
            outRect.left = column * horizontalSpace / spanCount
            outRect.right = horizontalSpace - (column + spanSize) * horizontalSpace / spanCount
            if (row > 0) outRect.top = verticalSpace
        }
        // Added to whichever bottom offset was set above, so with includeEdge the last row gets
        // verticalSpace plus bottomSpace.
        if (row == lastRow) outRect.bottom += bottomSpace
    }
}
