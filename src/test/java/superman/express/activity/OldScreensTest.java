/*
 * Robolectric tests that start the older screens by their intent actions and use them to register,
 * send, cancel, list, open and urge orders against TestServer. Where resolve is used, it first
 * checks that each action maps to the expected activity class through the package manager.
 * OrdersTest places and cancels the orders, and LoginTest waits for the next screen and the push
 * answer. The wallet and favourite-address tests cover a points balance and a saved default
 * address that a later login reads back.
 */
package superman.express.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import superman.express.TestServer;
import superman.express.api.UserApi;
import superman.express.beans.Order;
import superman.express.preferences.UserStore;

/** The earlier version's screens, started as their actions or extras imply. */
@RunWith(RobolectricTestRunner.class)
public class OldScreensTest {

	@Before
	public void setUp() throws Exception {
		// The location property is set only by the two send-screen tests here. Once set, a system
		// property stays in place for later tests in the same JVM.
		TestServer.start();
	}

	static String resolve(Intent intent) {
		// Resolves the intent the way the manifest declares it and returns the activity's class
		// name. If nothing handles the action, resolveActivity gives null and this fails with a
		// NullPointerException.
		return RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(intent, 0).activityInfo.name;
	}

	@Test
	public void registerLogsInAndHandsThePendingOrderOn() throws Exception {
		Order pending = new Order();
		pending.setAddress("北京市东城区天安门");
		// The register action carries status 1101 and a pending order. After login, the screen
		// passes that order on with status 1001 and the user's uid filled in.
		Intent start = new Intent("superman.express.intent.REGISTER_ACTION").putExtra("status", 1101).putExtra("order", pending);
		assertEquals(RegisterActivity.class.getName(), resolve(start));
		RegisterActivity register = Robolectric.buildActivity(RegisterActivity.class, start).setup().get();
		register.phoneEdit.setText("13800000091");
		register.captchaView.performClick();
		// The code button first confirms the send with a toast, then shows a countdown of digits.
		TestServer.await(() -> "验证码已发送".equals(ShadowToast.getTextOfLatestToast()));
		TestServer.await(() -> register.captchaView.getText().toString().matches("\\d+"));
		// Types in exactly the code the server recorded for this number.
		register.captchaEdit.setText(TestServer.codeSentTo("13800000091"));
		register.findViewById(R.id.btnRegister).performClick();
		Intent send = LoginTest.waitForNext(register);
		assertEquals("superman.express.intent.SENDORDER_ACTION", send.getAction());
		assertEquals(1001, send.getIntExtra("status", 0));
		assertEquals("13800000091", ((Order) send.getSerializableExtra("order")).getUid());
		assertEquals("13800000091", UserStore.getUser().getUid());
		register.canSendCaptcha = true;
		LoginTest.awaitRegidAnswer("13800000091");
	}

	@Test
	public void theOldSendScreenPlacesTheOrderAndWaitsForACourier() throws Exception {
		System.setProperty("superman.location", "39.9087,116.3975");
		TestServer.login("13800000094");
		Intent start = new Intent("superman.express.intent.SENDORDER_ACTION").putExtra("status", 1001).putExtra("order", OrdersTest.newOrder());
		assertEquals(SendOrderActivity.class.getName(), resolve(start));
		SendOrderActivity send = Robolectric.buildActivity(SendOrderActivity.class, start).setup().get();
		// The screen creates the order itself when it opens, and a positive oid means the server
		// has assigned one.
		TestServer.await(() -> send.order.getOid() > 0);
		TestServer.await(() -> "北京市东城区天安门".equals(send.fromText.getText().toString()));
		SendTest.tick(3);
		// A courier takes the order between the ticks, and the screen then moves on to
		// OrderDetailActivity2.
		TestServer.server.takeOrder(send.order.getOid(), "13900000002");
		SendTest.tick(3);
		Intent detail = LoginTest.waitForNext(send);
		assertEquals(OrderDetailActivity2.class.getName(), detail.getComponent().getClassName());
	}

	@Test
	public void theOldSendScreenCancelsOnRequest() throws Exception {
		System.setProperty("superman.location", "39.9087,116.3975");
		TestServer.login("13800000095");
		Intent start = new Intent("superman.express.intent.SENDORDER_ACTION").putExtra("status", 1001).putExtra("order", OrdersTest.newOrder());
		// The controller is kept so the screen can be taken through pause, stop and destroy below.
		ActivityController<SendOrderActivity> shown = Robolectric.buildActivity(SendOrderActivity.class, start).setup();
		SendOrderActivity send = shown.get();
		TestServer.await(() -> send.order.getOid() > 0);
		send.findViewById(R.id.button_sendorder_confirm_id).performClick();
		// Confirming opens a popup, and its cancel link is what cancels the order.
		send.confirmPopup.getContentView().findViewById(R.id.textview_order_waiting_cancel_order).performClick();
		TestServer.await(() -> "取消订单成功".equals(ShadowToast.getTextOfLatestToast()));
		// The old screen's cancellation shows up on the server as order_comment "4400".
		assertEquals("4400", TestServer.order(send.order.getOid()).get("order_comment"));
		// the left page takes no more location fixes
		final int[] fixes = { 0 };
		// The listener is added after cancelling. With the screen destroyed and six seconds of
		// main-looper time run, it must not be called.
		send.locationClient.registerLocationListener(location -> fixes[0]++);
		shown.pause().stop().destroy();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
		assertEquals(0, fixes[0]);
	}

