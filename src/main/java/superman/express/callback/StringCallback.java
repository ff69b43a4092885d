/*
 * Callback that hands one String result back to its caller.
 */
package superman.express.callback;

public interface StringCallback {
	public void handleResult(String result);
}
