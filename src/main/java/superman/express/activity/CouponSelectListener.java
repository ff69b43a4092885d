/*
 * Coupon tap callback. Only when the list was opened for an order, it returns the chosen coupon
 * under the extra "coupon" with result 30000 and closes the list; otherwise taps do nothing.
 */
package superman.express.activity;

import android.content.Intent;

import superman.express.beans.Coupon;
import superman.express.callback.CouponCallback;

class CouponSelectListener implements CouponCallback {
    final CouponListHandler handler;

    CouponSelectListener(CouponListHandler handler) {
        this.handler = handler;
    }

    public void handleCoupon(Coupon coupon) {
        if (this.handler.activity.order != null) {
            Intent intent = new Intent();
            intent.putExtra("coupon", coupon);
            this.handler.activity.setResult(30000, intent);
            this.handler.activity.finish();
        }
    }
}
