/*
 * Caches the child views of one coupon row, found once in CouponAdapter.generateView, along with
 * the coupon that fillValues last bound to the row.
 */
package superman.express.adapter;

import android.widget.LinearLayout;
import android.widget.TextView;

import com.daimajia.swipe.SwipeLayout;

import superman.express.beans.Coupon;

class CouponViewHolder {
	SwipeLayout swipeLayout;
	LinearLayout menuLayout;
	LinearLayout backgroundLayout;
	Coupon coupon;
	TextView moneyView;
	TextView typeView;
	TextView indateView;
	TextView descriptionView;
	final CouponAdapter adapter;

	CouponViewHolder(CouponAdapter adapter) {
		this.adapter = adapter;
	}
}
