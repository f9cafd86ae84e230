/*
 * Per-loader settings: the intercept rules and the ad size in pixels. Width defaults to FULL_SIZE
 * (-1) and height to AUTO_SIZE (0); the setters store any value unchecked.
 */
package com.solrarex.shuge_sdk_v1.ad.base;

public class Params {
    public final static int FULL_SIZE = -1;
    public final static int AUTO_SIZE = 0;
    IAdIntercept adIntercept;

    private int adHeight = AUTO_SIZE;
    private int adWidth = FULL_SIZE;

    public Params(IAdIntercept adIntercept) {
        this.adIntercept = adIntercept;
    }

    public IAdIntercept getAdIntercept() {
        return adIntercept;
    }

    public void setAdHeightPx(int value) {
        adHeight = value;
    }

    public void setAdWidthPx(int value) {
        adWidth = value;
    }

    public int getAdHeightPx() {
        return adHeight;
    }

    public int getAdWidthPx() {
        return adWidth;
    }
}
