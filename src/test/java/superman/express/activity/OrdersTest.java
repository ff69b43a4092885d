/*
 * Robolectric tests of the newer order screens: the paged order list, the detail screen that picks
 * a fragment by order kind, cancelling with a reason, and a finished order's trail, favourite,
 * like and review. The static helpers create orders through OrderApi the way the send form fills
 * them. TestServer.server then moves the orders through taken, picked up and paid, so each test
 * builds its own state before opening a screen. newOrder, and so place and completed, read the uid
 * from UserStore, so TestServer.login must come first. OldScreensTest reuses place, newOrder and
 * cancel.
 */
package superman.express.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import superman.express.TestServer;
import superman.express.api.ApiClient;
import superman.express.api.OrderApi;
import superman.express.beans.Order;
import superman.express.beans.OrderType;
import superman.express.fragment.CanceledOrderFragment;
import superman.express.fragment.CompletedOrderFragment;
import superman.express.fragment.UnfinishedOrderFragment;
import superman.express.preferences.UserStore;

@RunWith(RobolectricTestRunner.class)
public class OrdersTest {

	/**
	 * Every order taken in these tests is taken by this courier id.
	 */
	static final String COURIER = "13900000002";

	@Before
	public void setUp() throws Exception {
		TestServer.start();
		System.setProperty("superman.location", "39.9087,116.3975");
	}

	/** An order placed the way the send form places it; returns its id. */
	static int place() {
		// The oid is read from createOrder's result map and unboxed to int, so a result with no
		// oid fails with a NullPointerException.
		return OrderApi.createOrder(newOrder(), null).get("oid");
	}

	/** An order as the send form fills it, for all companies. */
	static Order newOrder() {
		Order order = new Order();
		order.setUid(UserStore.getUser().getUid());
		order.setUcompany("all");
		order.setOrigin("39.9087,116.3975");
		order.setPosition("39.9087,116.3975");
		order.setDestination("北京市");
		order.setDetails("3号楼");
		order.setAddress("北京市东城区天安门");
		order.setContext("");
		return order;
	}

	static void cancel(int oid) {
		// Cancels with reason code 4403, passing the uid and captcha of the stored user.
		OrderApi.deleteOrder(oid, 4403, UserStore.getUser().getUid(), UserStore.getUser().getCaptcha());
	}

	/** An order a courier has taken and picked up, and the user has paid in cash. */
	static int completed(String trackingNo) throws Exception {
		int oid = place();
		TestServer.server.takeOrder(oid, COURIER);
		TestServer.server.pickUp(oid, trackingNo, 12);
		final int[] code = { 0 };
		// The pay result arrives as a message on the main looper. Its what code is copied out, and
		// the wait ends when it is 528.
		ApiClient.getInstance().offlinePay(new Handler(Looper.getMainLooper()) {
			@Override
			public void handleMessage(android.os.Message msg) {
				code[0] = msg.what;
			}
		}, oid, 12);
		TestServer.await(() -> code[0] == 528);
		return oid;
	}

	static int rows(ListView list) {
		// Counts only the wrapped rows, not headers or footers, and counts zero before the list
		// has an adapter.
		HeaderViewListAdapter adapter = (HeaderViewListAdapter) list.getAdapter();
		return adapter == null ? 0 : adapter.getWrappedAdapter().getCount();
	}

	static View row(ListView list, int position) {
		HeaderViewListAdapter adapter = (HeaderViewListAdapter) list.getAdapter();
		// Builds a fresh view from the wrapped adapter, so positions count from the first row
		// after any headers.
		return adapter.getWrappedAdapter().getView(position, null, list);
	}

	static String status(View row) {
		return ((TextView) row.findViewById(R.id.tv_status_orderinfo_item)).getText().toString();
	}

