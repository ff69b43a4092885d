/*
 * Replacement of the scanner's decoding (app-embedded code that is not in the tree): a background
 * thread reads the camera's frames and decodes them with ZXing until a code is found, which is
 * handed to the host on the main thread.
 */
package com.zxing.decoding;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.NotFoundException;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;
import com.zxing.camera.CameraManager;

import java.util.EnumMap;
import java.util.Map;
import java.util.Vector;

public class CaptureActivityHandler extends Handler {

	/** Who is told of a decoded code. */
	public interface Host {
		void handleDecode(Result result, Bitmap barcode);
	}

	private final Thread decoder;
	private volatile boolean running = true;

	public CaptureActivityHandler(final Host host, Vector<BarcodeFormat> formats, String characterSet) {
		super(Looper.getMainLooper());
		final MultiFormatReader reader = new MultiFormatReader();
		Map<DecodeHintType, Object> hints = new EnumMap<DecodeHintType, Object>(DecodeHintType.class);
		if (formats != null && !formats.isEmpty()) {
			hints.put(DecodeHintType.POSSIBLE_FORMATS, formats);
		}
		if (characterSet != null) {
			hints.put(DecodeHintType.CHARACTER_SET, characterSet);
		}
		hints.put(DecodeHintType.TRY_HARDER, Boolean.TRUE);
		reader.setHints(hints);
		decoder = new Thread(new Runnable() {
			@Override
			public void run() {
				while (running) {
					CameraManager camera = CameraManager.get();
					final Bitmap frame = camera == null ? null : camera.getFrame();
					if (frame == null) {
						return;
					}
					int[] pixels = new int[frame.getWidth() * frame.getHeight()];
					frame.getPixels(pixels, 0, frame.getWidth(), 0, 0, frame.getWidth(), frame.getHeight());
					try {
						final Result result = reader.decodeWithState(new BinaryBitmap(new HybridBinarizer(
								new RGBLuminanceSource(frame.getWidth(), frame.getHeight(), pixels))));
						post(new Runnable() {
							@Override
							public void run() {
								if (running) {
									running = false;
									host.handleDecode(result, frame);
								}
							}
						});
						return;
					} catch (NotFoundException e) {
						try {
							Thread.sleep(200);
						} catch (InterruptedException ie) {
							return;
						}
					}
				}
			}
		}, "decode");
		decoder.start();
	}

	public void quitSynchronously() {
		running = false;
		decoder.interrupt();
		try {
			decoder.join(500);
		} catch (InterruptedException e) {
			Thread.currentThread().interrupt();
		}
		removeCallbacksAndMessages(null);
	}
}
