// Stand-in for the MagicIndicator tab library's title-view contract: a tab's title view (which
// must be an android.view.View) learns how selected it is as the pager moves.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

public interface IPagerTitleView {

    /**
     * How far this tab is selected: 1 fully selected, 0 not at all, values between while the pager
     * scrolls from one page to the next.
     */
    void onSelectionFraction(int index, int totalCount, float fraction);

    /** Left and right of the title's content (e.g. its text), in the view's own coordinates. */
    int getContentLeft();

    int getContentRight();
}
