/*
 * Rewinds a MediaPlayer to position 0 once it finishes, so the next start plays the sound from the
 * beginning.
 */
package superman.express.activity;

import android.media.MediaPlayer;

class CaptureBeepListener implements MediaPlayer.OnCompletionListener {
    final MipcaActivityCapture activity;
    
    CaptureBeepListener( MipcaActivityCapture activity )
    {
        super();
        this.activity = activity;
    }

    @Override
    public void onCompletion( MediaPlayer mediaPlayer )
    {
        mediaPlayer.seekTo( 0 );
    }
}
