/*
 * Clips the drawn image to a rounded rectangle over the whole view bounds, padding included,
 * before ImageView draws.
 */
package purple.night.videopriva.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Path
import android.graphics.RectF
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView
import purple.night.videopriva.R

/**
 * An ImageView clipped to a rounded rectangle of RoundImageView_cornerRadius.
 */
class RoundImageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatImageView(context, attrs, defStyleAttr) {

    private val path = Path()
    private val rect = RectF()
    private val cornerRadius: Float

    init {
        val a = context.obtainStyledAttributes(attrs, R.styleable.RoundImageView)
        cornerRadius = a.getDimension(R.styleable.RoundImageView_cornerRadius, 0f)
        a.recycle()
    }

    override fun onDraw(canvas: Canvas) {
        // A missing attribute gives 0, which skips clipping entirely.
        if (cornerRadius > 0f) {
            path.reset()
            // Rebuilt on every draw, so changes in size need no extra handling.
            rect.set(0f, 0f, width.toFloat(), height.toFloat())
            path.addRoundRect(rect, cornerRadius, cornerRadius, Path.Direction.CW)
            // The clip is set before super.onDraw so that the image and everything ImageView draws
            // fall inside it.
            canvas.clipPath(path)
        }
        super.onDraw(canvas)
    }
}
