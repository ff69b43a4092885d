/*
 * Signs a user in by phone number and a four-digit captcha. The "status" extra sets the context:
 * 1101 also carries an order, which submitOrder forwards after success, and 1102 makes the back
 * tap open the main screen. A captcha tap checks the phone and disables the captcha view. It then
 * starts a send thread and a countdown thread. A register tap re-validates both fields and starts
 * a register thread. The two handlers and the timer task are built with this activity.
 */
package superman.express.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnFocusChangeListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.Timer;

import superman.express.beans.Order;
import superman.express.preferences.UserStore;
import superman.express.util.AppUtil;
import superman.express.util.ProgressDialogHelper;
import superman.express.util.Util;
import superman.express.util.ActionAttr;

public class RegisterActivity extends Activity implements TextWatcher,
		OnClickListener, OnFocusChangeListener {
	private LinearLayout backLayout;
	EditText captchaEdit;
	TextView captchaView;
	private Button registerButton;
	EditText phoneEdit;
	int status;
	// may be null
	private Order order;
	private TextView agreementView;
	ProgressDialogHelper loading;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.register);
		initViews();
		initListeners();
		Bundle bundle = this.getIntent().getExtras();
		// getInt returns 0 when the key is absent. Only 1101 loads the order, so every other
		// status leaves order null.
		status = bundle.getInt("status");
		if (status == 1101) {
			this.order = (Order) bundle.getSerializable("order");
		} else if (status != 1100) {
		}
	}

	private void initViews() {
		loading = new ProgressDialogHelper(this);
		phoneEdit = (EditText) this.findViewById(R.id.etPhone);
		captchaEdit = (EditText) this.findViewById(R.id.etCaptcha);
		captchaView = (TextView) this.findViewById(R.id.tvCaptcha);
		// The captcha view starts tappable. The register button starts disabled until
		// afterTextChanged enables it.
		captchaView.setClickable(true);
		captchaView.setEnabled(true);
		registerButton = (Button) this.findViewById(R.id.btnRegister);
		backLayout = (LinearLayout) this.findViewById(R.id.registerBackLayout);
		this.registerButton.setClickable(false);
		this.registerButton.setEnabled(false);
		agreementView = (TextView) findViewById(R.id.tvAgreement);

	}

	private void initListeners() {
		this.phoneEdit.addTextChangedListener(this);
		this.captchaEdit.addTextChangedListener(this);
		this.captchaEdit.setOnFocusChangeListener(this);
		this.captchaView.setOnClickListener(this);
		this.registerButton.setOnClickListener(this);
		this.backLayout.setOnClickListener(this);
		this.agreementView.setOnClickListener(this);
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {
	}

	@Override
	public void afterTextChanged(Editable s) {
		// at least phone is nonempty and captcha's length >= 4
		if (this.phoneEdit.getText().toString().trim().equals("")
				|| this.captchaEdit.getText().toString().equals("")
				|| this.captchaEdit.getText().length() < 4) {
			this.registerButton.setEnabled(false);
		} else if (!this.phoneEdit.getText().toString().trim().equals("") // not empty
				&& !this.captchaEdit.getText().toString().equals("") // not
																		// empty
				&& this.captchaEdit.getText().length() == 4) {
			// length = 4
			this.registerButton.setEnabled(true);
		}
	}

	String phone;
	private final String tag = "RegisterActivity";
	boolean canSendCaptcha = true;

	@Override
	public void onClick(View v) {
		if (this.agreementView.getId() == v.getId()) {
			Intent intent = new Intent();
			intent.setClass(this, WebPageActivity.class);
			intent.putExtra("title", "服务协议");
			intent.putExtra("url",
					"http://www.courier-service.example/index.php/about/privacy");
			startActivity(intent);
		} else if (captchaView.getId() == v.getId()) {
			// Stored in the field, not a local, so the value is kept on the activity after this
			// call.
			phone = this.phoneEdit.getText().toString();
			if (phone.equals("") || !AppUtil.isPhoneNumber(phone)) {
				phoneEdit.setError("请输入正确手机号");
			} else {
				// The captcha view is disabled before the threads start so further taps cannot
				// send again. This method does not re-enable it.
				captchaView.setClickable(false);
				captchaView.setEnabled(false);
				loading.showCancelable("获取验证码...", true);
				Thread captchaThread = new CaptchaSendThread(this);
				captchaThread.start();
				Thread countdownThread = new CaptchaCountdownThread(this);
				countdownThread.start();
			}
		} else if (registerButton.getId() == v.getId()) {
			// This local shadows the phone field. The checks are repeated because the button's
			// state only proves the phone is non-blank.
			String phone = this.phoneEdit.getText().toString();
			String captcha = this.captchaEdit.getText().toString();
			if (phone.equals("") || !AppUtil.isPhoneNumber(phone)) {
				this.phoneEdit.setError("请输入正确手机号");
			} else if (captcha.equals("") || !AppUtil.isFourDigits(captcha)) {
				this.captchaEdit.setError("请输入正确4位数字验证码");
			} else {
				Thread registerThread = new RegisterThread(this, phone, captcha);
				// The dialog is shown before the thread starts.
				loading.show("正在登陆...");
				registerThread.start();
			}
		} else if (this.backLayout.getId() == v.getId()) {
			// Only status 1102 opens the main screen before finishing. Other statuses just close
			// this screen.
			if (status == 1102) {
				goToMain();
			}
			finish();
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		Util.showDeepOrActivity(this);
		com.umeng.analytics.MobclickAgent.onPageStart("RegisterActivity");
		com.umeng.analytics.MobclickAgent.onResume(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		com.umeng.analytics.MobclickAgent.onPageEnd("RegisterActivity");
		com.umeng.analytics.MobclickAgent.onPause(this);
	}

	@Override
	public void onFocusChange(View v, boolean hasFocus) {
		// startTimer
		if (this.captchaEdit.getId() == v.getId() && hasFocus) {
			// Each focus gain creates a new Timer. The task runs once, about 500 ms later, on the
			// timer's own thread.
			new Timer().schedule(new CaptchaTimerTask(this), 500L);
		}
	}

	Handler countdownHandler = new RegisterCountdownHandler(this);
	Handler resultHandler = new RegisterResultHandler(this);

	final void goToMain() {
		Intent intent = new Intent();
		// CLEAR_TOP removes the activities above an existing main screen instance on the back
		// stack.
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		intent.setAction(ActionAttr.MAIN_ACTION);
		startActivity(intent);
	}

	final void submitOrder() {
		// Needs status 1101, so that order is non-null, and a user in UserStore. The order is
		// stamped with that user's uid, forwarded with status 1001, and this screen then finishes.
		order.setUid(UserStore.getUser().getUid());
		// SENDORDER_ACTION
		Intent intent = new Intent();
		Bundle bundle = new Bundle();
		bundle.putSerializable("order", order);
		bundle.putInt("status", 1001);
		intent.putExtras(bundle);
		intent.setAction(ActionAttr.SENDORDER_ACTION);
		startActivity(intent);
		// current activity has submit order, then finish
		finish();
	}
}
