package superman.express.dialog;

/**
 * Receives the text of the code ScannerDialog decoded.
 */
public interface ScanResultListener {
	/**
	 * Gets the decoded text only, not the barcode format behind it.
	 */
	void onScanResult(String result);
}
