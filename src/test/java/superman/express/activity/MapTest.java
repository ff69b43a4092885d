/*
 * Robolectric tests of the map screen: its address line and courier pins, search and recentring,
 * courier cards and profiles, the update prompt, the promotion overlay and the exit prompt. Every
 * test opens the map through openMap, which builds MainActivity and waits until positionText has
 * text and origin is set. tap, tapPin and card find and press what the map and the card pager
 * draw, retrying inside TestServer.await until those views exist. reviews and clickFooter read and
 * page lists wrapped in HeaderViewListAdapter. OrdersTest reuses openMap and clickFooter.
 */
package superman.express.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Point;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.model.LatLng;

import java.security.Permission;
import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import superman.express.TestServer;
import superman.express.api.UserApi;
import superman.express.beans.Courier;
import superman.express.util.SharedPrefs;

@RunWith(RobolectricTestRunner.class)
public class MapTest {

	@Before
	public void setUp() throws Exception {
		TestServer.start();
		System.setProperty("superman.location", "39.9087,116.3975");
	}

	static MainActivity openMap(Intent intent) throws InterruptedException {
		// A null intent starts the screen with no extras, as a plain launch does.
		MainActivity main = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
		TestServer.await(() -> main.positionText.getText().length() > 0 && main.origin != null);
		return main;
	}

