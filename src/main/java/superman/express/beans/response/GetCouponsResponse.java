/*
 * Server answer that adds a coupon list to the errorCode, status and msg envelope.
 */
package superman.express.beans.response;

import java.util.List;

import superman.express.beans.Coupon;

public class GetCouponsResponse extends HttpResponse {

	private List<Coupon> coupons;

	public List<Coupon> getCoupons() {
		return this.coupons;
	}
}
