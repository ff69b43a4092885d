/*
 * Pager listener that loads data for a page only when that page becomes selected; scroll callbacks
 * are ignored.
 */
package superman.express.activity;

import superman.express.fragment.BaseFragment;

class ExpressPageChangeListener implements android.support.v4.view.ViewPager.OnPageChangeListener {
    final ExpressListActivity activity;

    ExpressPageChangeListener(ExpressListActivity activity) {
        this.activity = activity;
    }

    public void onPageScrollStateChanged(int state) {
    }

    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    // 切换到某页时加载该页的数据
    public void onPageSelected(int position) {
        // Guards against a missing list or a position past its end. For example, position 2 with
        // two fragments loads nothing.
        if (this.activity.fragments != null && this.activity.fragments.size() > position) {
            this.activity.fragments.get(position).loadData(null);
        }
    }
}
