// Stand-in for the MagicIndicator tab library's CommonNavigator: a horizontally scrolling strip of
// the adapter's title views with the adapter's indicator drawn beneath them. Taps go to whatever
// click listeners the adapter gave its title views; page events move titles and indicator.
package net.lucode.hackware.magicindicator.buildins.commonnavigator;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;

import java.util.ArrayList;
import java.util.List;

public class CommonNavigator extends FrameLayout {

    private CommonNavigatorAdapter adapter;
    /** With adjust mode the tabs share the full width instead of scrolling. */
    private boolean adjustMode;

    private HorizontalScrollView scrollView;
    private LinearLayout titleContainer;
    private final List<IPagerTitleView> titles = new ArrayList<>();
    private IPagerIndicator indicator;
    private boolean built;

    private int currentIndex;
    private int scrollPosition;
    private float scrollOffset;
    private int scrollOffsetPixels;

    public CommonNavigator(Context context) {
        super(context);
    }

    public CommonNavigatorAdapter getAdapter() {
        return adapter;
    }

    public void setAdapter(CommonNavigatorAdapter adapter) {
        this.adapter = adapter;
        if (built) {
            notifyDataSetChanged();
        }
    }

    public boolean isAdjustMode() {
        return adjustMode;
    }

    public void setAdjustMode(boolean adjustMode) {
        this.adjustMode = adjustMode;
        if (built) {
            notifyDataSetChanged();
        }
    }

    /** (Re)builds the title views and the indicator from the adapter. */
    public void notifyDataSetChanged() {
        removeAllViews();
        titles.clear();
        indicator = null;
        built = true;
        if (adapter == null) {
            return;
        }
        Context context = getContext();
        scrollView = new HorizontalScrollView(context);
        scrollView.setHorizontalScrollBarEnabled(false);
        // In adjust mode the strip still sits in a scroll view that is stretched to its width.
        // MagicIndicator's own CommonNavigator instead lays out adjust mode with no scroll view at
        // all.
        scrollView.setFillViewport(adjustMode);
        FrameLayout strip = new FrameLayout(context);

        FrameLayout indicatorContainer = new FrameLayout(context);
        indicator = adapter.getIndicator(context);
        if (indicator instanceof View) {
            indicatorContainer.addView((View) indicator,
                    new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }

        titleContainer = new LinearLayout(context);
        titleContainer.setOrientation(LinearLayout.HORIZONTAL);
        int count = adapter.getCount();
        for (int i = 0; i < count; i++) {
            IPagerTitleView title = adapter.getTitleView(context, i);
            titles.add(title);
            if (title instanceof View) {
                LinearLayout.LayoutParams params = adjustMode
                        ? new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1f)
                        : new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
                titleContainer.addView((View) title, params);
            }
        }

        int stripWidth = adjustMode ? LayoutParams.MATCH_PARENT : LayoutParams.WRAP_CONTENT;
        strip.addView(indicatorContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        strip.addView(titleContainer, new LayoutParams(stripWidth, LayoutParams.MATCH_PARENT));
        scrollView.addView(strip, new LayoutParams(stripWidth, LayoutParams.MATCH_PARENT));
        addView(scrollView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        if (currentIndex >= count) {
            currentIndex = Math.max(0, count - 1);
        }
        scrollPosition = currentIndex;
        scrollOffset = 0f;
        scrollOffsetPixels = 0;
        applyFractions();
        if (indicator != null) {
            indicator.onPageSelected(currentIndex);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (!built) {
            notifyDataSetChanged();
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (titleContainer == null) {
            return;
        }
        List<Rect> tabBounds = new ArrayList<>();
        List<Rect> contentBounds = new ArrayList<>();
        for (IPagerTitleView title : titles) {
            if (!(title instanceof View)) {
                tabBounds.add(new Rect());
                contentBounds.add(new Rect());
                continue;
            }
            View view = (View) title;
            int tabLeft = titleContainer.getLeft() + view.getLeft();
            int tabTop = titleContainer.getTop() + view.getTop();
            Rect tab = new Rect(tabLeft, tabTop, tabLeft + view.getWidth(), tabTop + view.getHeight());
            tabBounds.add(tab);
            contentBounds.add(new Rect(tabLeft + title.getContentLeft(), tab.top, tabLeft + title.getContentRight(), tab.bottom));
        }
        if (indicator != null) {
            // The tab bounds and the content bounds reach the indicator as two lists of Rect.
            // MagicIndicator's own CommonNavigator gives its indicator a single list of
            // PositionData through onPositionDataProvide.
            indicator.onTabPositions(tabBounds, contentBounds);
            indicator.onPageScrolled(scrollPosition, scrollOffset, scrollOffsetPixels);
        }
        followScroll();
    }

    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        scrollPosition = position;
        scrollOffset = positionOffset;
        scrollOffsetPixels = positionOffsetPixels;
        applyFractions();
        if (indicator != null) {
            indicator.onPageScrolled(position, positionOffset, positionOffsetPixels);
        }
        followScroll();
    }

    public void onPageSelected(int position) {
        currentIndex = position;
        scrollPosition = position;
        scrollOffset = 0f;
        scrollOffsetPixels = 0;
        applyFractions();
        if (indicator != null) {
            indicator.onPageSelected(position);
        }
        followScroll();
    }

    public void onPageScrollStateChanged(int state) {
        if (indicator != null) {
            indicator.onPageScrollStateChanged(state);
        }
    }

    private void applyFractions() {
        int count = titles.size();
        for (int i = 0; i < count; i++) {
            float fraction;
            if (i == scrollPosition) {
                fraction = 1f - scrollOffset;
            } else if (i == scrollPosition + 1) {
                fraction = scrollOffset;
            } else {
                fraction = 0f;
            }
            // Here each title gets one selection fraction per page event. MagicIndicator's own
            // CommonNavigator calls onEnter, onLeave, onSelected and onDeselected on its title
            // views.
            titles.get(i).onSelectionFraction(i, count, fraction);
        }
    }

    /** Outside adjust mode, keeps the tab being moved to in the middle of the strip. */
    private void followScroll() {
        if (adjustMode || scrollView == null || titles.isEmpty() || !(titles.get(0) instanceof View)) {
            return;
        }
        int from = Math.min(Math.max(scrollPosition, 0), titles.size() - 1);
        int to = Math.min(from + 1, titles.size() - 1);
        View a = (View) titles.get(from);
        View b = (View) titles.get(to);
        float centerA = a.getLeft() + a.getWidth() / 2f;
        float centerB = b.getLeft() + b.getWidth() / 2f;
        float center = centerA + (centerB - centerA) * scrollOffset;
        scrollView.scrollTo((int) (center - scrollView.getWidth() / 2f), 0);
    }
}
