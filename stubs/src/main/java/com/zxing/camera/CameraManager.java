/*
 * Stand-in for the camera (a device): its preview frame is the image file named by the setting
 * superman.camera; without the setting the camera cannot be opened.
 */
package com.zxing.camera;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.SurfaceHolder;

import java.io.IOException;

public class CameraManager {

	private static CameraManager instance;

	private Bitmap frame;

	public static void init(Context context) {
		if (instance == null) {
			instance = new CameraManager();
		}
	}

	public static CameraManager get() {
		return instance;
	}

	public void openDriver(SurfaceHolder holder) throws IOException {
		String file = System.getProperty("superman.camera");
		if (file == null) {
			throw new RuntimeException("no camera");
		}
		frame = BitmapFactory.decodeFile(file);
		if (frame == null) {
			throw new IOException("cannot read " + file);
		}
	}

	public void closeDriver() {
		frame = null;
	}

	/** The current preview frame, or null while the camera is closed. */
	public Bitmap getFrame() {
		return frame;
	}
}
