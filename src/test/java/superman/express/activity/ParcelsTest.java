/*
 * Robolectric tests that follow parcels through the parcel list screen and the courier
 * live-position screen, against the in-process TestServer. setUp starts the server, fixes the
 * device location through a system property and logs in as ME. Tests then create or edit parcel
 * records directly in the server's list and drive the UI by clicks. Because loading is
 * asynchronous, TestServer.await polls until list row counts or server fields reach the expected
 * values. The tab, rows, action, reload, confirm and parcel helpers read list rows and server
 * records, so assertions can follow a parcel's "type" and the tab it is listed on.
 */
package superman.express.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Paint;
import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import java.util.List;
import java.util.Map;

import kankan.wheel.widget.WheelView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

import superman.express.TestServer;
import superman.express.dialog.ConfirmetionDialog;
import superman.express.fragment.BaseFragment;

@RunWith(RobolectricTestRunner.class)
public class ParcelsTest {

	/**
	 * Phone number used to log in; announced parcels name it as the receiver.
	 */
	static final String ME = "13800000081";

	/**
	 * The order matters: the server must be running before login, and the location property has to
	 * be set before any activity reads it.
	 */
	@Before
	public void setUp() throws Exception {
		TestServer.start();
		System.setProperty("superman.location", "39.9087,116.3975");
		TestServer.login(ME);
	}

	/**
	 * Casts the pager fragment at index (0 to 2) to BaseFragment and finds its list view; getView
	 * is null until the fragment's view exists, which is why callers await a non-null adapter
	 * first.
	 */
	static ListView tab(ExpressListActivity parcels, int index) {
		return (ListView) ((BaseFragment) parcels.fragments.get(index)).getView().findViewById(R.id.xlv_expresslist_activity);
	}

	/**
	 * Delegates to OrdersTest.rows so rows are counted the same way as in the order tests.
	 */
	static int rows(ListView list) {
		return OrdersTest.rows(list);
	}

	/**
	 * Returns the text of the row's action button, which names the step that row currently offers.
	 */
	static String action(View row) {
		return ((TextView) row.findViewById(R.id.btn_action_express_item)).getText().toString();
	}

	/** Refreshes each tab, as selecting it does. */
	static void reload(ExpressListActivity parcels) throws Exception {
		// Covers the three tabs, 0 to 2, with a null argument to loadData. The lists do not follow
		// server-side changes by themselves, so the test calls this after each change of state it
		// makes.
		for (int i = 0; i < 3; i++) {
			((BaseFragment) parcels.fragments.get(i)).loadData(null);
		}
	}

