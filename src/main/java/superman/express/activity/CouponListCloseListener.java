/*
 * Click handler that closes the coupon list by finishing CouponListActivity, without setting a
 * result itself.
 */
package superman.express.activity;

import android.view.View;

class CouponListCloseListener implements android.view.View.OnClickListener {
    final CouponListActivity activity;

    CouponListCloseListener(CouponListActivity activity) {
        this.activity = activity;
    }

    public void onClick(View view) {
        this.activity.finish();
    }
}
