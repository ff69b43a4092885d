/*
 * Shows a form pre-filled with an address passed in the launching intent and saves it as a
 * favorite in the background. Tapping the save button checks that the user is logged in, shows a
 * cancelable loading dialog and starts SaveFavoriteRunnable on a new thread built with this
 * activity. The package-private fields and FavoriteHandler let same-package helpers reach this
 * screen's state. onCreate must call initViews before bindListeners, and onDestroy clears work
 * queued on the handler.
 */
package superman.express.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.umeng.analytics.MobclickAgent;

import superman.express.preferences.UserStore;
import superman.express.util.AppUtil;
import superman.express.util.ProgressDialogHelper;
import superman.express.view.TitleBar;

public class FavoriteActivity extends Activity implements View.OnClickListener {

	// 常量
	/** 统计页面名称 */
	private final String pageName = "FavoriteActivity";
	/**
	 * Filled from the "origin" extra in onCreate.
	 */
	String origin;

	// 组件
	/** 保存按钮 */
	private Button favoriteButton;
	/** 标题 */
	private TitleBar titleBar;
	/** 地址 */
	private EditText locationEdit;
	/** 详细地址 */
	EditText detailsEdit;
	/** 等待加载对话框 */
	ProgressDialogHelper loadingDialog;

	// 数据
	String sendLocation;
	String contactName;

	// 其它对象
	Handler handler = new FavoriteHandler(this);

	/** 初始化视图 */
	void initViews() {
		// findViewById only finds these views after setContentView, so this must run after it in
		// onCreate.
		this.loadingDialog = new ProgressDialogHelper(this);
		this.locationEdit = ((EditText) findViewById(R.id.etLocation));
		this.detailsEdit = ((EditText) findViewById(R.id.etDetails));
		this.favoriteButton = ((Button) findViewById(R.id.btAddFavorite));
		this.titleBar = new TitleBar(this);
		this.titleBar.setTitle("常用地址");
		this.titleBar.setLeftButton(R.drawable.icon_back, new FavoriteCloseListener(this));
	}

	/** 绑定事件 */
	void bindListeners() {
		this.favoriteButton.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		// The activity is the click listener, so the view id decides whether the tap was on the
		// save button.
		if (this.favoriteButton.getId() == v.getId()) {
			// Only logged-in users start a save request; otherwise a toast is shown and no thread
			// starts.
			if (UserStore.getUser().isLogin()) {
				// 显示加载框
				this.loadingDialog.showCancelable("加载中...", true);

				// 保存常用地址请求线程
				Thread thread = new Thread(new SaveFavoriteRunnable(this));
				// Each qualifying tap starts its own thread; the second argument to showCancelable
				// (true) lets the user dismiss the dialog while it runs.
				thread.start();
			} else {
				AppUtil.showShortToast(this, "请先登录");
			}
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_favorite2);

		// initViews assigns favoriteButton, which bindListeners needs, so the order matters.
		initViews();
		bindListeners();

		// 获取intent传递的参数
		Intent intent = this.getIntent();
		// getExtras() is used without a null check, so callers must start this screen with a
		// bundle carrying "sendLocation" and "origin".
		Bundle bundle = intent.getExtras();
		sendLocation = bundle.getString("sendLocation");
		origin = bundle.getString("origin");

		// 填入地址
		locationEdit.setText(sendLocation);

	}

	@Override
	protected void onDestroy() {
		// 移除还没执行的任务
		if (this.handler != null) {
			// Passing null removes every pending callback and message on this handler, so nothing
			// queued runs against a destroyed activity.
			this.handler.removeCallbacksAndMessages(null);
		}

		super.onDestroy();
	}

	@Override
	protected void onPause() {
		super.onPause();

		// Pairs with onPageStart and onResume in onResume, so each visible period is counted once.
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
