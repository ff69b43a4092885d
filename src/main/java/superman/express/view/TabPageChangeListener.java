/*
 * Bridges ViewPager page events to PagerTab. It tracks the selected position, moves the indicator
 * while scrolling and updates the highlight on selection. Every event is forwarded to the optional
 * pageListener.
 */
package superman.express.view;

import android.support.v4.view.ViewPager;

class TabPageChangeListener implements ViewPager.OnPageChangeListener {
    final PagerTab tab;

    TabPageChangeListener(PagerTab tab) {
        this.tab = tab;
    }

    public void onPageScrollStateChanged(int state) {
        // State 0 is SCROLL_STATE_IDLE, so selectedPosition returns to -1 once scrolling settles.
        if (state == 0) {
            this.tab.selectedPosition = -1;
        }
        if (this.tab.pageListener != null) {
            this.tab.pageListener.onPageScrollStateChanged(state);
        }
    }

    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // positionOffset runs from 0 to 1 between the page at position and the next one.
        this.tab.updateIndicator(position, positionOffset);
        if (this.tab.pageListener != null) {
            this.tab.pageListener.onPageScrolled(position, positionOffset, positionOffsetPixels);
        }
    }

    public void onPageSelected(int position) {
        System.out.println("onPageSelected:"+position);
        this.tab.selectedPosition = position;
        this.tab.updateHighlight(position);
        if (this.tab.pageListener != null) {
            this.tab.pageListener.onPageSelected(position);
        }
    }
}
