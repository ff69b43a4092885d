/*
 * Click listener for one coupon row. It hands the coupon it was built with to the adapter's
 * CouponCallback, read at click time, and does nothing while no callback is set.
 */
package superman.express.adapter;

import android.view.View;

import superman.express.beans.Coupon;

/**
 * 此类专为CouponAdapter服务,没有访问权限修饰符.
 */
class CouponClickListener implements View.OnClickListener {
	final CouponAdapter adapter;
	// 优惠券
	private final Coupon coupon;

	/**
	 * 构造函数,初始化成员变量
	 * 
	 * @param adapter
	 *            优惠券列表适配器
	 * @param coupon
	 *            优惠券
	 */
	CouponClickListener(CouponAdapter adapter, Coupon coupon) {
		this.adapter = adapter;
		this.coupon = coupon;
	}

	/**
	 * 回调优惠券处理方法
	 */
	public void onClick(View v) {
		if (adapter.listener != null) {
			adapter.listener.handleCoupon(coupon);
		}
	}

}
