// Stand-in for the MagicIndicator tab library's indicator contract: the indicator view (an
// android.view.View laid over the whole tab strip) is told where the tabs are and follows the pager.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

import android.graphics.Rect;

import java.util.List;

public interface IPagerIndicator {

    /**
     * Bounds of each tab and of each tab's content, in the strip's coordinates, one entry per tab
     * in order.
     */
    void onTabPositions(List<Rect> tabBounds, List<Rect> contentBounds);

    void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

    void onPageSelected(int position);

    void onPageScrollStateChanged(int state);
}