	static void tap(View view, Point p) {
		// Both events share down time t, and the up is stamped 50 ms later. The touch lands 10 px
		// above p, so a caller aiming at an exact spot adds 10 to y, as the promotion test does.
		long t = SystemClock.uptimeMillis();
		view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, p.x, p.y - 10, 0));
		view.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, p.x, p.y - 10, 0));
	}

	/** Taps where a courier's pin is, and returns the name the info window shows. */
	static String tapPin(MainActivity main, double lat, double lng) throws InterruptedException {
		final String[] shown = new String[1];
		// Each check clears infoWindowView and taps again, so a tap that came before the pin was
		// drawn is simply repeated. The shown name is captured inside the condition through the
		// one-element array.
		TestServer.await(() -> {
			main.infoWindowView = null;
			// The map's projection turns the pin's coordinates into a screen point on the map
			// view.
			tap(main.mapView, main.baiduMap.getProjection().toScreenLocation(new LatLng(lat, lng)));
			return main.infoWindowView != null
					&& (shown[0] = ((TextView) main.infoWindowView.findViewById(R.id.tvCname)).getText().toString()) != null;
		});
		return shown[0];
	}

	@Test
	public void myPositionAndTheCouriersNearItOnTheMap() throws Exception {
		MainActivity main = openMap(null);
		assertEquals("北京市东城区天安门", main.positionText.getText().toString());
		assertEquals("李师傅", tapPin(main, 39.9100, 116.4000));
		assertEquals("41❀", ((TextView) main.infoWindowView.findViewById(R.id.tvTagGood)).getText().toString());

		// moving the map more than 5 km asks again: the pins are now those near the new centre
		Thread.sleep(600);
		// Moving from 39.9087,116.3975 to 31.2304,121.4737 goes far beyond the 5 km limit, so the
		// pins are fetched again for the new centre.
		main.baiduMap.setMapStatus(MapStatusUpdateFactory.newLatLng(new LatLng(31.2304, 121.4737)));
		assertEquals("陈师傅", tapPin(main, 31.2304, 121.4737));

		// the locate button follows the next fix back home
		main.findViewById(R.id.btn_location_bottom_main_activity).performClick();
		// The progress bar shows from the click until a fix arrives.
		assertEquals(View.VISIBLE, main.progressBar.getVisibility());
		// Advances the main looper's clock by six seconds, so delayed location work gets to run.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
		TestServer.await(() -> Math.abs(main.currentLatLng.latitude - 39.9087) < 1e-6);
		// Back at the first position, the pin that was found first is found again.
		assertEquals("李师傅", tapPin(main, 39.9100, 116.4000));
	}

	@Test
	public void theAddressBarSearchesAndRecentresTheMap() throws Exception {
		MainActivity main = openMap(null);
		main.findViewById(R.id.rl_position_main_activity).performClick();
		// The address bar opens search for a result, and the intent is kept so the result can be
		// handed back below.
		Intent searchIntent = shadowOf(main).getNextStartedActivityForResult().intent;
		SearchActivity search = Robolectric.buildActivity(SearchActivity.class, searchIntent).setup().get();
		((TextView) search.findViewById(R.id.titlebar_edit_et)).setText("三里屯");
		ListView results = (ListView) search.findViewById(R.id.lv_search_activity);
		// Typing the keyword alone starts the search, and the list is ready once it holds the
		// single match.
		TestServer.await(() -> results.getAdapter() != null && results.getAdapter().getCount() == 1);
		View row = results.getAdapter().getView(0, null, results);
		assertEquals("三里屯", ((TextView) row.findViewById(R.id.tv_keyword_search_item)).getText().toString());
		row.performClick();
		// Tapping the row finishes search with result code 23456, which is handed back to the map
		// unchanged.
		assertEquals(23456, shadowOf(search).getResultCode());
		shadowOf(main).receiveResult(searchIntent, 23456, shadowOf(search).getResultIntent());
		assertEquals("北京市朝阳区三里屯", main.positionText.getText().toString());
		// The map recentres on the chosen place, with the latitude checked to within 1e-6.
		assertEquals(39.933, main.currentLatLng.latitude, 1e-6);
	}

	static View card(MainActivity main, String name) throws InterruptedException {
		final View[] found = new View[1];
		// Each check scans the pager's current children, since cards appear only after the
		// couriers load. If two cards carry the same name, the last one wins.
		TestServer.await(() -> {
			ViewGroup pager = main.courierPager;
			for (int i = 0; i < pager.getChildCount(); i++) {
				TextView text = (TextView) pager.getChildAt(i).findViewById(R.id.tv_name_courier_item);
				if (text != null && name.equals(text.getText().toString())) {
					found[0] = pager.getChildAt(i);
				}
			}
			return found[0] != null;
		});
		return found[0];
	}

	@Test
	public void courierCardsOrderFromOnlineCouriersAndDialOfflineOnes() throws Exception {
		TestServer.login("13800000031");
		MainActivity main = openMap(null);
		// once located, a logged-in user gets the cards; the favourites button hides and shows them
		TestServer.await(() -> main.couriers != null && main.couriers.size() == 4);
		assertEquals(View.VISIBLE, main.courierPager.getVisibility());
		main.findViewById(R.id.btFavorite).performClick();
		assertEquals(View.INVISIBLE, main.courierPager.getVisibility());
		// Clearing the list before the second tap means the wait below sees the cards loaded
		// again, not the old list.
		main.couriers = null;
		main.findViewById(R.id.btFavorite).performClick();
		assertEquals(View.VISIBLE, main.courierPager.getVisibility());
		// Four couriers are expected near this position, the same count as before the cards were
		// hidden.
		TestServer.await(() -> main.couriers != null && main.couriers.size() == 4);

		card(main, "李师傅").findViewById(R.id.btn_post_courier_item).performClick();
		Intent send = shadowOf(main).getNextStartedActivity();
		assertEquals(SendDetailActivity.class.getName(), send.getComponent().getClassName());
		// The send screen receives the chosen courier as a serializable extra, checked here by its
		// cid.
		assertEquals("13900000002", ((Courier) send.getSerializableExtra("courier")).getCid());

		// an offline courier's card shows him, the hint and the call button
		View offline = card(main, "赵师傅");
		assertTrue(offline.findViewById(R.id.tv_name_courier_item).isShown());
		assertTrue(offline.findViewById(R.id.tv_hint_courier_item).isShown());
		// For an offline courier, the info block is hidden while the name, hint and button stay
		// shown. The same button then dials instead of opening the send screen.
		assertFalse(offline.findViewById(R.id.ll_info_courier_item).isShown());
		assertTrue(offline.findViewById(R.id.btn_post_courier_item).isShown());
		offline.findViewById(R.id.btn_post_courier_item).performClick();
		Intent call = shadowOf(main).getNextStartedActivity();
		assertEquals(Intent.ACTION_CALL, call.getAction());
		// The call intent carries the courier's number as a tel: URI.
		assertEquals("tel:13900000005", call.getDataString());

		card(main, "李师傅").findViewById(R.id.iv_photo_courier_item).performClick();
		assertEquals(CourierActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void courierProfileShowsTagsAndPagesOfReviews() throws Exception {
		TestServer.login("13800000032");
		MainActivity main = openMap(null);
		card(main, "李师傅").findViewById(R.id.iv_photo_courier_item).performClick();
		CourierActivity courier = Robolectric.buildActivity(CourierActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
		assertEquals("李师傅", ((TextView) courier.findViewById(R.id.tv_name_courier_activity)).getText().toString());
		// The profile first shows three tags and a first page of ten reviews, and one click on the
		// footer brings the total to 13.
		TestServer.await(() -> courier.tagView.getCount() == 3 && reviews(courier) == 10);
		courier.commentList.setPullLoadEnable(true);
		courier.commentList.getChildAt(0);
		clickFooter(courier.commentList);
		TestServer.await(() -> reviews(courier) == 13);

		// a courier the server does not know: the reviews fail to load, and the screen says so
		Courier unknown = new Courier();
		unknown.setCid("13911111111");
		Intent intent = new Intent().putExtra("courier", unknown);
		Robolectric.buildActivity(CourierActivity.class, intent).setup();
		TestServer.await(() -> "获取快递员评价失败".equals(ShadowToast.getTextOfLatestToast()));
	}

	static int reviews(CourierActivity courier) {
		// The wrapper adds header and footer views, so only the wrapped adapter's count is the
		// number of reviews. A list with no adapter yet counts as zero.
		HeaderViewListAdapter adapter = (HeaderViewListAdapter) courier.commentList.getAdapter();
		return adapter == null ? 0 : adapter.getWrappedAdapter().getCount();
	}

	static void clickFooter(ListView list) {
		HeaderViewListAdapter adapter = (HeaderViewListAdapter) list.getAdapter();
		// The wrapper's count includes headers and footers, so its last position is the footer
		// view.
		View footer = adapter.getView(adapter.getCount() - 1, null, list);
		footer.performClick();
	}

	@Test
	public void aNewerVersionAsksToUpdateUnlessNeverIsChosen() throws Exception {
		// 1.10 is after the installed 1.9
		shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
				.getInternalMutablePackageInfo(RuntimeEnvironment.getApplication().getPackageName()).versionName = "1.9";
		// Compared as plain strings, "1.10" would sort below "1.9", so this prompt is expected
		// only when the versions are compared part by part as numbers.
		TestServer.server.publishVersion("1.10", "新版本");
		LogoActivity logo = Robolectric.setupActivity(LogoActivity.class);
		final Intent[] next = new Intent[1];
		TestServer.await(() -> (next[0] = shadowOf(logo).getNextStartedActivity()) != null);
		assertTrue(next[0].getBooleanExtra("hasNewVersion", false));

		Intent toMap = new Intent().putExtra("hasNewVersion", true);
		MainActivity main = openMap(toMap);
		// Opening the map with hasNewVersion set shows the update dialog straight away.
		AlertDialog update = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(update.isShowing());
		assertEquals("现在更新", update.getButton(AlertDialog.BUTTON_POSITIVE).getText().toString());
		// "now" downloads the file and refuses it, since it is not this app signed as installed
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		// External storage is reported as mounted before the download starts.
		update.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		TestServer.await(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).startsWith("下载失败"));

		// A fresh map screen built from the same intent shows the dialog again. Its negative
		// button stores dontNotice, and after that no dialog opens.
		Robolectric.buildActivity(MainActivity.class, toMap).setup();
		update = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
		update.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(UserApi.getBoolean(main, "dontNotice"));
		// Clears Robolectric's record of dialogs, so a null latest dialog proves none was shown.
		ShadowAlertDialog.reset();
		openMap(toMap);
		assertNull(ShadowAlertDialog.getLatestAlertDialog());
	}

	@Test
	public void thePromotionButtonOpensAndClosesTheOverlay() throws Exception {
		SharedPrefs.setPromotionUrl(Robolectric.buildActivity(LogoActivity.class).get(), TestServer.server.baseUrl() + "/files/promotion.png");
		MainActivity main = openMap(null);
		View adButton = main.findViewById(R.id.titlebar_rl_right);
		TestServer.await(() -> adButton.getVisibility() == View.VISIBLE);
		adButton.performClick();
		assertEquals(View.VISIBLE, main.promotionLayout.getVisibility());
		// the open image leaves the title bar's button to a finger (tap aims 10 px above its point)
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
		int[] at = new int[2];
		adButton.getLocationInWindow(at);
		// Aims at the button's centre: the +10 here cancels the 10 px that tap subtracts.
		tap(main.getWindow().getDecorView(), new Point(at[0] + adButton.getWidth() / 2, at[1] + adButton.getHeight() / 2 + 10));
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(View.INVISIBLE, main.promotionLayout.getVisibility());
		adButton.performClick();
		main.findViewById(R.id.close_promation_ibtn).performClick();
		assertEquals(View.GONE, main.promotionLayout.getVisibility());
	}

	@Test
	public void backAsksAndOkEndsTheApp() throws Exception {
		MainActivity main = openMap(null);
		// other keys, such as volume, keep their default handling
		assertFalse(main.onKeyDown(KeyEvent.KEYCODE_VOLUME_UP, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP)));
		// No dialog follows a key other than back.
		assertNull(ShadowAlertDialog.getLatestAlertDialog());
		main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		AlertDialog ask = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("是否确认退出本应用？", shadowOf(ask).getTitle().toString());
		// Turns System.exit into a SecurityException carrying the status, so the run survives the
		// exit and reads status 0 from the message.
		SecurityManager previous = System.getSecurityManager();
		System.setSecurityManager(new SecurityManager() {
			@Override
			public void checkExit(int status) {
				throw new SecurityException("exit " + status);
			}

			// Allowing every other permission check keeps the run going, including putting back
			// the previous manager in finally.
			@Override
			public void checkPermission(Permission perm) {
			}
		});
		try {
			ask.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
			shadowOf(Looper.getMainLooper()).idle();
			// Reached only if the click's work did not call System.exit.
			fail("the app did not end");
		} catch (SecurityException e) {
			assertEquals("exit 0", e.getMessage());
		} finally {
			System.setSecurityManager(previous);
		}
		// After the confirmed exit, the activity is finishing as well.
		assertTrue(main.isFinishing());
	}
}
