/*
 * Tests parcel tracking through the screens: picking a company from the lettered list, scanning a
 * number with the capture screen, querying the test server, and the query history. A screen opened
 * for a result is first checked against the manifest, then built from the recorded intent, and its
 * result code and data are fed back to the query screen by hand with receiveResult. The company
 * list's letter index and search filter are also tested on their own, including after the screen
 * is stopped and resumed.
 */
package superman.express.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import superman.express.TestServer;
import superman.express.view.MyLetterListView;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class TrackingTest {

	@Before
	public void setUp() throws Exception {
		TestServer.start();
		System.setProperty("superman.location", "39.9087,116.3975");
	}

	@After
	public void tearDown() {
		// Clears the camera property after each test, so a label set for one scan cannot reach
		// another test.
		System.clearProperty("superman.camera");
	}

	/** Starts what an action for a result opens, checking the manifest sends the action there. */
	static <T extends Activity> T opened(ShadowActivity.IntentForResult started, Class<T> type) {
		// Resolving the intent through the package manager proves the manifest routes the action
		// to this activity, not only that the code names it.
		assertEquals(type.getName(), RuntimeEnvironment.getApplication().getPackageManager()
				.resolveActivity(started.intent, 0).activityInfo.name);
		return Robolectric.buildActivity(type, new Intent(started.intent)).setup().get();
	}

	static OrderQueryActivity openQuery() throws Exception {
		MainActivity main = MapTest.openMap(null);
		main.findViewById(R.id.queryOrder).performClick();
		return Robolectric.buildActivity(OrderQueryActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
	}

	static void pickCompany(OrderQueryActivity query, String search) {
		query.findViewById(R.id.llCompany).performClick();
		ShadowActivity.IntentForResult pick = shadowOf(query).getNextStartedActivityForResult();
		LetterListActivity companies = opened(pick, LetterListActivity.class);
		((TextView) companies.findViewById(R.id.etTitle)).setText(search);
		// Clicks row 0, the first company left after the search filter.
		companies.cityList.performItemClick(null, 0, 0);
		// Hands the picked company back to the query screen, as the system would on returning from
		// the list.
		shadowOf(query).receiveResult(pick.intent, shadowOf(companies).getResultCode(), shadowOf(companies).getResultIntent());
	}

	@Test
	public void aParcelIsTrackedByCompanyAndScannedNumberAndKeptInTheHistory() throws Exception {
		// Seeds the server with one tracking event for this company and number.
		TestServer.server.addTrack("shunfeng", "SF777000111", "北京顺义集散中心已发出", 0);
		OrderQueryActivity query = openQuery();
		pickCompany(query, "顺丰");
		assertEquals("顺丰速运", ((TextView) query.findViewById(R.id.tvCompany)).getText().toString());

		PayTest.label("SF777000111");
		query.findViewById(R.id.btnScan).performClick();
		ShadowActivity.IntentForResult scan = shadowOf(query).getNextStartedActivityForResult();
		MipcaActivityCapture capture = opened(scan, MipcaActivityCapture.class);
		SurfaceView preview = (SurfaceView) capture.findViewById(R.id.preview_view);
		// No real surface is ever created in the test, so each registered callback is told by hand
		// that the surface exists, which starts the capture. The screen then reads the label and
		// finishes with the number as its result.
		for (SurfaceHolder.Callback callback : shadowOf(preview).getFakeSurfaceHolder().getCallbacks()) {
			callback.surfaceCreated(preview.getHolder());
		}
		TestServer.await(() -> capture.isFinishing());
		shadowOf(query).receiveResult(scan.intent, shadowOf(capture).getResultCode(), shadowOf(capture).getResultIntent());
		assertEquals("SF777000111", ((TextView) query.findViewById(R.id.etTrackNumber)).getText().toString());

		query.findViewById(R.id.btnQuery).performClick();
		Intent show = new Intent(shadowOf(query).getNextStartedActivity());
		assertEquals(QueryOrderResultActivity.class.getName(),
				RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(show, 0).activityInfo.name);
		QueryOrderResultActivity result = Robolectric.buildActivity(QueryOrderResultActivity.class, show).setup().get();
		// The adapter is set only once the server's reply arrives.
		TestServer.await(() -> result.trackList.getAdapter() != null);
		assertEquals("北京顺义集散中心已发出", ((TextView) result.trackList.getAdapter().getView(0, null, result.trackList)
				.findViewById(R.id.orderMessageItem)).getText().toString());
		assertEquals("在途中", result.statusView.getText().toString());

		ListView history = (ListView) query.findViewById(R.id.lvHistory);
		// One entry is expected, from the single query made above.
		assertEquals(1, history.getAdapter().getCount());
		query.findViewById(R.id.llClearHistory).performClick();
		((AlertDialog) ShadowAlertDialog.getLatestAlertDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		// Lets the work posted by the dialog's confirm button run before the count is read.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(0, history.getAdapter().getCount());
		// A freshly opened query screen also shows no history, so the clearing reached storage and
		// not only the list on screen.
		assertEquals(0, openQuery().historyAdapter.getCount());
	}

	@Test
	public void theCompanyListIndexesByLetterAndFiltersAsYouType() throws Exception {
		ActivityController<LetterListActivity> shown = Robolectric.buildActivity(LetterListActivity.class).setup();
		LetterListActivity companies = shown.get();
		// All 10 companies are listed before any search.
		assertEquals(10, companies.cityList.getAdapter().getCount());
		MyLetterListView letters = (MyLetterListView) companies.findViewById(R.id.cityLetterListView);
		// "Y" is the 26th of 27 rows of the side bar
		float y = letters.getHeight() * 25.5f / 27;
		long t = SystemClock.uptimeMillis();
		letters.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, y, 0));
		assertEquals(View.VISIBLE, companies.overlay.getVisibility());
		assertEquals("Y", companies.overlay.getText().toString());
		// the first company of each letter, in the order of their sort letters E H Q S S T Y Y Z Z
		assertEquals(6, companies.alphaIndexer.get("Y").intValue());
		// With the sort letters E H Q S S T Y Y Z Z, the first "S" is at index 3 and the first "Y"
		// is at index 6.
		assertEquals(3, companies.alphaIndexer.get("S").intValue());

		((TextView) companies.findViewById(R.id.etTitle)).setText("中");
		assertEquals(1, companies.cityList.getAdapter().getCount());
		((TextView) companies.findViewById(R.id.etTitle)).setText("yun");
		// The search matches pinyin as well as Chinese characters; either way one company is left
		// here.
		assertEquals(1, companies.cityList.getAdapter().getCount());
		// left for another app and back, it still searches
		shown.pause().stop().restart().start().resume();
		((TextView) companies.findViewById(R.id.etTitle)).setText("中");
		assertEquals(1, companies.cityList.getAdapter().getCount());
	}

	@Test
	public void anUnknownNumberShowsTheStateText() throws Exception {
		// The result screen is opened directly with the extras it reads: companyId, companyAllName
		// and track_no. This number has no track seeded on the server, so the screen shows the
		// failure state and toast.
		QueryOrderResultActivity result = Robolectric.buildActivity(QueryOrderResultActivity.class, new Intent()
				.putExtra("companyId", "yuantong").putExtra("companyAllName", "圆通速递").putExtra("track_no", "YT000")).setup().get();
		TestServer.await(() -> "查询失败".equals(result.statusView.getText().toString()));
		assertEquals("暂无此单号的物流信息", ShadowToast.getTextOfLatestToast());
	}
}
