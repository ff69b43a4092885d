package superman.express.activity;

import superman.express.api.UserApi;

/**
 * Logs the phone in with its code off the main thread.
 */
class RegisterThread extends Thread {
	final RegisterActivity activity;
	private final String phone;
	private final String captcha;

	RegisterThread(RegisterActivity activity, String phone, String captcha) {
		this.activity = activity;
		this.phone = phone;
		this.captcha = captcha;
	}

	@Override
	public void run() {
		// false picks the /login path, not /login_confirm; the returned status code becomes the
		// message's what.
		activity.resultHandler.sendEmptyMessage(UserApi.login(phone, captcha, false));
	}
}