	@Test
	@GraphicsMode(GraphicsMode.Mode.NATIVE)
	public void aParcelMovesTabByTabAsItIsBookedAndReceived() throws Exception {
		// The first parcel is booked for a later day and stays in tab 1. The second has its start
		// time moved into the past so it becomes due.
		int later = TestServer.server.announceParcel("13900000002", ME, "SF555000111");
		int now = TestServer.server.announceParcel("13900000003", ME, "YT555000222");
		// Reaches the screen through the menu row, so this path is exercised as well.
		ExpressListActivity parcels = ProfileTest.open(ProfileTest.menu(), R.id.rl_expresslist_menu_activity, ExpressListActivity.class);
		ViewPager pager = (ViewPager) parcels.findViewById(R.id.vp_expresslist_activity);
		assertEquals("未预约", pager.getAdapter().getPageTitle(0).toString());
		// Both announced parcels must be listed as unbooked; the adapter check avoids reading a
		// list that has not loaded yet.
		TestServer.await(() -> tab(parcels, 0).getAdapter() != null && rows(tab(parcels, 0)) == 2);

		// book the first for the day after tomorrow
		View row = OrdersTest.row(tab(parcels, 0), 0);
		assertEquals("预约", action(row));
		row.findViewById(R.id.btn_action_express_item).performClick();
		// Idling the main looper runs the pending fragment transaction, so the dialog can be found
		// by its "timeselector" tag.
		shadowOf(Looper.getMainLooper()).idle();
		DialogFragment selector = (DialogFragment) parcels.getSupportFragmentManager().findFragmentByTag("timeselector");
		TestServer.assertTextsWhole(selector.getView());
		// the wheel shows a whole slot, drawn at half its 36 dp row
		Paint slot = new Paint();
		// At density 1.0 the size is 36 / 2.2 ≈ 16.36 px, and the check below uses the same paint.
		slot.setTextSize(36 * parcels.getResources().getDisplayMetrics().density / 2.2f);
		// Checks that the widest slot label fits the width of the slot wheel instead of being
		// clipped.
		assertTrue(slot.measureText("19:00-21:00") <= selector.getView().findViewById(R.id.wv_slot_time_selector).getWidth());
		((WheelView) selector.getView().findViewById(R.id.wv_day_time_selector)).setCurrentItem(2);
		selector.getView().findViewById(R.id.btn_ok_time_selector).performClick();
		// Type 2 on the server record marks the parcel as booked, and only after that does it
		// leave tab 0.
		TestServer.await(() -> ((Number) parcel(later).get("type")).intValue() == 2);
		TestServer.await(() -> rows(tab(parcels, 0)) == 1);
		reload(parcels);
		TestServer.await(() -> rows(tab(parcels, 1)) == 1);
		// its time has not come: no confirmation yet
		assertTrue(action(OrdersTest.row(tab(parcels, 1), 0)).startsWith("还有"));

		// book the other, and let its time come
		OrdersTest.row(tab(parcels, 0), 0).findViewById(R.id.btn_action_express_item).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		selector = (DialogFragment) parcels.getSupportFragmentManager().findFragmentByTag("timeselector");
		// Pressing OK without moving either wheel accepts the default day and slot.
		selector.getView().findViewById(R.id.btn_ok_time_selector).performClick();
		TestServer.await(() -> rows(tab(parcels, 0)) == 0);
		// Moving time_start back by 60000 ms, one minute, means the slot has already begun, so
		// after the reload the row offers confirmation instead of a countdown.
		parcel(now).put("time_start", System.currentTimeMillis() - 60000);
		reload(parcels);
		TestServer.await(() -> rows(tab(parcels, 1)) == 2);
		// The due parcel is the second row of tab 1; the parcel booked for later is the first.
		View due = OrdersTest.row(tab(parcels, 1), 1);
		assertEquals("确认收件", action(due));
		due.findViewById(R.id.btn_action_express_item).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		// The confirmation dialog is shown asynchronously, so the test waits until it is resumed
		// before reading its view.
		TestServer.await(() -> confirm(parcels) != null && confirm(parcels).isResumed());
		TestServer.assertTextsWhole(confirm(parcels).getView());
		confirm(parcels).getView().findViewById(R.id.btn_ok_confirm_dialog).performClick();
		// Type 3 marks the parcel as signed. After the reload it moves to tab 2, and the later
		// parcel stays alone in tab 1.
		TestServer.await(() -> ((Number) parcel(now).get("type")).intValue() == 3);
		reload(parcels);
		TestServer.await(() -> rows(tab(parcels, 2)) == 1 && rows(tab(parcels, 1)) == 1);

		// a signed parcel: favour its courier, call him, and delete it
		View signed = OrdersTest.row(tab(parcels, 2), 0);
		// On a signed row the action button adds the courier to the user's favourites, which is
		// confirmed on the server.
		signed.findViewById(R.id.btn_action_express_item).performClick();
		TestServer.await(() -> TestServer.favourites(ME).contains("13900000003"));
		signed.findViewById(R.id.btn_phone_express_item).performClick();
		// getNextStartedActivity consumes the dial intent, so the next call sees only later
		// starts.
		assertEquals("tel:13900000003", shadowOf(parcels).getNextStartedActivity().getDataString());
		signed.findViewById(R.id.ll_delete_express_item).performClick();
		// Deleting removes the record from the server's list, which is why parcel() returns null.
		TestServer.await(() -> parcel(now) == null);
		TestServer.await(() -> rows(tab(parcels, 2)) == 0);

		// a booked row opens the courier's live position
		OrdersTest.row(tab(parcels, 1), 0).performClick();
		// Clicking the booked row itself, not its button, starts the live-position screen with the
		// courier's phone as the "cid" extra.
		Intent live = shadowOf(parcels).getNextStartedActivity();
		assertEquals(RealtimePositionActivity.class.getName(), live.getComponent().getClassName());
		assertEquals("13900000002", live.getStringExtra("cid"));
		// Confirms that announceParcel returned a positive id for the parcel used in this test.
		assertTrue(later > 0);
	}

