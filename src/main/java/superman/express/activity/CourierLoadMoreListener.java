/*
 * Load-more callback for the courier comment list. When online, it requests the courier's comments
 * for the activity's current page. When offline, it posts the network-problem code to the same
 * handler. Refresh is ignored.
 */
package superman.express.activity;

import com.maxwin.view.XListView;

import superman.express.api.ApiClient;
import superman.express.util.AppUtil;
import superman.express.util.StatusUtil;

class CourierLoadMoreListener implements XListView.IXListViewListener {
    final CourierActivity activity;

    CourierLoadMoreListener(CourierActivity activity) {
        this.activity = activity;
    }

    public void onRefresh() {
    }

    public void onLoadMore() {
        if (AppUtil.isNetworkAvailable(this.activity)) {
            ApiClient.getInstance().getCourierAppraises(this.activity.handler, this.activity.courier.getCid(), this.activity.page);
        } else {
            this.activity.handler.sendEmptyMessage(StatusUtil.NetworkProblem);
        }
    }
}
