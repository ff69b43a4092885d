/*
 * Server answer that adds the initial couriers list to the common envelope.
 */
package superman.express.beans.response;

import java.util.List;

import superman.express.beans.Courier;

public class InitialCouriersResponse extends HttpResponse {

	private List<Courier> couriers;

	public List<Courier> getCouriers() {
		return this.couriers;
	}
}
