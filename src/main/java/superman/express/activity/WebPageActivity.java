/*
 * Screen that shows a web page in a WebView with JavaScript on. The page title comes from the
 * "title" extra and the address from the "url" extra; a missing title keeps the loading title, and
 * a missing url loads a fixed home address.
 */
package superman.express.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebSettings;
import android.webkit.WebView;

import superman.express.R;
import superman.express.view.TitleBar;

@SuppressLint("SetJavaScriptEnabled")
public class WebPageActivity extends Activity {
	private final String logTag = "WebPageActivity";
	WebView webView;
	private TitleBar titleBar;
	String pageTitle;
	String pageUrl;

	void initViews() {
		webView = (WebView) findViewById(R.id.wvWebPage);
		WebSettings settings = webView.getSettings();
		settings.setJavaScriptEnabled(true);
		titleBar = new TitleBar(this);
		titleBar.setTitle("闪闪加载中...");
		titleBar.setLeftButton(R.drawable.icon_back, new WebPageCloseListener(this));
	}

	void initData() {

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_webpage);

		// Views are set up before the extras are read, because setTitle below needs titleBar to
		// exist.
		initViews();
		initData();
		Intent i = getIntent();
		pageTitle = i.getStringExtra("title");
		pageUrl = i.getStringExtra("url");
		if (pageTitle != null) {
			titleBar.setTitle(pageTitle);
		}
		webView.loadUrl(pageUrl == null ? "http://www.express-app.example/" : pageUrl);
	}

	@Override
	protected void onPause() {
		super.onPause();
		com.umeng.analytics.MobclickAgent.onPageEnd(logTag); 
		// Pairs with onPageStart in onResume; both use logTag as the page name.
		com.umeng.analytics.MobclickAgent.onPause(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		com.umeng.analytics.MobclickAgent.onPageStart(logTag); 
		com.umeng.analytics.MobclickAgent.onResume(this); 
	}
}
