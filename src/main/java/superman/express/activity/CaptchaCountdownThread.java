/*
 * Background thread that counts a captcha wait down for either the login or the register screen,
 * sending the remaining seconds once a second to that screen's countdownHandler. Each constructor
 * sets exactly one of activity and register, and register being null selects the login screen.
 * isCounting reads that screen's own flag, so the loop also stops early once the screen reports
 * that counting is over.
 */
package superman.express.activity;

import superman.express.util.FinalStaticValues;

class CaptchaCountdownThread extends Thread {

	final LoginActivity activity;

	private final RegisterActivity register;
	
	CaptchaCountdownThread(LoginActivity activity) {
		super();
		this.activity = activity;
		this.register = null;
	}

	/** The older register screen counts while it may not send another code. */
	CaptchaCountdownThread(RegisterActivity register) {
		super();
		this.activity = null;
		this.register = register;
		// Clearing the flag here makes isCounting true before run starts, so the loop's first
		// check passes.
		register.canSendCaptcha = false;
	}

	private boolean isCounting() {
		return register == null ? activity.isCounting : !register.canSendCaptcha;
	}

	/**
	 * 验证码获取的倒计时
	 */
	@Override
	public void run() {
		super.run();

		int seconds = FinalStaticValues.CAPTCHA_PERIOD;
		// The count ends after 0 is sent. For example, with a period of 3 it sends 3, 2, 1, 0,
		// sleeping a second after each, so the last message comes about three seconds in.
		while (seconds >= 0 && isCounting()) {
			(register == null ? activity.countdownHandler : register.countdownHandler).sendEmptyMessage(seconds--);
			try {
				Thread.sleep(1000);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

	}
}