	@Test
	public void myOrdersListPagesDeletesAndOpensTheDetail() throws Exception {
		TestServer.login("13800000051");
		// Eleven finished orders, one more than fits on the first page.
		for (int i = 0; i < 11; i++) {
			cancel(place());
		}
		int taken = place();
		TestServer.server.takeOrder(taken, COURIER);
		MainActivity main = MapTest.openMap(null);
		main.findViewById(R.id.titlebar_rl_left).performClick();
		MenuInfoActivity menu = Robolectric.buildActivity(MenuInfoActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
		menu.findViewById(R.id.rl_orderlist_menu_activity).performClick();
		OrderListActivity2 list = Robolectric.buildActivity(OrderListActivity2.class, shadowOf(menu).getNextStartedActivity()).setup().get();
		// a section title and the taken order, a section title and the first ten finished ones
		TestServer.await(() -> rows(list.listView) == 13);
		// 1 title + 1 taken order + 1 title + 10 finished orders = 13 rows. The footer then loads
		// the eleventh finished order, making 14.
		assertEquals("等待取件", status(row(list.listView, 1)));
		assertEquals("已取消", status(row(list.listView, 3)));
		MapTest.clickFooter(list.listView);
		TestServer.await(() -> rows(list.listView) == 14);

		// a finished row swipes open to delete; the order leaves the list and the server's list
		row(list.listView, 3).findViewById(R.id.ll_delete_orderinfo_item).performClick();
		TestServer.await(() -> rows(list.listView) == 13);
		// Row 3 is the first finished row, and the order removed is taken - 1, the last cancelled
		// one placed. So the finished section lists the newest order first.
		assertEquals(Boolean.TRUE, TestServer.order(taken - 1).get("removed"));

		// Row 1 is the taken order, and its detail is opened for a result, keyed by oid.
		row(list.listView, 1).performClick();
		Intent detail = shadowOf(list).getNextStartedActivityForResult().intent;
		assertEquals(taken, detail.getIntExtra("oid", -1));
		OrderDetailActivity2 opened = Robolectric.buildActivity(OrderDetailActivity2.class, detail).setup().get();
		opened.finish();
		// Once the detail's result is delivered, the list reloads and keeps 13 rows with the taken
		// order still at row 1.
		shadowOf(list).receiveResult(detail, shadowOf(opened).getResultCode(), shadowOf(opened).getResultIntent());
		TestServer.await(() -> rows(list.listView) == 13 && "等待取件".equals(status(row(list.listView, 1))));
	}

	@Test
	public void eachKindOfDetailComesBackWhenItsScreenIsRecreated() throws Exception {
		TestServer.login("13800000054");
		int cancelled = place();
		cancel(cancelled);
		int done = completed("SF100200301");
		int taken = place();
		TestServer.server.takeOrder(taken, COURIER);
		int[] oids = { taken, cancelled, done };
		for (int oid : oids) {
			// Earlier order screens are left first, as detail() does.
			TestServer.leaveOrderScreens();
			ActivityController<OrderDetailActivity2> shown = Robolectric.buildActivity(OrderDetailActivity2.class, new Intent().putExtra("oid", oid)).setup();
			// The kind is read only once the fragment has a view. After recreate, the fragment
			// must be of the same class.
			TestServer.await(() -> fragment(shown.get()) != null && fragment(shown.get()).getView() != null);
			Class<?> kind = fragment(shown.get()).getClass();
			if (oid == taken) {
				// the scanner opens by itself on a taken order
				TestServer.await(() -> shown.get().getSupportFragmentManager().findFragmentByTag("dialog") != null);
			}
			// On a taken order, recreate happens only after the scanner's dialog fragment is up.
			shown.recreate();
			TestServer.await(() -> fragment(shown.get()) != null && fragment(shown.get()).getView() != null);
			assertEquals(kind, fragment(shown.get()).getClass());
		}

		// a detail that was left lets its fragment go: the next detail gets its own
		TestServer.leaveOrderScreens();
		ActivityController<OrderDetailActivity2> left = Robolectric.buildActivity(OrderDetailActivity2.class, new Intent().putExtra("oid", taken)).setup();
		TestServer.await(() -> fragment(left.get()) != null);
		Fragment was = fragment(left.get());
		left.get().finish();
		left.pause().stop().destroy();
		OrderDetailActivity2 next = Robolectric.buildActivity(OrderDetailActivity2.class, new Intent().putExtra("oid", taken)).setup().get();
		TestServer.await(() -> fragment(next) != null);
		// The left screen was finished and destroyed, so the next detail of the same order must
		// not show the same fragment instance.
		assertNotSame(was, fragment(next));
	}

	/** The detail of an order; a detail shown before has been left, as a user would. */
	static OrderDetailActivity2 detail(int oid) throws Exception {
		TestServer.leaveOrderScreens();
		OrderDetailActivity2 detail = Robolectric.buildActivity(OrderDetailActivity2.class, new Intent().putExtra("oid", oid)).setup().get();
		TestServer.await(() -> fragment(detail) != null && fragment(detail).getView() != null);
		return detail;
	}

	static Fragment fragment(OrderDetailActivity2 detail) {
		// The kind of detail is whatever fragment sits in ll_content.
		return detail.getSupportFragmentManager().findFragmentById(R.id.ll_content);
	}

	@Test
	@GraphicsMode(GraphicsMode.Mode.NATIVE)
	public void aTakenOrderIsCancelledWithAReasonThatItsDetailThenShows() throws Exception {
		TestServer.login("13800000052");
		int oid = place();
		TestServer.server.takeOrder(oid, COURIER);
		OrderDetailActivity2 detail = detail(oid);
		assertTrue(fragment(detail) instanceof UnfinishedOrderFragment);
		detail.findViewById(R.id.titlebar_rl_right).performClick();
		detail.menuPopup.getContentView().findViewById(R.id.ll_cancle_menu_layout).performClick();
		// The reasons popup is the latest popup window the application opened.
		View reasons = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
		TestServer.assertTextsWhole(reasons);
		RadioButton reason = (RadioButton) reasons.findViewById(R.id.rb4401);
		// Checking a reason and confirming cancels the order, and the detail then finishes.
		reason.setChecked(true);
		reasons.findViewById(R.id.yesForCancelOrder).performClick();
		TestServer.await(() -> "取消订单成功".equals(ShadowToast.getTextOfLatestToast()));
		assertTrue(detail.isFinishing());

		OrderDetailActivity2 again = detail(oid);
		assertTrue(fragment(again) instanceof CanceledOrderFragment);
		// the detail says the reason as the popup offered it
		assertEquals(reason.getText().toString(),
				((TextView) fragment(again).getView().findViewById(R.id.tv_reason_canceled_order_fragment)).getText().toString());
	}

	@Test
	public void eachStatusAndPaymentGivesItsKindOfDetail() throws Exception {
		Order order = new Order();
		// Each pair is a status and an online pay status. Status 0 gives OTHERS, 1 gives
		// UNFINISHED, 2 gives UNFINISHED with pay status 0 and COMPLETED with 1 or 2, and 3 gives
		// CANCELED. One Order is reused, and each case sets both fields, so nothing carries over
		// between cases.
		int[][] cases = { { 0, 0 }, { 1, 0 }, { 2, 0 }, { 2, 1 }, { 2, 2 }, { 3, 0 } };
		OrderType[] kinds = { OrderType.OTHERS, OrderType.UNFINISHED, OrderType.UNFINISHED, OrderType.COMPLETED, OrderType.COMPLETED,
				OrderType.CANCELED };
		for (int i = 0; i < cases.length; i++) {
			order.setStatus(cases[i][0]);
			order.setOnlinepay_status(cases[i][1]);
			assertEquals(kinds[i], OrderApi.getOrderType(order));
		}
	}

	@Test
	public void aFinishedOrderShowsItsTrailAndTheCourierIsReviewedFavouredAndLiked() throws Exception {
		TestServer.login("13800000053");
		int oid = completed("SF100200300");
		// Adds one track entry for the tracking number. The trail then holds two entries, with the
		// added one shown first.
		TestServer.server.addTrack("shunfeng", "SF100200300", "到达北京转运中心", 0);
		OrderDetailActivity2 detail = detail(oid);
		assertTrue(fragment(detail) instanceof CompletedOrderFragment);
		View root = fragment(detail).getView();
		ListView trail = (ListView) root.findViewById(R.id.lv_track_completed_order_fragment);
		TestServer.await(() -> trail.getAdapter() != null && trail.getAdapter().getCount() == 2);
		assertEquals("到达北京转运中心", ((TextView) trail.getAdapter().getView(0, null, trail).findViewById(R.id.orderMessageItem)).getText().toString());

		root.findViewById(R.id.btn_favorite_orderdetail_fragment).performClick();
		// Favouring adds the courier to the user's favourites on the server.
		TestServer.await(() -> TestServer.favourites("13800000053").contains(COURIER));

		// On a finished order this button reads as a like, and clicking it sets taged to 1.
		assertEquals("点赞", ((TextView) root.findViewById(R.id.btn_phone_orderdetail_fragment)).getText().toString());
		root.findViewById(R.id.btn_phone_orderdetail_fragment).performClick();
		TestServer.await(() -> ((Number) TestServer.order(oid).get("taged")).intValue() == 1);

		root.findViewById(R.id.btn_comment_completed_order_fragment).performClick();
		Intent review = shadowOf(detail).getNextStartedActivityForResult().intent;
		CommentActivity comment = Robolectric.buildActivity(CommentActivity.class, review).setup().get();
		ViewGroup stars = (ViewGroup) comment.findViewById(R.id.rb_grade_comment_activity);
		// The fourth star, at index 3, gives the grade text checked next.
		stars.getChildAt(3).performClick();
		assertEquals("很好", ((TextView) comment.findViewById(R.id.tv_grade_comment_activity)).getText().toString());
		comment.tagView.getChildAt(0).performClick();
		comment.suggestEdit.setText("很快");
		// The counter reads 2 after one tag and a two-character suggestion.
		assertEquals("2", ((TextView) comment.findViewById(R.id.tv_number_comment_activity)).getText().toString());
		comment.findViewById(R.id.btn_post_comment_activity).performClick();
		TestServer.await(() -> comment.isFinishing());
		// Posting finishes the review with result 40000 and marks the order as appraised on the
		// server.
		assertEquals(40000, shadowOf(comment).getResultCode());
		assertEquals(1, ((Number) TestServer.order(oid).get("appraised")).intValue());
		shadowOf(detail).receiveResult(review, 40000, shadowOf(comment).getResultIntent());
		// Once that result reaches the detail, the comment section is gone.
		assertEquals(View.GONE, root.findViewById(R.id.rl_comment_completed_order_fragment).getVisibility());
	}
}
