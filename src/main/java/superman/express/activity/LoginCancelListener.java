/*
 * Cancel click handler that opens the main screen through goToMain and then finishes the login
 * screen.
 */
package superman.express.activity;

import android.view.View;

class LoginCancelListener implements View.OnClickListener {
	final LoginActivity activity;

	LoginCancelListener(LoginActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.goToMain();
		activity.finish();
	}
}
