/*
 * Keeps EditText's input handling (numeric keyboard, four-character LengthFilter, text storage)
 * but draws everything itself: text colour, cursor and background are hidden, and onDraw paints
 * the boxes without calling super. Every text change invalidates the view and, once the length
 * reaches pinLength, passes the text to the completion listener; clear() empties it and starts
 * over. onMeasure widens the view to fit square boxes at the measured height, and onDraw fits the
 * squares to the actual size.
 */
package purple.night.videopriva.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.text.Editable
import android.text.InputFilter
import android.text.InputType
import android.text.TextWatcher
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatEditText
import purple.night.videopriva.R

/**
 * Four-digit PIN entry drawn as a row of boxes (PasswordInputView attributes): an empty position
 * shows a dot, a typed one its digit. The box, dot and digit at the current position use the
 * selected colours. When the fourth digit is typed, the [setOnPinComplete] callback gets the PIN.
 */
class PinCodeView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = android.R.attr.editTextStyle
) : AppCompatEditText(context, attrs, defStyleAttr) {

    /**
     * Drives the input filter, the measured width, the drawing loop and the completion check
     * together.
     */
    private val pinLength = 4
    private val density = resources.displayMetrics.density
    private var boxColor = Color.parseColor("#4DFFFFFF")
    private var selectedBoxColor = Color.WHITE
    private var dotColor = Color.parseColor("#80FFFFFF")
    private var selectedDotColor = Color.WHITE
    private var digitColor = Color.WHITE
    private var selectedDigitColor = Color.WHITE
    /**
     * Defaults in px converted from dp; XML attributes replace them in init.
     */
    private var boxCorner = 8 * density
    private var boxSpacing = 12 * density

    private val boxPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        strokeWidth = 1.5f * density
    }
    private val fillPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val digitPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { textAlign = Paint.Align.CENTER }
    private val box = RectF()
    private var onPinComplete: ((String) -> Unit)? = null

    init {
        context.obtainStyledAttributes(attrs, R.styleable.PasswordInputView).apply {
            boxColor = getColor(R.styleable.PasswordInputView_boxColor, boxColor)
            selectedBoxColor = getColor(R.styleable.PasswordInputView_selectedBoxColor, selectedBoxColor)
            dotColor = getColor(R.styleable.PasswordInputView_dotColor, dotColor)
            selectedDotColor = getColor(R.styleable.PasswordInputView_selectedDotColor, selectedDotColor)
            digitColor = getColor(R.styleable.PasswordInputView_textColor, digitColor)
            selectedDigitColor = getColor(R.styleable.PasswordInputView_selectedTextColor, selectedDigitColor)
            boxCorner = getDimension(R.styleable.PasswordInputView_boxCorner, boxCorner)
            boxSpacing = getDimension(R.styleable.PasswordInputView_boxSpacing, boxSpacing)
            // The typed array must be recycled once its values are read.
            recycle()
        }
        inputType = InputType.TYPE_CLASS_NUMBER
        filters = arrayOf(InputFilter.LengthFilter(pinLength))
        isCursorVisible = false
        background = null
        setTextColor(Color.TRANSPARENT)
        addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                invalidate()
                // Fires for any change that ends at four characters, including setText with a
                // four-digit string; clear() only redraws.
                if (s != null && s.length == pinLength) onPinComplete?.invoke(s.toString())
            }
        })
    }

    fun setOnPinComplete(listener: (String) -> Unit) {
        onPinComplete = listener
    }

    fun clear() {
        setText("")
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        // Boxes are squares as tall as the view; the width fits the row of them.
        val row = measuredHeight * pinLength + boxSpacing * (pinLength - 1)
        // resolveSize keeps the parent's limit, so under an exact or smaller at-most width the
        // boxes shrink in onDraw.
        setMeasuredDimension(resolveSize(row.toInt(), widthMeasureSpec), measuredHeight)
    }

    override fun onDraw(canvas: Canvas) {
        val pin = text?.toString().orEmpty()
        // An empty PIN selects box 0; with all four digits typed, the selection stays on the last
        // box instead of moving past the row.
        val current = pin.length.coerceAtMost(pinLength - 1)
        // Takes the smaller of the height and the per-box width: a width of 300 with a spacing of
        // 36 gives (300 − 108) / 4 = 48.
        val side = minOf(height.toFloat(), (width - boxSpacing * (pinLength - 1)) / pinLength)
        digitPaint.textSize = side / 2
        for (i in 0 until pinLength) {
            val selected = i == current
            val left = i * (side + boxSpacing)
            box.set(left, 0f, left + side, side)
            // Inset by half the stroke so the 1.5 dp outline stays inside the square.
            box.inset(boxPaint.strokeWidth / 2, boxPaint.strokeWidth / 2)
            boxPaint.color = if (selected) selectedBoxColor else boxColor
            canvas.drawRoundRect(box, boxCorner, boxCorner, boxPaint)
            if (i < pin.length) {
                digitPaint.color = if (selected) selectedDigitColor else digitColor
                // Ascent is negative, so subtracting half of descent plus ascent centres the
                // glyphs vertically in the box.
                val baseline = box.centerY() - (digitPaint.descent() + digitPaint.ascent()) / 2
                canvas.drawText(pin.substring(i, i + 1), box.centerX(), baseline, digitPaint)
            } else {
                fillPaint.color = if (selected) selectedDotColor else dotColor
                canvas.drawCircle(box.centerX(), box.centerY(), 4 * density, fillPaint)
            }
        }
    }
}
