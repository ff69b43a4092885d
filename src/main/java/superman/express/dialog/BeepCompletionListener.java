package superman.express.dialog;

import android.media.MediaPlayer;

/**
 * Rewinds the scanner's beep once played, so it can play again.
 */
class BeepCompletionListener implements MediaPlayer.OnCompletionListener {
	final ScannerDialog dialog;

	BeepCompletionListener(ScannerDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onCompletion(MediaPlayer mediaPlayer) {
		// Rewinds to the start so the next play gives the whole beep.
		mediaPlayer.seekTo(0);
	}
}
