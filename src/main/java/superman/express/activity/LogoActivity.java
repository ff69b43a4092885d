/*
 * Splash screen that starts background work and listens for SDK error broadcasts. onCreate
 * registers SDKReceiver for "permission check error" and "network error", then starts
 * LogoSettingsSaveThread through startDelay. It also starts LogoStartupTask on loadThread. Those
 * helpers, built with this activity, can use the package-private isStarted, isReady and
 * LogoHandler. onStop unregisters the receiver and finishes, so the splash never comes back from
 * the background.
 */
package superman.express.activity;

import android.app.Activity;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;

import cn.jpush.android.api.JPushInterface;

import com.umeng.analytics.MobclickAgent;

import superman.express.receiver.SDKReceiver;

public class LogoActivity extends Activity {

	// 常量
	/** 统计页面名称 */
	private final String pageName = "LogoActivity";

	// 自建对象
	/** 是否开始显示主页面 */
	boolean isStarted;
	/** 加载任务 */
	private Thread loadThread;
	/** SDK广播接收器 */
	private SDKReceiver sdkReceiver;
	/** 是否就绪 */
	boolean isReady = false;
	// 其它对象
	/** 延迟任务 */
	Handler handler = new LogoHandler(this);

	/** 启动 */
	private void startDelay() {
		Thread thread = new LogoSettingsSaveThread(this);
		thread.start();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);

		// Reset before either thread starts, so the helpers always see false at first.
		this.isStarted = false;

		setContentView(R.layout.activity_logo);

		// 设置广播接收器，接收SDK错误消息
		IntentFilter intentFilter = new IntentFilter();
		intentFilter.addAction("permission check error");
		intentFilter.addAction("network error");
		this.sdkReceiver = new SDKReceiver();
		// Registered here and unregistered in onStop; finish() there ends the instance, so each
		// registration is released once.
		registerReceiver(this.sdkReceiver, intentFilter);

		startDelay();

		this.loadThread = new Thread(new LogoStartupTask(this));
		this.loadThread.start();
	}

	@Override
	protected void onDestroy() {
		// 移除还没执行的任务
		if (this.handler != null) {
			// Drops any delayed LogoHandler work so it cannot run after the activity is destroyed.
			this.handler.removeCallbacksAndMessages(null);
		}
		super.onDestroy();
	}

	@Override
	protected void onPause() {
		super.onPause();

		MobclickAgent.onPageEnd(this.pageName);
		MobclickAgent.onPause(this);
		// JPushInterface pause and resume are paired with the MobclickAgent calls around each
		// visible period.
		JPushInterface.onPause(this);
	}

	@Override
	protected void onResume() {
		super.onResume();

		MobclickAgent.onPageStart(this.pageName);
		MobclickAgent.onResume(this);
		JPushInterface.onResume(this);
	}

	@Override
	protected void onStop() {
		super.onStop();
		unregisterReceiver(this.sdkReceiver);

		// 结束此界面
		this.finish();
	}
}
