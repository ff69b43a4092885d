/*
 * Runs a camera barcode scanner and hands the decoded text back to the calling screen as the
 * "result" extra. The camera opens only once a preview surface exists. onResume either opens it
 * directly, when hasSurface is still true, or registers this activity as the surface callback so
 * that surfaceCreated opens it. initCamera creates the CaptureActivityHandler, which drives
 * decoding and ends up in handleDecode. onPause quits that handler and closes the camera, so each
 * resume builds a fresh handler. Beep and vibration feedback are prepared on resume and fired once
 * per decode.
 */
package superman.express.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.res.AssetFileDescriptor;
import android.graphics.Bitmap;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Vibrator;
import android.text.TextUtils;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.widget.Toast;

import com.umeng.analytics.MobclickAgent;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;
import com.zxing.camera.CameraManager;
import com.zxing.decoding.CaptureActivityHandler;
import com.zxing.decoding.InactivityTimer;
import com.zxing.view.ViewfinderView;

import java.io.IOException;
import java.util.Vector;

import superman.express.R;
import superman.express.view.TitleBar;

/**
 * 扫描单号界面
 * 
 * 
 */
public class MipcaActivityCapture extends Activity implements SurfaceHolder.Callback, CaptureActivityHandler.Host {
	private final String TAG = "MipcaActivityCapture";

	private CaptureActivityHandler handler;
	private ViewfinderView viewfinderView;
	private TitleBar titleBar;
	/**
	 * True from surfaceCreated until surfaceDestroyed. onResume reads it to decide whether
	 * surfaceCreated will still arrive or the camera must be opened directly.
	 */
	private boolean hasSurface;
	/**
	 * Both this and characterSet are reset to null on every resume and passed unchanged to the new
	 * CaptureActivityHandler.
	 */
	private Vector<BarcodeFormat> decodeFormats;
	private String characterSet;
	private InactivityTimer inactivityTimer;
	private MediaPlayer mediaPlayer;
	private boolean playBeep;
	private boolean vibrate;

