/*
 * Reads the tracking number, company id and company name from the starting intent, sets up the
 * title bar and the views, then starts a worker thread that is given this activity. The results
 * come back through the handler, and any that are still queued are dropped when the screen is
 * destroyed.
 */
package superman.express.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;

import superman.express.beans.TrackInfo;
import superman.express.view.TitleBar;

/**
 * 物流查询结果：the tracking records of one number at one company, and its state.
 */
public class QueryOrderResultActivity extends Activity {
	private final String TAG = "QueryOrderResultActivity";

	String trackNo;
	String companyId;
	ArrayList<TrackInfo> trackInfos;
	/** 物流状态 */
	String pendingText;
	/**
	 * Created along with the activity, so it is bound to the main thread's looper, and worker
	 * threads post their results to it.
	 */
	Handler handler = new QueryOrderResultHandler(this);
	View progressBar;
	ListView trackList;
	TextView statusView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_queryresult);
		Intent intent = getIntent();
		trackNo = intent.getStringExtra("track_no");
		companyId = intent.getStringExtra("companyId");
		TitleBar titleBar = new TitleBar(this);
		titleBar.setTitle(intent.getStringExtra("companyAllName"));
		titleBar.setLeftButton(R.drawable.icon_back, new QueryOrderResultBackListener(this));
		((TextView) findViewById(R.id.tv_trackno_queryresult_activity)).setText(trackNo);
		progressBar = findViewById(R.id.pb_queryresult_activity);
		trackList = (ListView) findViewById(R.id.lv_track_queryresult_activity);
		statusView = (TextView) findViewById(R.id.tv_status_queryresult_activity);
		// Started only after every view is found, so a fast reply never finds a view field still
		// unset.
		new QueryOrderResultThread(this).start();
	}

	@Override
	protected void onDestroy() {
		// Drops queued results so that none run against a destroyed screen; the thread itself is
		// not stopped.
		handler.removeCallbacksAndMessages(null);
		super.onDestroy();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Paired with onPause below, using the same TAG for page and session tracking.
		MobclickAgent.onPageStart(TAG);
		MobclickAgent.onResume(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd(TAG);
		MobclickAgent.onPause(this);
	}
}
