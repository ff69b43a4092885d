/*
 * Passes the scanner dialog, the accepted barcode formats and the character set unchanged to the
 * library capture handler, adding no behaviour of its own.
 */
package superman.express.dialog;

import com.google.zxing.BarcodeFormat;
import com.zxing.decoding.CaptureActivityHandler;

import java.util.Vector;

/**
 * Decodes the camera's frames for ScannerDialog.
 */
class DecodeHandler extends CaptureActivityHandler {

	DecodeHandler(ScannerDialog dialog, Vector<BarcodeFormat> formats, String characterSet) {
		super(dialog, formats, characterSet);
	}
}
