package superman.express.callback2;

/**
 * Single callback carrying a string result (the code read from an SMS) back to the caller.
 */
public interface ResultCallback {
	void onResult(String result);
}
