// Stand-in for the ShapeView library's drawable builder: collects a solid colour or a two-colour
// gradient and draws it as a real GradientDrawable behind its view.
package com.hjq.shape.builder;

import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.view.View;

public class ShapeDrawableBuilder {

    private final View view;
    private Integer solidColor;
    private int[] gradientColors;

    public ShapeDrawableBuilder(View view) {
        this.view = view;
    }

    /** A solid fill; replaces any gradient set before. */
    public ShapeDrawableBuilder setSolidColor(int color) {
        solidColor = color;
        gradientColors = null;
        return this;
    }

    /** A left-to-right gradient fill; replaces any solid colour set before. */
    public ShapeDrawableBuilder setSolidGradientColors(int startColor, int endColor) {
        gradientColors = new int[]{startColor, endColor};
        solidColor = null;
        return this;
    }

    /**
     * Builds the drawable and sets it as the view's background. A rounded shape already drawn
     * behind the view (a shape drawable from its layout) keeps its corners.
     */
    public void intoBackground() {
        GradientDrawable drawable = new GradientDrawable();
        Drawable current = view.getBackground();
        if (current instanceof GradientDrawable) {
            GradientDrawable old = (GradientDrawable) current;
            drawable.setShape(old.getShape());
            float[] radii = old.getCornerRadii();
            if (radii != null) {
                drawable.setCornerRadii(radii);
            } else {
                drawable.setCornerRadius(old.getCornerRadius());
            }
        }
        if (gradientColors != null) {
            drawable.setOrientation(GradientDrawable.Orientation.LEFT_RIGHT);
            drawable.setColors(gradientColors);
        } else if (solidColor != null) {
            drawable.setColor(solidColor);
        }
        view.setBackground(drawable);
    }
}
