/*
 * One-shot layout callback for PagerTab. After the first layout pass it records the ViewPager's
 * current page and reports it as selected.
 */
package superman.express.view;

import android.view.ViewTreeObserver;

class TabGlobalLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    final PagerTab tab;

    TabGlobalLayoutListener(PagerTab tab) {
        this.tab = tab;
    }

    public void onGlobalLayout() {
        // Removed first so later layout passes do not repeat the report.
        this.tab.getViewTreeObserver().removeGlobalOnLayoutListener(this);
        this.tab.currentPosition = this.tab.viewPager.getCurrentItem();
        if (this.tab.pageListener != null) {
            this.tab.pageListener.onPageSelected(this.tab.currentPosition);
        }
    }
}
