/*
 * Settings screen with rows for review, about us, logout, update check and rating the app in the
 * store. onCreate finds the views, wires the title bar and the row clicks, then checks the server
 * version against the installed one. The update check runs NetworkCheckRunnable on a new thread
 * behind a cancelable loading dialog. The handler field is cleared in onDestroy so that nothing
 * queued on it runs after the screen is gone.
 */
package superman.express.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import superman.express.R;
import superman.express.beans.Version;
import superman.express.util.AppUtil;
import superman.express.util.ProgressDialogHelper;
import superman.express.view.TitleBar;

/**
 * 设置⻚面
 */
public class SettingActivity extends Activity implements View.OnClickListener {
	private final String logTag = "SettingActivity";
	private RelativeLayout reviewLayout;// 评价
	private RelativeLayout quitLayout;// 退出
	private RelativeLayout aboutUsLayout;// 关于我们
	private RelativeLayout updateLayout;
	private RelativeLayout commentLayout;// 评论

	private TextView versionText;
	private TitleBar titleBar;
	ProgressDialogHelper loadingDialog;

	/**
	 * Compares the server version with the installed version name, part by part, so "10" is
	 * after "9".
	 */
	private void compareVersionId() {
		// Version.vid is a static field, and when it is null no comparison is made.
		if (null != Version.vid) {
			if (AppUtil.compareVersions(Version.vid, AppUtil.getAppVersionName(this)) > 0) {
			}
		}
		
	}

	private void initViews() {
		loadingDialog = new ProgressDialogHelper(this);
		versionText = (TextView) findViewById(R.id.versionNumber);
		// The installed version name is shown with a "v" prefix, so a name such as 1.2 reads v1.2.
		versionText.setText("v" + AppUtil.getAppVersionName(this));
		reviewLayout = (RelativeLayout) findViewById(R.id.review);
		quitLayout = (RelativeLayout) findViewById(R.id.quit);
		aboutUsLayout = (RelativeLayout) findViewById(R.id.loAboutUs);
		updateLayout = (RelativeLayout) findViewById(R.id.rl_update_setting_acivity);
		commentLayout = (RelativeLayout) findViewById(R.id.rl_comment_setting_activity);
	}

	/**
	 * Must follow initViews, because it sets listeners on the row views found there.
	 */
	private void initTitleBarAndListeners() {
		titleBar = new TitleBar(this);
		titleBar.setTitle("设置");
		titleBar.setLeftButton(R.drawable.icon_back, new FinishClickListener(this));

		reviewLayout.setOnClickListener(this);
		quitLayout.setOnClickListener(this);
		aboutUsLayout.setOnClickListener(this);
		updateLayout.setOnClickListener(this);
		commentLayout.setOnClickListener(this);
	}
	
	/**
	 * Queued callbacks and messages are removed in onDestroy.
	 */
	Handler handler = new UpdateCheckHandler(this);

	@Override
	protected void onDestroy() {
		if (handler != null) {
			handler.removeCallbacksAndMessages(null);
		}
		super.onDestroy();
	}

	@Override
	public void onClick(View v) {
		if (reviewLayout.getId() == v.getId()) {
			Intent intent = new Intent();
			intent.setClass(SettingActivity.this, ReviewActivity.class);
			startActivity(intent);
		} else if (aboutUsLayout.getId() == v.getId()) {
			Intent intent = new Intent();
			intent.setClass(SettingActivity.this, AboutUsActivity.class);
			startActivity(intent);
		} else if (quitLayout.getId() == v.getId()) {
			CharSequence title = "确认退出登录？";
			// Logging out needs confirmation: the negative button uses NoOpDialogListener and the
			// positive button uses ExitDialogListener.
			new AlertDialog.Builder(SettingActivity.this).setTitle(title).setNegativeButton(R.string.cancel, new NoOpDialogListener(this)).setPositiveButton(R.string.ok, new ExitDialogListener(this)).show();
		} else if (updateLayout.getId() == v.getId()) {
			com.umeng.analytics.MobclickAgent.onEvent(this, "versionCheck");
			loadingDialog.showCancelable("加载中...", true);
			// The check runs off the main thread, and the dialog can be cancelled by the user
			// while it runs.
			new Thread(new NetworkCheckRunnable(this)).start();

		} else if (commentLayout.getId() == v.getId()) {
			// Opens this app's store page; without an app that handles market: links a toast says so.
			String str = "market://details?id=" + getPackageName();
			Intent localIntent = new Intent("android.intent.action.VIEW");
			localIntent.setData(Uri.parse(str));
			try {
				// ActivityNotFoundException is the only failure caught here.
				startActivity(localIntent);
			} catch (ActivityNotFoundException e) {
				AppUtil.showShortToast(this, "未找到应用市场");
			}
		}

	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_setting2);

		initViews();
		initTitleBarAndListeners();
		compareVersionId();
	}

	@Override
	protected void onPause() {
		super.onPause();
		com.umeng.analytics.MobclickAgent.onPageEnd(logTag);
		com.umeng.analytics.MobclickAgent.onPause(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		com.umeng.analytics.MobclickAgent.onPageStart(logTag);
		com.umeng.analytics.MobclickAgent.onResume(this);
	}

}
