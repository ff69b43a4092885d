/*
 * Watcher for the phone field. It enables the get-code button only for a valid phone number, and
 * only while no countdown is running.
 */
package superman.express.activity;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

import superman.express.util.AppUtil;

class LoginPhoneWatcher implements TextWatcher {
	final LoginActivity activity;

	LoginPhoneWatcher(LoginActivity activity) {
		this.activity = activity;
	}

	@Override
	public void afterTextChanged(Editable arg0) {
		String phone = activity.phoneEdit.getText().toString();
		// Checking isCounting keeps edits to the phone number from re-enabling the button in the
		// middle of a countdown.
		if (TextUtils.isEmpty(phone) || !AppUtil.isPhoneNumber(phone)
				|| activity.isCounting) {
			activity.authCodeButton.setEnabled(false);
		} else {
			activity.authCodeButton.setEnabled(true);
		}
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {

	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {

	}

}
