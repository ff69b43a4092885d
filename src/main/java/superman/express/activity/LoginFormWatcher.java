/*
 * Watcher for the login form. It enables registerButton only when the phone passes
 * AppUtil.isPhoneNumber and the code passes AppUtil.isFourDigits.
 */
package superman.express.activity;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

import superman.express.util.AppUtil;

class LoginFormWatcher implements TextWatcher {
	final LoginActivity activity;

	LoginFormWatcher(LoginActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void afterTextChanged(Editable arg0) {
		// Both fields are read on every change, whichever one changed, so the button always
		// reflects the whole form.
		String phone = activity.phoneEdit.getText().toString();
		String authcode = activity.authCodeEdit.getText().toString();
		// The empty checks run first. Because of short-circuit evaluation, the validators are only
		// reached with non-empty text.
		if (TextUtils.isEmpty(phone) || TextUtils.isEmpty(authcode) || !AppUtil.isPhoneNumber(phone) || !AppUtil.isFourDigits(authcode)) {
			activity.registerButton.setEnabled(false);
		} else {
			activity.registerButton.setEnabled(true);
		}
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {

	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {

	}
}
