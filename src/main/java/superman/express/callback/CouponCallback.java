/*
 * Callback that hands one Coupon result back to its caller.
 */
package superman.express.callback;

import superman.express.beans.Coupon;

public interface CouponCallback {
	public void handleCoupon(Coupon coupon);
}
