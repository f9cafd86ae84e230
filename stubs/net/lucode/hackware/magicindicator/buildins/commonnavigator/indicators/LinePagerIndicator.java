// Stand-in for the MagicIndicator tab library's LinePagerIndicator: a rounded line under the
// selected tab that slides and blends its colour between tabs as the pager scrolls.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators;

import android.animation.ArgbEvaluator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.view.View;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;

import java.util.ArrayList;
import java.util.List;

public class LinePagerIndicator extends View implements IPagerIndicator {

    /** The line spans the whole tab (the default). */
    private static final int MODE_MATCH_EDGE = 0;
    /** The line spans the title's content only. */
    public static final int MODE_WRAP_CONTENT = 1;

    private static final ArgbEvaluator EVALUATOR = new ArgbEvaluator();

    private int mode = MODE_MATCH_EDGE;
    private int[] colors = new int[]{Color.WHITE};
    private final float lineHeight;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF line = new RectF();

    private List<Rect> tabBounds = new ArrayList<>();
    private List<Rect> contentBounds = new ArrayList<>();
    private int position;
    private float offset;

    public LinePagerIndicator(Context context) {
        super(context);
        // Always 3dp in this stub; the library also defaults to 3dp but lets setLineHeight change
        // it.
        lineHeight = 3 * context.getResources().getDisplayMetrics().density;
        paint.setStyle(Paint.Style.FILL);
    }

    public int getMode() {
        return mode;
    }

    /**
     * The library also accepts a third mode, MODE_EXACTLY, for a line of fixed width; this stub
     * rejects that value with the exception below.
     */
    public void setMode(int mode) {
        if (mode != MODE_MATCH_EDGE && mode != MODE_WRAP_CONTENT) {
            throw new IllegalArgumentException("mode " + mode + " not supported.");
        }
        this.mode = mode;
        invalidate();
    }

    /** The line takes colors[position % colors.length], blended towards the next while swiping. */
    public void setColors(int... colors) {
        if (colors != null && colors.length > 0) {
            this.colors = colors.clone();
        }
        invalidate();
    }

    @Override
    public void onTabPositions(List<Rect> tabBounds, List<Rect> contentBounds) {
        this.tabBounds = tabBounds;
        this.contentBounds = contentBounds;
        invalidate();
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        this.position = position;
        this.offset = positionOffset;
        invalidate();
    }

    @Override
    public void onPageSelected(int position) {
        this.position = position;
        this.offset = 0f;
        invalidate();
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        List<Rect> bounds = mode == MODE_WRAP_CONTENT ? contentBounds : tabBounds;
        if (bounds == null || bounds.isEmpty()) {
            return;
        }
        int from = Math.min(Math.max(position, 0), bounds.size() - 1);
        int to = Math.min(from + 1, bounds.size() - 1);
        Rect a = bounds.get(from);
        Rect b = bounds.get(to);
        float left = a.left + (b.left - a.left) * offset;
        float right = a.right + (b.right - a.right) * offset;
        int colorA = colors[from % colors.length];
        int colorB = colors[to % colors.length];
        paint.setColor((Integer) EVALUATOR.evaluate(offset, colorA, colorB));
        line.set(left, getHeight() - lineHeight, right, getHeight());
        // This stub always rounds the ends to half the line height; the library draws square
        // corners unless setRoundRadius sets a radius.
        canvas.drawRoundRect(line, lineHeight / 2, lineHeight / 2, paint);
    }
}
