package superman.express.dialog;

/**
 * Receives the name entered in EditNameDialog.
 */
public interface NameCallback {
	/**
	 * The name arrives as plain text; check it for empty before use.
	 */
	void onNameEdited(String name);
}
