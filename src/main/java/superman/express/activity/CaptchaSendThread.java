package superman.express.activity;

import superman.express.api.UserApi;

/**
 * Asks the server to send a code to the phone entered on the register screen.
 */
class CaptchaSendThread extends Thread {
	final RegisterActivity activity;

	CaptchaSendThread(RegisterActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		// A true account check sends 400 and a false one 401; resultHandler decides what each
		// means.
		activity.resultHandler.sendEmptyMessage(UserApi.checkAccount(activity.phone) ? 400 : 401);
	}
}
