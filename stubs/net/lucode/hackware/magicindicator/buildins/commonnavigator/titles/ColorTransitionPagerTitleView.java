// Stand-in for the MagicIndicator tab library's ColorTransitionPagerTitleView: a centred TextView
// tab title whose colour blends from normalColor to selectedColor as its page becomes selected.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.titles;

import android.animation.ArgbEvaluator;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.TextView;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;

/**
 * The library's class extends SimplePagerTitleView and blends its colour in onEnter and onLeave
 * callbacks; in this stub a single clamped selection fraction drives the colour instead.
 */
public class ColorTransitionPagerTitleView extends TextView implements IPagerTitleView {

    private static final ArgbEvaluator EVALUATOR = new ArgbEvaluator();

    private int normalColor;
    private int selectedColor;
    private float fraction;

    public ColorTransitionPagerTitleView(Context context) {
        super(context);
        setGravity(Gravity.CENTER);
        setSingleLine();
        setEllipsize(TextUtils.TruncateAt.END);
        int padding = (int) (10 * context.getResources().getDisplayMetrics().density);
        setPadding(padding, 0, padding, 0);
    }

    public int getNormalColor() {
        return normalColor;
    }

    public void setNormalColor(int normalColor) {
        this.normalColor = normalColor;
        applyColor();
    }

    public int getSelectedColor() {
        return selectedColor;
    }

    public void setSelectedColor(int selectedColor) {
        this.selectedColor = selectedColor;
        applyColor();
    }

    @Override
    public void onSelectionFraction(int index, int totalCount, float fraction) {
        this.fraction = Math.max(0f, Math.min(1f, fraction));
        applyColor();
    }

    private void applyColor() {
        setTextColor((Integer) EVALUATOR.evaluate(fraction, normalColor, selectedColor));
    }

    @Override
    public int getContentLeft() {
        int inner = getWidth() - getPaddingLeft() - getPaddingRight();
        return getPaddingLeft() + Math.max(0, (inner - textWidth()) / 2);
    }

    @Override
    public int getContentRight() {
        return Math.min(getWidth() - getPaddingRight(), getContentLeft() + textWidth());
    }

    private int textWidth() {
        CharSequence text = getText();
        return text == null ? 0 : (int) Math.ceil(getPaint().measureText(text.toString()));
    }
}
