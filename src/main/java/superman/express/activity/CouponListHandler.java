/*
 * Applies coupon list responses to CouponListActivity on the main thread. On a successful load it
 * stores the list and drops cash coupons the order amount cannot use. It then binds or refreshes
 * the adapter with a fresh selection callback, sets the switch and empty labels for the loaded
 * status, and shows or hides the empty layout. Other codes show a dialog or a toast. Every message
 * first ends the progress dialog and the pull refresh.
 */
package superman.express.activity;

import android.view.View;
import android.os.Handler;
import android.os.Message;

import java.util.Iterator;
import java.util.List;

import superman.express.adapter.CouponAdapter;
import superman.express.beans.Coupon;
import superman.express.util.AppUtil;
import superman.express.util.UpdateDialog;
import superman.express.util.StatusUtil;

class CouponListHandler extends Handler {
    final CouponListActivity activity;

    CouponListHandler(CouponListActivity activity) {
        super();
        this.activity = activity;
    }

    public void handleMessage(Message msg) {
        // progressDialog is cancelled without a null check, so it must exist before any message
        // arrives.
        this.activity.progressDialog.cancel();
        if (this.activity.couponList != null) {
            this.activity.couponList.stopRefresh();
        }
        switch (msg.what) {
            case 301:
                new UpdateDialog(this.activity).showLoginElsewhere();
                break;
            case 2600:
                this.activity.coupons = (List) msg.obj;
                // Filtering only runs when an order is attached and amount is not -1.
                if (!(this.activity.order == null || this.activity.amount == -1.0d)) {
                    Iterator<Coupon> iter = this.activity.coupons.iterator();
                    while (iter.hasNext()) {
                        Coupon coupon = iter.next();
                        // Example: with amount 8.0, a status-0 cash coupon with a minimum of 10 is
                        // removed. Removal goes through the iterator, so the list must be mutable.
                        if (coupon.getStatus() == 0 && "cash".equals(coupon.getType()) && this.activity.amount < coupon.getMin_use_value()) {
                            iter.remove();
                        }
                    }
                }
                // arg1 carries which list was loaded. Only 0 and 3 set the labels below; other
                // values leave them unchanged.
                this.activity.status = msg.arg1;
                if (this.activity.adapter == null) {
                    this.activity.adapter = new CouponAdapter(this.activity, this.activity.coupons);
                    this.activity.couponList.setAdapter(this.activity.adapter);
                } else {
                    this.activity.adapter.updateCoupons(this.activity.coupons);
                }
                // A new selection callback is attached on each load, replacing the previous one.
                this.activity.adapter.setListener(new CouponSelectListener(this));
                switch (this.activity.status) {
                    case 0:
                        if (this.activity.switchView != null) {
                            this.activity.switchView.setText("查看过期优惠券");
                        }
                        if (this.activity.emptyView != null) {
                            this.activity.emptyView.setText("没有可用优惠券");
                        }
                        break;
                    case 3:
                        if (this.activity.switchView != null) {
                            this.activity.switchView.setText("查看可用优惠券");
                        }
                        if (this.activity.emptyView != null) {
                            this.activity.emptyView.setText("没有过期优惠券");
                        }
                        break;
                    default:
                }
                if (this.activity.emptyLayout != null) {
                    if (this.activity.coupons == null || this.activity.coupons.size() == 0) {
                        this.activity.emptyLayout.setVisibility(View.VISIBLE);
                    } else {
                        this.activity.emptyLayout.setVisibility(View.GONE);
                    }
                }
                break;
            case 2601:
                AppUtil.showShortToast(this.activity, "获取优惠券列表失败");
                break;
            case StatusUtil.NetworkProblem:
                AppUtil.showShortToast(this.activity, this.activity.getString(R.string.alert_no_network));
                break;
            default:
        }
    }
}
