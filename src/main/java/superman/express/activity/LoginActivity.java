/*
 * Logs a user in by phone number and a four-digit SMS code. The code button checks the number,
 * disables itself, shows a dialog and runs AccountCheckThread. The login button checks both
 * fields, hides the keyboard, shows a dialog and runs LoginRequestThread. Replies reach the UI
 * through LoginCaptchaHandler and LoginResultHandler, and startCountdown runs
 * CaptchaCountdownThread. An SmsObserver on the SMS provider feeds LoginFieldFiller, and
 * LoginPhoneWatcher and LoginFormWatcher watch the fields. onDestroy clears both handlers and
 * unregisters the observer; back always goes to MainActivity.
 */
package superman.express.activity;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.umeng.analytics.MobclickAgent;

import java.util.Timer;

import superman.express.callback2.SmsObserver;
import superman.express.util.AppUtil;
import superman.express.util.ProgressDialogHelper;
import superman.express.view.TitleBar;

public class LoginActivity extends Activity implements View.OnClickListener,
		View.OnFocusChangeListener {

	// 常量
	/** 统计页面名称 */
	private final String pageName = "LoginActivity";

	// 组件
	/** 手机号 */
	EditText phoneEdit;
	/** 验证码 */
	EditText authCodeEdit;
	/** 获取验证码按钮 */
	Button authCodeButton;
	/** 登录按钮 */
	Button registerButton;
	/** 通知栏 */
	private TextView notificationText;
	/** 标题 */
	private TitleBar titleBar;
	/** 等待加载框 */
	ProgressDialogHelper loadingDialog;

	// 数据
	boolean isCounting = false;
	/**
	 * Set from the phone field only when a code is requested; the login branch reads the field
	 * again into a local of the same name.
	 */
	String phoneNumber;

	// 其它对象
	Handler countdownHandler = new LoginCaptchaHandler(this);
	Handler loginHandler = new LoginResultHandler(this);
	private SmsObserver smsObserver;

	/**
	 * The flag is set before the thread starts, so it is already true when CaptchaCountdownThread
	 * runs.
	 */
	final void startCountdown() {
		// 开始倒计时
		this.isCounting = true;
		Thread thread = new CaptchaCountdownThread(this);
		thread.start();
	}

	final void goToMain() {
		Intent intent = new Intent(this, MainActivity.class);
		// With CLEAR_TOP, an existing MainActivity in the task is brought forward and the
		// activities above it are removed.
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		LoginActivity.this.startActivity(intent);
	}

	private void initViews() {
		this.loadingDialog = new ProgressDialogHelper(this);
		this.phoneEdit = ((EditText) findViewById(R.id.registerPhoneNumber));
		this.authCodeEdit = ((EditText) findViewById(R.id.authcode));
		this.authCodeButton = ((Button) findViewById(R.id.getAuthCodeButton));
		this.registerButton = ((Button) findViewById(R.id.registerButton));
		this.notificationText = ((TextView) findViewById(R.id.notification));

		this.titleBar = new TitleBar(this);
		this.titleBar.setTitle("登录");
		this.titleBar.setLeftButton(R.drawable.icon_back, new LoginCancelListener(this));
	}

	private void bindListeners() {
		// Focusing the code field triggers the delayed keyboard in onFocusChange.
		this.authCodeEdit.setOnFocusChangeListener(this);
		this.authCodeButton.setOnClickListener(this);
		this.registerButton.setOnClickListener(this);
		this.notificationText.setOnClickListener(this);
		this.phoneEdit
				.addTextChangedListener(new LoginPhoneWatcher(this));
		this.authCodeEdit.addTextChangedListener(new LoginFormWatcher(this));

		// 注册短信监听器
		this.smsObserver = new SmsObserver(this, new Handler(),
				new LoginFieldFiller(this));
		// The observer watches the whole SMS tree, including descendants, until onDestroy.
		getContentResolver().registerContentObserver(
				Uri.parse("content://sms/"), true, smsObserver);
	}

	@Override
	public void onBackPressed() {
		// Back leads to the main screen instead of the previous one, then this activity finishes.
		this.goToMain();
		this.finish();
	}

	@Override
	public void onClick(View v) {

		// The notification text, code button and login button share this listener and are told
		// apart by view id.
		if (this.notificationText.getId() == v.getId()) {
			// 跳转到服务协议
			Intent intent = new Intent();
			intent.setClass(this, WebPageActivity.class);
			intent.putExtra("title", "服务协议");
			intent.putExtra("url", "http://www.app.example/index.php/about/privacy");
			this.startActivity(intent);
		} else if (this.authCodeButton.getId() == v.getId()) {

			// 获取验证码并倒计时

			// 校验手机号码
			this.phoneNumber = this.phoneEdit.getText().toString();
			// An empty number, or one rejected by isPhoneNumber, sets an error on the field, and
			// no request or dialog follows.
			if (TextUtils.isEmpty(this.phoneNumber)
					|| !AppUtil.isPhoneNumber(this.phoneNumber)) {
				this.phoneEdit.setError("请输入正确手机号");
			} else {
				// 手机号输入正确
				this.authCodeButton.setEnabled(false);// 验证码按钮不可用

				// 显示加载框
				this.loadingDialog.showCancelable("获取验证码...", true);

				Thread thread = new AccountCheckThread(this);
				thread.start();
			}
		} else if (this.registerButton.getId() == v.getId()) {
			// 登录
			String phoneNumber = this.phoneEdit.getText().toString();
			String authCode = this.authCodeEdit.getText().toString();

			// 校验手机号码
			if (TextUtils.isEmpty(phoneNumber)
					|| !AppUtil.isPhoneNumber(phoneNumber)) {
				this.phoneEdit.setError("请输入正确手机号");
			} else if (TextUtils.isEmpty(authCode)
					|| !AppUtil.isFourDigits(authCode)) {
				this.authCodeEdit.setError("请输入4位数字验证码");
			} else {
				// 如果手机号码和验证码正确

				// 隐藏键盘
				AppUtil.hideKeyboard(this);

				// 登录请求线程
				Thread thread = new LoginRequestThread(this, phoneNumber,
						authCode);

				// 显示加载框
				this.loadingDialog.show("正在登录...");
				thread.start();

			}
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		// initViews must run before bindListeners, which uses the views it assigns.
		setContentView(R.layout.activity_register2);

		initViews();
		bindListeners();
	}

	@Override
	protected void onDestroy() {

		// 移除还没执行的任务

		if (this.countdownHandler != null) {
			this.countdownHandler.removeCallbacksAndMessages(null);
		}

		if (this.loginHandler != null) {
			this.loginHandler.removeCallbacksAndMessages(null);
		}
		// Pairs with the registration in bindListeners; the observer is released before
		// super.onDestroy.
		getContentResolver().unregisterContentObserver(this.smsObserver);

		super.onDestroy();
	}

	@Override
	public void onFocusChange(View v, boolean hasFocus) {
		if (this.authCodeEdit.getId() == v.getId() && hasFocus) {
			// 延迟打开键盘显示
			Timer timer = new Timer();
			// Each time the code field gains focus, a new Timer runs ShowKeyboardTask once after
			// 500 ms on the Timer's own background thread.
			timer.schedule(new ShowKeyboardTask(this), 500);

		}

	}

	@Override
	protected void onPause() {
		super.onPause();

		MobclickAgent.onPageEnd(this.pageName);
		MobclickAgent.onPause(this);
	}

	@Override
	protected void onResume() {
		super.onResume();

		MobclickAgent.onPageStart(this.pageName);
		MobclickAgent.onResume(this);
	}
}
