package superman.express.activity;

class CaptchaCountdownThread extends Thread {

	final LoginActivity activity;
	
	CaptchaCountdownThread(LoginActivity activity) {
		super();
		this.activity = activity;
	}

	/**
	 * 验证码获取的倒计时
	 */
	@Override
	public void run() {
		super.run();

		int seconds = 60;
		while (seconds >= 0 && activity.isCounting) {
			activity.countdownHandler.sendEmptyMessage(seconds--);
			try {
				Thread.sleep(1000);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

	}
}
