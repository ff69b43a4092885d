/*
 * Barcode-scanning dialog built on the zxing camera classes. It opens the camera driver on its
 * preview surface and creates a DecodeHandler. When handleDecode receives a result, it beeps,
 * vibrates, passes the text to a ScanResultListener and dismisses the dialog. The camera opens in
 * onResume when the surface already exists, or otherwise in surfaceCreated, and hasSurface records
 * which case applies. onPause stops the decode handler and closes the driver, so each resume opens
 * the camera again. getInstance reuses one instance and replaces its listener on each call.
 */
package superman.express.dialog;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.graphics.Bitmap;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Vibrator;
import android.support.v4.app.DialogFragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Toast;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;
import com.umeng.analytics.MobclickAgent;
import com.zxing.camera.CameraManager;
import com.zxing.decoding.CaptureActivityHandler;
import com.zxing.decoding.InactivityTimer;
import com.zxing.view.ViewfinderView;

import java.io.IOException;
import java.util.Vector;

import superman.express.activity.R;
import superman.express.util.AppUtil;

public class ScannerDialog extends DialogFragment implements SurfaceHolder.Callback, CaptureActivityHandler.Host {

    private static ScannerDialog instance;

    private final String tag = "ScannerDialog";

    private View rootView;

    /**
     * Set true in surfaceCreated and false in surfaceDestroyed and onCreateView. It decides
     * whether onResume opens the camera itself.
     */
    private boolean hasSurface;

    private ViewfinderView viewfinder;

    private Vector<BarcodeFormat> decodeFormats;

    private String characterSet;

    private InactivityTimer inactivityTimer;

    private boolean vibrate;

    private boolean playBeep;

    private SurfaceView surfaceView;

    private MediaPlayer mediaPlayer;

    private DecodeHandler decodeHandler;

    private ScanResultListener listener;

    private final MediaPlayer.OnCompletionListener beepListener = new BeepCompletionListener( this );

    public ScannerDialog() {
    }

    public static ScannerDialog getInstance( ScanResultListener listener ) {
        if ( null == instance ) {
            instance = new ScannerDialog();
        }
        instance.listener = listener;
        return instance;
    }

    private void initCamera( SurfaceHolder surfaceHolder ) {
        try {
            // CameraManager.init runs in onCreate, before onResume or surfaceCreated can get here.
            CameraManager.get().openDriver( surfaceHolder );
        } catch ( IOException ioe ) {
            ioe.printStackTrace();
            return;
        } catch ( RuntimeException e ) {
            AppUtil.showLongToast( getActivity(), getString( R.string.camera_warning ) );
            e.printStackTrace();
            return;
        }
        // onPause sets the handler to null, so each resume creates a fresh one here.
        if ( decodeHandler == null ) {
            decodeHandler = new DecodeHandler( this, decodeFormats, characterSet );
        }
    }

    @Override
    public void onCreate( Bundle savedInstanceState ) {
        super.onCreate( savedInstanceState );
        CameraManager.init( getActivity() );
    }

    private void initBeepSound() {
        // A player is built only when beeping is allowed and none exists. After onDestroy releases
        // it, the next resume builds a new one.
        if ( playBeep && mediaPlayer == null ) {
            // While the host activity is shown, its volume keys adjust the music stream that the
            // beep plays on.
            getActivity().setVolumeControlStream( AudioManager.STREAM_MUSIC );
            mediaPlayer = new MediaPlayer();
            mediaPlayer.setAudioStreamType( AudioManager.STREAM_MUSIC );
            mediaPlayer.setOnCompletionListener( beepListener );

            AssetFileDescriptor file = getResources()
                    .openRawResourceFd( R.raw.beep );
            try {
                mediaPlayer.setDataSource( file.getFileDescriptor(),
                        file.getStartOffset(), file.getLength() );
                file.close();
                // The beep plays at 0.10, a tenth of the stream volume.
                mediaPlayer.setVolume( 0.10f, 0.10f );
                mediaPlayer.prepare();
            }
            catch ( IOException e ) {
                // A null player makes playBeepAndVibrate skip the sound.
                mediaPlayer = null;
            }
        }
    }

