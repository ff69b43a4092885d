/*
 * Receives speech recognition results from the recognizer dialog and passes each one to the
 * activity to append to its text. Errors are ignored.
 */
package superman.express.activity;

import com.iflytek.cloud.RecognizerResult;
import com.iflytek.cloud.SpeechError;
import com.iflytek.cloud.ui.RecognizerDialogListener;

class SendDetailVoiceListener implements RecognizerDialogListener {
    final SendDetailActivity activity;

    SendDetailVoiceListener(SendDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(RecognizerResult recognizerResult, boolean isLast) {
        // isLast is not checked, so every chunk, partial or last, is appended in arrival order.
        activity.appendRecognizedText(recognizerResult);
    }

    @Override
    public void onError(SpeechError speechError) {

    }
}
