/*
 * After each edit, the counter view is set to the whole text's length rather than the size of the
 * change, so a paste or a multi-character delete still shows the right total.
 */
package superman.express.activity;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Shows how many characters the review holds.
 */
class CommentTextWatcher implements TextWatcher {
	final CommentActivity activity;

	CommentTextWatcher(CommentActivity activity) {
		this.activity = activity;
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}

	@Override
	public void afterTextChanged(Editable s) {
		activity.numberView.setText(String.valueOf(s.length()));
	}
}