    @Override
    public View onCreateView( LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState ) {
        getDialog().requestWindowFeature( Window.FEATURE_NO_TITLE );
        rootView = View.inflate( getActivity(), R.layout.dialog_scanner, null );
        viewfinder = (ViewfinderView) rootView.findViewById( R.id.viewfinder_view );
        surfaceView = (SurfaceView) rootView.findViewById( R.id.preview_view );
        // A fresh layout means a fresh surface, so the camera must wait for surfaceCreated.
        hasSurface = false;
        inactivityTimer = new InactivityTimer( getActivity() );
        return rootView;
    }

    @Override
    public void onDestroy() {
        inactivityTimer.shutdown();
        if ( mediaPlayer != null ) {
            mediaPlayer.release();
            // the reused dialog makes a new player when it shows again
            mediaPlayer = null;
        }
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd( tag );
        MobclickAgent.onPause( getActivity() );

        if ( decodeHandler != null ) {
            // The decode handler stops before the driver closes.
            decodeHandler.quitSynchronously();
            decodeHandler = null;
        }
        CameraManager.get().closeDriver();
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart( tag );
        MobclickAgent.onResume( getActivity() );
        
    	WindowManager.LayoutParams layoutParams = getDialog().getWindow().getAttributes();  
    	// A dimAmount of 0 leaves the content behind the dialog undimmed.
    	layoutParams.dimAmount = 0f;
    	getDialog().getWindow().setAttributes(layoutParams);
        SurfaceHolder surfaceHolder = surfaceView.getHolder();
        if ( hasSurface ) {
            // The activity was paused but not stopped, so the surface still
            // exists. Therefore
            // surfaceCreated() won't be called, so init the camera here.
            initCamera( surfaceHolder );
        } else {
            // Install the callback and wait for surfaceCreated() to init the
            // camera.
            surfaceHolder.addCallback( this );
            surfaceHolder.setType( SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS );
        }
        // Nothing else in this class assigns these two fields, so DecodeHandler always receives
        // null for both.
        decodeFormats = null;
        characterSet = null;

        playBeep = true;
        AudioManager audioService = (AudioManager) getActivity().getSystemService(
                Context.AUDIO_SERVICE );
        // Silent and vibrate ringer modes turn the beep off.
        if ( audioService.getRingerMode() != AudioManager.RINGER_MODE_NORMAL ) {
            playBeep = false;
        }
        initBeepSound();
        // Vibration is turned back on at every resume.
        vibrate = true;
    }

    public void handleDecode( Result rawResult, Bitmap barcode ) {
        inactivityTimer.onActivity();
        playBeepAndVibrate();
        String result = rawResult.getText();
        // Empty text shows a failure toast and is not passed to the listener.
        if ( TextUtils.isEmpty( result ) ) {
            Toast.makeText( getActivity(), "Scan failed!", Toast.LENGTH_SHORT ).show();
        } else {
            if ( null != listener ) {
                listener.onScanResult( result );
            }
        }
        // The dialog closes whether or not the scan produced text.
        this.dismiss();
    }

    public ViewfinderView getViewfinder() {
        return viewfinder;
    }

    public Handler getHandler() {
        return decodeHandler;
    }

    public void drawViewfinder() {
        viewfinder.drawViewfinder();
    }

    @Override
    public void surfaceChanged( SurfaceHolder holder, int format, int width, int height ) {

    }

    @Override
    public void surfaceCreated( SurfaceHolder holder ) {
        try {
            // The guard stops a repeated surfaceCreated from opening the camera a second time.
            if ( !hasSurface ) {
                hasSurface = true;
                initCamera( holder );
            }
        } catch ( Exception e ) {
            e.printStackTrace();
        }
    }

    @Override
    public void surfaceDestroyed( SurfaceHolder holder ) {
        // After the surface is gone, the next resume waits for surfaceCreated before opening the
        // camera.
        hasSurface = false;
    }

    /**
     * Plays beep sound and vibrates the device.
     */
    private void playBeepAndVibrate() {
        if ( playBeep && mediaPlayer != null ) {
            mediaPlayer.start();
        }
        if ( vibrate ) {
            Vibrator vibrator = (Vibrator) getActivity().getSystemService( Context.VIBRATOR_SERVICE );
            // The device vibrates for 200 ms.
            vibrator.vibrate( 200 );
        }
    }
}