	@Test
	public void theOldOrderListHasTwoTabsDeletesAndOpensOrders() throws Exception {
		TestServer.login("13800000096");
		// Two cancelled orders and one taken order: the old list puts the two cancelled ones under
		// completed and the taken one under pending.
		OrdersTest.cancel(OrdersTest.place());
		OrdersTest.cancel(OrdersTest.place());
		int taken = OrdersTest.place();
		TestServer.server.takeOrder(taken, "13900000002");
		Intent start = new Intent("superman.express.intent.ORDERLIST_ACTION").putExtra("uid", "13800000096");
		assertEquals(OrderListActivity.class.getName(), resolve(start));
		OrderListActivity list = Robolectric.buildActivity(OrderListActivity.class, start).setup().get();
		TestServer.await(() -> list.completedAdapter != null && list.pendingAdapter != null);
		assertEquals(2, list.completedAdapter.getCount());
		assertEquals(1, list.pendingAdapter.getCount());

		// Deleting the first completed row leaves one row.
		list.completedAdapter.getView(0, null, list.completedListView).findViewById(R.id.tv_delete_orderlist_item).performClick();
		TestServer.await(() -> list.completedAdapter.getCount() == 1);

		// Clicking completed row 0 opens the detail action with the cancelled order, status 3.
		// Clicking pending row 0 passes on the taken order's oid.
		list.completedListView.performItemClick(null, 0, 0);
		Intent detail = LoginTest.waitForNext(list);
		assertEquals("superman.express.intent.JUMPORDER_ACTION", detail.getAction());
		assertEquals(3, ((Order) detail.getSerializableExtra("order")).getStatus());
		android.widget.ListView pending = (android.widget.ListView) list.findViewById(R.id.scrollPendingListView);
		pending.performItemClick(null, 0, 0);
		assertEquals(taken, ((Order) shadowOf(list).getNextStartedActivity().getSerializableExtra("order")).getOid());
	}

	@Test
	public void theOldOrderDetailShowsItsMessagesAndUrgesTheCourier() throws Exception {
		TestServer.login("13800000097");
		int oid = OrdersTest.place();
		TestServer.server.takeOrder(oid, "13900000002");
		TestServer.server.pickUp(oid, "SF888000111", 10);
		Order order = new Order();
		order.setOid(oid);
		// The detail screen is given only the oid, status 2 and a company code. It shows the
		// company by its display name and waits for the single message.
		order.setStatus(2);
		order.setCcompany("shunfeng");
		Intent start = new Intent("superman.express.intent.JUMPORDER_ACTION").putExtra("order", order);
		assertEquals(OrderItemDetailActivity.class.getName(), resolve(start));
		OrderItemDetailActivity detail = Robolectric.buildActivity(OrderItemDetailActivity.class, start).setup().get();
		android.widget.ListView messages = (android.widget.ListView) detail.findViewById(R.id.listView1);
		TestServer.await(() -> messages.getAdapter() != null && messages.getAdapter().getCount() == 1);
		assertEquals("顺丰速运", ((TextView) detail.findViewById(R.id.tvCompany)).getText().toString());
		detail.urgeButton.performClick();
		TestServer.await(() -> "已催单".equals(ShadowToast.getTextOfLatestToast()));
		// Urging sets the order's taged value to 1 on the server.
		assertEquals(1, ((Number) TestServer.order(oid).get("taged")).intValue());
	}

	@Test
	public void walletShowsThePoints() throws Exception {
		TestServer.login("13800000092");
		WalletActivity wallet = Robolectric.setupActivity(WalletActivity.class);
		// A new account's balance reads 0.
		TestServer.await(() -> "0".equals(wallet.balanceText.getText().toString()));
		wallet.findViewById(R.id.layout_wallet_back_id).performClick();
		assertEquals(true, wallet.isFinishing());
	}

	@Test
	public void theDefaultSendAddressIsSaved() throws Exception {
		TestServer.login("13800000093");
		FavoriteActivity favorite = Robolectric.buildActivity(FavoriteActivity.class, new Intent()
				.putExtra("sendLocation", "北京市东城区天安门").putExtra("origin", "39.9087,116.3975")).setup().get();
		assertEquals("北京市东城区天安门", ((TextView) favorite.findViewById(R.id.etLocation)).getText().toString());
		favorite.detailsEdit.setText("张三");
		favorite.findViewById(R.id.btAddFavorite).performClick();
		TestServer.await(() -> ShadowAlertDialog.getLatestAlertDialog() != null
				&& "设置常用地址成功！单击收藏按钮直接发件。".equals(String.valueOf(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage())));
		// The local user is dropped and logged in again with the server's captcha, so the address
		// and details can only come back from the server.
		UserStore.clearUser();
		UserApi.login("13800000093", TestServer.captchaOf("13800000093"), true);
		assertEquals("北京市东城区天安门", UserStore.getUser().getAddress());
		assertEquals("张三", UserStore.getUser().getDetails());
	}
}
