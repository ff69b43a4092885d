package superman.express.dialog;

/**
 * Told when the user confirms a ConfirmetionDialog.
 */
public interface ConfirmListener {
	/**
	 * Takes no arguments: the listener must already know what was confirmed.
	 */
	void onConfirm();
}
