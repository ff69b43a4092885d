/*
 * Pull-to-refresh callback for the coupon list. It reloads coupons for the current status and
 * sends the reply to the activity's handler.
 */
package superman.express.activity;

import com.maxwin.view.XListView;

import superman.express.api.ApiClient;
import superman.express.util.AppUtil;
import superman.express.util.StatusUtil;

/**
 * 优惠券列表刷新回调
 */
class CouponRefreshListener implements XListView.IXListViewListener {
    final CouponListActivity activity;

    CouponRefreshListener(CouponListActivity activity) {
        this.activity = activity;
    }

    public void onLoadMore() {
    }

    public void onRefresh() {
        if (AppUtil.isNetworkAvailable(this.activity)) {
            // Without an order, every coupon of that status is requested; with an order, the
            // usable-coupon request is sent instead.
            if (this.activity.order == null) {
                ApiClient.getInstance().getCoupons(this.activity.handler, this.activity.status);
            } else {
                ApiClient.getInstance().getUsefulCoupons(this.activity.handler, this.activity.status);
            }
        } else {
            this.activity.handler.sendEmptyMessage(StatusUtil.NetworkProblem);
        }
    }
}
