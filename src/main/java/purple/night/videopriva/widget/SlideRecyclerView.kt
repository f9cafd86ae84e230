package purple.night.videopriva.widget

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import androidx.recyclerview.widget.RecyclerView
import kotlin.math.abs
import purple.night.videopriva.R

/**
 * RecyclerView whose rows slide left to reveal their btn_delete. A row is wider than the list by
 * that button; a horizontal drag scrolls the row up to the button's width, and on release it stays
 * open past half the width and closes otherwise. Touching another row closes the open one;
 * [resetItemStatus] closes a row from code.
 */
class SlideRecyclerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : RecyclerView(context, attrs, defStyleAttr) {

    private val touchSlop = ViewConfiguration.get(context).scaledTouchSlop
    private var slideView: View? = null
    private var menuWidth = 0
    private var downX = 0f
    private var downY = 0f
    private var lastX = 0f
    private var sliding = false

    override fun onInterceptTouchEvent(e: MotionEvent): Boolean {
        when (e.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                downX = e.x
                downY = e.y
                lastX = e.x
                sliding = false
                val row = findChildViewUnder(e.x, e.y)
                val open = slideView
                if (open != null && open.scrollX != 0 && open !== row) {
                    open.scrollTo(0, 0)
                    slideView = null
                    return true
                }
                slideView = row
                menuWidth = row?.findViewById<View>(R.id.btn_delete)?.width ?: 0
            }
            MotionEvent.ACTION_MOVE -> {
                val dx = e.x - downX
                if (slideView != null && menuWidth > 0 && abs(dx) > touchSlop && abs(dx) > abs(e.y - downY)) {
                    sliding = true
                    lastX = e.x
                    parent?.requestDisallowInterceptTouchEvent(true)
                    return true
                }
            }
        }
        return super.onInterceptTouchEvent(e)
    }

    override fun onTouchEvent(e: MotionEvent): Boolean {
        val row = slideView
        if (!sliding || row == null) return super.onTouchEvent(e)
        when (e.actionMasked) {
            MotionEvent.ACTION_MOVE -> {
                val x = (row.scrollX + (lastX - e.x)).toInt().coerceIn(0, menuWidth)
                row.scrollTo(x, 0)
                lastX = e.x
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                row.scrollTo(if (row.scrollX > menuWidth / 2) menuWidth else 0, 0)
                sliding = false
            }
        }
        return true
    }

    /** Closes the row at [position] (and the row left open by a slide). */
    fun resetItemStatus(position: Int) {
        layoutManager?.findViewByPosition(position)?.scrollTo(0, 0)
        slideView?.scrollTo(0, 0)
        slideView = null
    }
}
