/*
 * Watches the amount field of the unfinished order screen and asks that fragment to recompute its
 * reminder after every change.
 */
package superman.express.fragment;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Refreshes the payment reminder as the amount changes.
 */
class MoneyTextWatcher implements TextWatcher {
	final UnfinishedOrderFragment fragment;

	MoneyTextWatcher(UnfinishedOrderFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}

	@Override
	public void afterTextChanged(Editable s) {
		// Only afterTextChanged acts, so the fragment reads the finished text.
		fragment.updateRemindText();
	}
}
