/*
 * Collects a feedback message and submits it off the UI thread. onCreate sets the layout, builds
 * the views and binds the submit listener. A tap on submit checks that the text is not empty,
 * shows a progress dialog and starts a background thread with ReviewSubmitRunnable. Analytics page
 * tracking is opened in onResume and closed in onPause.
 */
package superman.express.activity;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.umeng.analytics.MobclickAgent;

import superman.express.util.ProgressDialogHelper;
import superman.express.view.TitleBar;

// 意见反馈
public class ReviewActivity extends Activity implements View.OnClickListener {
	
	EditText contentEdit;
	private Button submitButton;
	private TitleBar titleBar;
	// UI handler
	Handler handler = new ReviewHandler(this);
	
	ProgressDialogHelper loadingDialog;
	
	private final String tag = "ReviewActivity";

	/**
	 * Must run after setContentView, since the lookups need the inflated layout; the loading
	 * dialog is built here so it exists before any click.
	 */
	void initViews() {
		
		loadingDialog = new ProgressDialogHelper(this);
		
		contentEdit = (EditText) findViewById(R.id.etReviewContext);
		submitButton = (Button) findViewById(R.id.btSubmitReview);
		titleBar = new TitleBar(this);
		titleBar.setTitle("意见反馈");
		titleBar.setLeftButton(R.drawable.icon_back, new ReviewBackClickListener(this));
	}

	void bindListeners() {
		submitButton.setOnClickListener(this);
	}
	
	@Override
	public void onClick(View v) {
		// Ids are compared, so only the submit button triggers a submit.
		if (submitButton.getId() == v.getId()) {
			// The text is not trimmed, so only a truly empty field is rejected; a message of
			// spaces alone is sent.
			if (TextUtils.isEmpty(contentEdit.getText().toString())) {
				contentEdit.setError("请输入内容");
				return;
			}
			loadingDialog.show("提交中...");
			// The submit work runs on a new thread so the UI thread is not blocked while the
			// dialog is showing.
			new Thread(new ReviewSubmitRunnable(this)).start();
		}
	}

	/** Called when the activity is first created. */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_review);
		
		initViews();
		bindListeners();
	}
	
	@Override
	protected void onDestroy() {
		// Pending handler messages are dropped, and the handler ignores a result that comes after
		// the screen was left, so a late submit result cannot touch this destroyed activity.
		if (handler != null) {
			handler.removeCallbacksAndMessages(null);
		}
		super.onDestroy();
	}
	
	@Override
	protected void onPause() {
		super.onPause();
		// Page end is logged before the session pause, mirroring the start order in onResume.
		MobclickAgent.onPageEnd(tag);
		MobclickAgent.onPause(this);
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onPageStart(tag);
		MobclickAgent.onResume(this);
	}
	
}
