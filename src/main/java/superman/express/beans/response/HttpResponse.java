package superman.express.beans.response;

/**
 * Envelope of the server's answers: errorCode 0 is success, 409 a stale captcha.
 */
public class HttpResponse {

	/**
	 * An int defaults to 0, so an answer lacking this field reads as success.
	 */
	private int errorCode;

	private String status;

	private String msg;

	public int getErrorCode() {
		return this.errorCode;
	}

	public String getStatus() {
		return this.status;
	}

	public String getMsg() {
		return this.msg;
	}
}
