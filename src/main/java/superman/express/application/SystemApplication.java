/*
 * Starts the app's process-wide services once, when Android creates the Application. onCreate
 * first saves the application context in a static field, so code without a Context of its own can
 * reach it. It then runs the init helpers in a fixed order: crash handling, push, analytics,
 * speech, maps and image loading.
 */
package superman.express.application;

import android.app.Application;
import android.content.Context;

import cn.jpush.android.api.JPushInterface;

import com.baidu.mapapi.SDKInitializer;
import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.iflytek.cloud.SpeechUtility;
import com.umeng.analytics.MobclickAgent;

import superman.express.crash.CrashHandler;

public class SystemApplication extends Application {
	/**
	 * Read by both the push and the analytics setup; false turns off their debug output.
	 */
	boolean debugMode = false;

	/**
	 * Null until onCreate runs, so getAppContext returns null before then.
	 */
	private static Context appContext;

	public static Context getAppContext() {
		return appContext;
	}

	private void initBaiduMap() {
		// 初始化百度地图SDK
		SDKInitializer.initialize(this);
	}

	private void initSpeech() {
		// 初始化语音识别
		SpeechUtility.createUtility(this, "appid=YOUR_APP_ID");
	}

	private void initStats() {
		// 初始化错误管理
		CrashHandler.getInstance().init();

	}

	private void initPush() {
		// 初始化推送
		JPushInterface.setDebugMode(debugMode);
		JPushInterface.init(getApplicationContext());
	}

	private void initUmeng() {
		// 初始化友盟统计
		MobclickAgent.setDebugMode(debugMode);
		MobclickAgent.openActivityDurationTrack(false);
		MobclickAgent.updateOnlineConfig(this);

	}

	private void initImageLoader() {
		// 初始化图片加载配置
		ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(this).threadPriority(3).denyCacheImageMultipleSizesInMemory().diskCacheFileNameGenerator(new Md5FileNameGenerator()).tasksProcessingOrder(QueueProcessingType.LIFO).writeDebugLogs().build();
		ImageLoader.getInstance().init(config);
	}

	@Override
	public void onCreate() {
		super.onCreate();
		appContext = getApplicationContext();
		initStats();
		initPush();
		initUmeng();
		initSpeech();
		initBaiduMap();
		initImageLoader();

	}

}
