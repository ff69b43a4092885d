/*
 * Click handler for one PagerTab tab that switches the ViewPager to the page index captured at
 * construction.
 */
package superman.express.view;

import android.view.View;

class TabClickListener implements View.OnClickListener {
    final PagerTab tab;
    private final int position;

    TabClickListener(PagerTab tab, int position) {
        this.tab = tab;
        this.position = position;
    }

    public void onClick(View v) {
        this.tab.viewPager.setCurrentItem(this.position);
    }
}
