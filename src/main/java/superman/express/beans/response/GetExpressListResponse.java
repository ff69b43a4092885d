/*
 * Server answer that adds a list of Express parcels to the common envelope.
 */
package superman.express.beans.response;

import java.util.List;

import superman.express.beans.Express;

public class GetExpressListResponse extends HttpResponse {

	private List<Express> list;

	public List<Express> getList() {
		return this.list;
	}
}
