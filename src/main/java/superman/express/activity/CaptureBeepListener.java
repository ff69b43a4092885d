package superman.express.activity;

import android.media.MediaPlayer;

class CaptureBeepListener implements MediaPlayer.OnCompletionListener {
    final MipcaActivityCapture activity;
    
    CaptureBeepListener( MipcaActivityCapture mipcaactivitycapture )
    {
        super();
        activity = mipcaactivitycapture;
    }

    @Override
    public void onCompletion( MediaPlayer mediaplayer )
    {
        // Rewinds the beep after it finishes so the next scan can play it again from the start.
        mediaplayer.seekTo( 0 );
    }
}
