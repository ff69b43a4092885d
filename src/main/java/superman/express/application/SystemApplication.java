package superman.express.application;

import android.app.Application;
import android.content.Context;

import cn.jpush.android.api.JPushInterface;

import com.baidu.mapapi.SDKInitializer;
import com.d.a.a.a.b.c_2;
import com.d.a.b.g_2;
import com.d.a.b.h;
import com.d.a.b.j;
import com.iflytek.cloud.SpeechUtility;
import com.umeng.cache.b_2;

import superman.express.crash.CrashHandler;

public class SystemApplication extends Application {
	boolean debugMode = false;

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
		b_2.b(debugMode);
		b_2.a(false);
		b_2.c(this);

	}

	private void initImageLoader() {
		// 初始化图片加载配置
		h confige = new j(this).a(3).a().a(new c_2()).a(com.d.a.b.a.h.LIFO).b().c();
		g_2.a().a(confige);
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
