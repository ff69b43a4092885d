package superman.express.callback2;

/**
 * Single callback carrying the access token string back to the caller.
 */
public interface ResultCallback {
	void onResult(String access_token);
}