	@Test
	public void theTabsAndTheConfirmationComeBackWhenTheScreenIsRecreated() throws Exception {
		// The record is set straight to booked with a past start, so it appears in tab 1 as due
		// without going through the time selector.
		int booked = TestServer.server.announceParcel("13900000003", ME, "YT555000333");
		parcel(booked).put("type", 2);
		parcel(booked).put("time_start", System.currentTimeMillis() - 60000);
		// Built through a controller so that the activity can be recreated later.
		ActivityController<ExpressListActivity> parcels = Robolectric.buildActivity(ExpressListActivity.class).setup();
		TestServer.await(() -> tab(parcels.get(), 1).getAdapter() != null && rows(tab(parcels.get(), 1)) == 1);
		OrdersTest.row(tab(parcels.get(), 1), 0).findViewById(R.id.btn_action_express_item).performClick();
		TestServer.await(() -> confirm(parcels.get()) != null && confirm(parcels.get()).isResumed());
		// recreate destroys and rebuilds the activity; the fragment manager has to restore the
		// dialog under its "confirm" tag.
		parcels.recreate();
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(confirm(parcels.get()) instanceof ConfirmetionDialog);
		// the restored pages list by their own kind: the booked parcel shows once
		ViewPager pager = (ViewPager) parcels.get().findViewById(R.id.vp_expresslist_activity);
		// Counts rows across the pager's attached page views instead of the fragments list. A
		// total of exactly one shows that no restored page lists the booked parcel under another
		// kind.
		TestServer.await(() -> {
			int shown = 0;
			for (int i = 0; i < pager.getChildCount(); i++) {
				shown += rows((ListView) pager.getChildAt(i).findViewById(R.id.xlv_expresslist_activity));
			}
			return shown == 1;
		});
	}

	/**
	 * Returns null when no fragment tagged "confirm" is in the manager.
	 */
	static DialogFragment confirm(ExpressListActivity parcels) {
		return (DialogFragment) parcels.getSupportFragmentManager().findFragmentByTag("confirm");
	}

	/**
	 * Reads the server's "parcels" list through TestServer.field and returns the live map, so put
	 * calls change server state. The scan is linear and returns null when no oid matches, for
	 * example after a deletion.
	 */
	@SuppressWarnings("unchecked")
	static Map<String, Object> parcel(int oid) {
		for (Map<String, Object> p : (List<Map<String, Object>>) TestServer.field(TestServer.server, "parcels")) {
			if (((Number) p.get("oid")).intValue() == oid) {
				return p;
			}
		}
		return null;
	}

	@Test
	public void theCouriersLivePositionRouteAndCall() throws Exception {
		// The courier is reported online at a point a short walk from the fixed location.
		TestServer.server.reportPosition("13900000002", 39.9150, 116.4110, true);
		RealtimePositionActivity live = Robolectric.buildActivity(RealtimePositionActivity.class,
				new Intent().putExtra("cid", "13900000002")).setup().get();
		// The distance text fills in asynchronously, so the test waits for its prefix before
		// checking the whole text.
		TestServer.await(() -> live.distanceView.getText().toString().startsWith("快递员距您"));
		// 1.35 km on foot
		assertEquals("快递员距您1千米(约18分钟)", live.distanceView.getText().toString());
		TestServer.await(() -> live.positionView.getText().length() > 0);
		// The address fills in separately from the distance, so the test waits for it on its own.
		assertEquals("北京市东城区王府井大街", live.positionView.getText().toString());
		live.findViewById(R.id.btn_call_realtime_position_activity).performClick();
		assertEquals("tel:13900000002", shadowOf(live).getNextStartedActivity().getDataString());
	}

	@Test
	public void anOfflineCourierIsSaidToBeOffline() throws Exception {
		// Reported with online false, so the screen must say the courier is offline while
		// infoLayout stays visible.
		TestServer.server.reportPosition("13900000002", 39.9187, 116.3975, false);
		RealtimePositionActivity live = Robolectric.buildActivity(RealtimePositionActivity.class,
				new Intent().putExtra("cid", "13900000002")).setup().get();
		TestServer.await(() -> "当前快递员不在线".equals(live.positionView.getText().toString()));
		assertEquals(View.VISIBLE, live.infoLayout.getVisibility());
	}
}
