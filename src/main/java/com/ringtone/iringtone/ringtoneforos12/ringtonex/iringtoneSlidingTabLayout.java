/*
 * A horizontal scroll bar holding a single SlidingTabStrip, which draws the indicator.
 * setViewPager reads the pager's adapter and adds one centred, padded TextView per page title to
 * the strip. It then registers a page listener that forwards each scroll position and offset to
 * the strip. The pager must already have its adapter when setViewPager is called.
 */
package com.ringtone.iringtone.ringtoneforos12.ringtonex;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.widget.HorizontalScrollView;
import android.widget.TextView;

import unnamed.SlidingTabStrip;

/**
 * Holds one SlidingTabStrip with a tab per page title and moves its indicator as the pager
 * scrolls.
 */
public class iringtoneSlidingTabLayout extends HorizontalScrollView {

    private final SlidingTabStrip tabStrip;

    public iringtoneSlidingTabLayout(Context context) {
        super(context);
        tabStrip = new SlidingTabStrip(context);
        addView(tabStrip, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
    }

    public void setViewPager(ViewPager viewPager) {
        PagerAdapter adapter = viewPager.getAdapter();
        // 16 dp in pixels, used on all four sides of every tab.
        int padding = (int) (16 * getResources().getDisplayMetrics().density);
        for (int i = 0; i < adapter.getCount(); i++) {
            TextView tab = new TextView(getContext());
            tab.setText(adapter.getPageTitle(i));
            tab.setGravity(Gravity.CENTER);
            tab.setPadding(padding, padding, padding, padding);
            tabStrip.addView(tab);
        }
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // position is the page at the left edge and positionOffset the fraction scrolled
                // toward the next. For example, 0 and 0.25 means a quarter of the way to page 1.
                tabStrip.setScrollPosition(position, positionOffset);
            }
        });
    }

    /**
     * Supplies per-tab colours to SlidingTabStrip through setCustomColorizer: the indicator colour
     * for a position and the colour of the divider beside that tab.
     */
    public interface TabColorizer {

        int getIndicatorColor(int position);

        int getDividerColor(int position);
    }
}