	/** Called when the activity is first created. */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_capture);
		// 初始化相机管理器
		CameraManager.init(getApplication());

		viewfinderView = (ViewfinderView) findViewById(R.id.viewfinder_view);
		// 设置为扫描单号的方形窗口
		viewfinderView.setSquare(true);

		titleBar = new TitleBar(this);
		titleBar.setTitle("扫描单号");
		titleBar.setLeftButton(R.drawable.icon_back, new CaptureCloseListener(this));

		hasSurface = false;
		inactivityTimer = new InactivityTimer(this);
	}

	@Override
	protected void onDestroy() {
		inactivityTimer.shutdown();
		if (mediaPlayer != null) {
			mediaPlayer.release();
		}
		if (handler != null) {
			// Removes decode messages already queued for the handler, so none are processed after
			// the activity is gone.
			handler.removeCallbacksAndMessages(null);
		}
		super.onDestroy();
	}

	@Override
	protected void onPause() {
		super.onPause();

		MobclickAgent.onPageEnd(TAG);
		MobclickAgent.onPause(this);
		if (handler != null) {
			// 通知扫描处理器停止查找
			handler.quitSynchronously();
			// Clearing the field lets initCamera build a new handler on the next resume, since it
			// only creates one when the field is null.
			handler = null;
		}
		// 关闭摄像头
		CameraManager.get().closeDriver();
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onPageStart(TAG);
		MobclickAgent.onResume(this);

		SurfaceView surfaceView = (SurfaceView) findViewById(R.id.preview_view);
		SurfaceHolder surfaceHolder = surfaceView.getHolder();
		if (hasSurface) {
			// The activity was paused but not stopped, so the surface still
			// exists. Therefore
			// surfaceCreated() won't be called, so init the camera here.
			initCamera(surfaceHolder);
		} else {
			// 如果 SurfaceView 恢复,将回调 surfaceCreated()，在 surfaceCreated()中调用
			// initCamera()
			surfaceHolder.addCallback(this);
			// Older Android releases require this type for camera preview surfaces; newer ones set
			// it automatically.
			surfaceHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
		}
		decodeFormats = null;
		characterSet = null;

		// The beep is on only in normal ringer mode, so silent or vibrate mode turns it off for
		// this resume.
		playBeep = true;
		AudioManager audioService = (AudioManager) getSystemService(AUDIO_SERVICE);
		if (audioService.getRingerMode() != AudioManager.RINGER_MODE_NORMAL) {
			playBeep = false;
		}
		initBeepSound();
		// Vibration is always on, whatever the ringer mode.
		vibrate = true;
	}

	/**
	 * Handles the scan result and returns it to the caller.
	 */
	public void handleDecode(Result result, Bitmap barcode) {
		inactivityTimer.onActivity();
		playBeepSoundAndVibrate();
		String resultString = result.getText();
		// On empty text no result is set, so the caller gets the default RESULT_CANCELED.
		if (TextUtils.isEmpty(resultString)) {
			Toast.makeText(MipcaActivityCapture.this, "Scan failed!", Toast.LENGTH_SHORT).show();
		} else {
			Intent resultIntent = new Intent();
			Bundle bundle = new Bundle();
			bundle.putString("result", resultString);
			resultIntent.putExtras(bundle);
			this.setResult(RESULT_OK, resultIntent);
		}
		// Both branches finish the screen, so each launch returns at most one scan.
		MipcaActivityCapture.this.finish();
	}

	private void initCamera(SurfaceHolder surfaceHolder) {
		try {
			// An open failure is printed and the method returns without a handler, so the preview
			// stays idle and nothing is decoded.
			CameraManager.get().openDriver(surfaceHolder);
		} catch (IOException ioe) {
			ioe.printStackTrace();
			return;
		} catch (RuntimeException e) {
			e.printStackTrace();
			return;
		}

		// Guards against a second handler if the camera is opened again before onPause clears the
		// field.
		if (handler == null) {
			handler = new CaptureActivityHandler(MipcaActivityCapture.this, decodeFormats, characterSet);
		}
	}

	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
	}

	@Override
	public void surfaceCreated(SurfaceHolder holder) {
		try {
			// Only the first surfaceCreated for a surface opens the camera, which keeps it in step
			// with the direct open in onResume.
			if (!hasSurface) {
				hasSurface = true;
				initCamera(holder);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {
		// Clearing the flag makes the next onResume register for surfaceCreated instead of opening
		// the camera on a surface that is gone.
		hasSurface = false;
	}

	public ViewfinderView getViewfinderView() {
		return viewfinderView;
	}

	/**
	 * Returns null while paused, or when the camera failed to open.
	 */
	public Handler getHandler() {
		return handler;
	}

	public void drawViewfinder() {
		viewfinderView.drawViewfinder();
	}

	private void initBeepSound() {
		// The player is built at most once per activity and reused on later resumes. It is skipped
		// while the beep is off.
		if (playBeep && mediaPlayer == null) {
			// Play the beep on the music stream.
			setVolumeControlStream(AudioManager.STREAM_MUSIC);
			mediaPlayer = new MediaPlayer();
			mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
			mediaPlayer.setOnCompletionListener(beepListener);

			AssetFileDescriptor file = getResources().openRawResourceFd(R.raw.beep);
			try {
				// The caller may close the descriptor once setDataSource returns, which is why it
				// is closed right after.
				mediaPlayer.setDataSource(file.getFileDescriptor(), file.getStartOffset(), file.getLength());
				file.close();
				mediaPlayer.setVolume(0.10f, 0.10f);
				mediaPlayer.prepare();
			} catch (IOException e) {
				// A null player makes playBeepSoundAndVibrate skip the sound and only vibrate.
				mediaPlayer = null;
			}
		}
	}

	/**
	 * Length of one vibration in milliseconds.
	 */
	private static final long VIBRATE_DURATION = 200L;

	private void playBeepSoundAndVibrate() {
		// The player can be null here even with playBeep true, when preparing the sound failed.
		if (playBeep && mediaPlayer != null) {
			mediaPlayer.start();
		}
		if (vibrate) {
			Vibrator vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
			vibrator.vibrate(VIBRATE_DURATION);
		}
	}

	/**
	 * Called when the beep has finished playing.
	 */
	private final MediaPlayer.OnCompletionListener beepListener = new CaptureBeepListener(this);

}
