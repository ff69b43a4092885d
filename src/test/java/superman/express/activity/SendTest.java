/*
 * Drives the send flow end to end under Robolectric against the local test server, from the map's
 * send button through the order form to the wait screen that follows the order. Each test chains
 * openForm, fill and send in that order, then moves time with tick and steers the server, either
 * by having a courier take the order or by shortening orderLifeSeconds. The test server and the
 * fixed location property are shared by every test. Each test logs in a different number, because
 * one user's pending order makes the server refuse that user's next order.
 */
package superman.express.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;
import android.widget.CheckBox;
import android.widget.ListAdapter;
import android.widget.TextView;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import superman.express.TestServer;
import superman.express.beans.Order;

@RunWith(RobolectricTestRunner.class)
public class SendTest {

	@Before
	public void setUp() throws Exception {
		TestServer.start();
		// Fixed coordinates, set before any screen opens, so every test starts the map from the
		// same position.
		System.setProperty("superman.location", "39.9087,116.3975");
	}

	/** The send form as the map opens it for the user's position. */
	static SendDetailActivity openForm() throws Exception {
		// The send form is reached only through the map's button, so the map is opened first.
		MainActivity main = MapTest.openMap(null);
		main.findViewById(R.id.sendOrder).performClick();
		// Robolectric only records the intent the click started; buildActivity below creates the
		// form from it, extras included.
		Intent form = shadowOf(main).getNextStartedActivity();
		assertEquals(SendDetailActivity.class.getName(), form.getComponent().getClassName());
		return Robolectric.buildActivity(SendDetailActivity.class, form).setup().get();
	}

	/** Every company is chosen at first; a company row given alone is the only one chosen. */
	static void fill(SendDetailActivity form, int companyRow) {
		form.findViewById(R.id.chooseProvince).performClick();
		// Picks the first entry of the province dialog; the first test reads this entry back as
		// the order's destination.
		shadowOf((AlertDialog) ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
		form.findViewById(R.id.rl_root_title_expand_express).performClick();
		// The all-companies row starts checked. A click on it unchecks every company, and the row
		// given is then checked alone, so fill(form, R.id.loshunfengExpress) leaves only the
		// shunfeng box checked.
		if (companyRow != R.id.loallExpress) {
			form.findViewById(R.id.loallExpress).performClick();
			form.findViewById(companyRow).performClick();
		}
		((TextView) form.findViewById(R.id.floorLocation)).setText("3号楼2单元");
	}

	/** Sends the form and opens the wait screen it starts. */
	static SendWaitActivity2 send(SendDetailActivity form) throws Exception {
		form.findViewById(R.id.okSend).performClick();
		// Submitting goes through the server, so the test polls for the started activity rather
		// than reading it at once.
		Intent wait = LoginTest.waitForNext(form);
		assertEquals(SendWaitActivity2.class.getName(), wait.getComponent().getClassName());
		return Robolectric.buildActivity(SendWaitActivity2.class, wait).setup().get();
	}

	/** Lets the screen's clock run for some seconds, answering its calls as they come. */
	static void tick(int seconds) throws InterruptedException {
		// By default each virtual second moves real time by 60 ms, enough for polls to reach the
		// server and return.
		tick(seconds, 60);
	}

	/** As tick, with the server's clock (real time) moving by pause milliseconds a second. */
	static void tick(int seconds, int pause) throws InterruptedException {
		for (int i = 0; i < seconds; i++) {
			// idleFor moves the paused main looper's clock by one second and runs what falls due.
			// The sleep lets the server and background threads work in real time, and idle() then
			// runs whatever they posted back. For example, tick(6, 1000) moves both clocks by
			// about six seconds.
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
			Thread.sleep(pause);
			shadowOf(Looper.getMainLooper()).idle();
		}
	}

	@Test
	public void anOrderWaitsUntilACourierTakesItThenItsDetailOpens() throws Exception {
		TestServer.login("13800000041");
		SendDetailActivity form = openForm();
		fill(form, R.id.loshunfengExpress);
		// all 34 province-level regions, in the order of their codes
		ListAdapter provinces = ((AlertDialog) ShadowAlertDialog.getLatestAlertDialog()).getListView().getAdapter();
		assertEquals(34, provinces.getCount());
		// The same dialog that fill used is still the latest one, so its adapter can be read here.
		assertEquals("上海市", provinces.getItem(8));
		// the province list's database handle is closed once it is read
		assertFalse(((SQLiteDatabase) TestServer.field(form, "database")).isOpen());
		assertTrue(((CheckBox) form.findViewById(R.id.shunfengExpress)).isChecked());
		SendWaitActivity2 wait = send(form);
		Order order = wait.order;
		assertEquals("shunfeng", order.getUcompany());
		// fill clicked entry 0 of the province list, and that entry is what the order carries as
		// its destination.
		assertEquals("北京市", order.getDestination());
		tick(4);
		// The wait screen shows the courier count it gets from polling; the await covers the
		// network round trip.
		TestServer.await(() -> "1".equals(wait.courierNumberView.getText().toString()));

		// The server marks a courier as taking the order, as if from the courier's side. The ticks
		// that follow let the wait screen poll, show its popup and then move on.
		TestServer.server.takeOrder(order.getOid(), "13900000002");
		tick(3);
		TestServer.await(() -> wait.catchOrderPopup.isShowing());
		tick(3);
		Intent detail = shadowOf(wait).getNextStartedActivity();
		assertEquals(OrderDetailActivity2.class.getName(), detail.getComponent().getClassName());
		// The detail screen gets the order id as the int extra "oid"; the -1 default would fail
		// the assertion if the extra were missing.
		assertEquals(order.getOid(), detail.getIntExtra("oid", -1));
		assertTrue(wait.isFinishing());
	}

	@Test
	public void theUserCancelsWhileWaiting() throws Exception {
		TestServer.login("13800000042");
		SendDetailActivity form = openForm();
		fill(form, R.id.loallExpress);
		SendWaitActivity2 wait = send(form);
		// Cancelling takes three clicks: the title bar's right button, the menu's cancel row, then
		// the confirmation's yes.
		wait.findViewById(R.id.titlebar_rl_right).performClick();
		assertTrue(wait.menuPopup.isShowing());
		wait.menuPopup.getContentView().findViewById(R.id.ll_cancle_menu_layout).performClick();
		assertTrue(wait.cancelOrderPopup.isShowing());
		wait.cancelOrderPopup.getContentView().findViewById(R.id.yes).performClick();
		TestServer.await(() -> "取消订单成功".equals(ShadowToast.getTextOfLatestToast()));
		assertTrue(wait.isFinishing());
		// The server records comment "4400" on an order the user cancels, unlike the "4404" and
		// "4402" checked in the tests below.
		assertEquals("4400", TestServer.order(wait.order.getOid()).get("order_comment"));
	}

	@Test
	public void atTimeOutTheOrderIsCancelledAndARetryIsOffered() throws Exception {
		TestServer.login("13800000043");
		// The order lives only 4 seconds on the server, so the six real seconds of tick(6, 1000)
		// outlast it.
		TestServer.server.orderLifeSeconds = 4;
		SendDetailActivity form = openForm();
		fill(form, R.id.loallExpress);
		SendWaitActivity2 wait = send(form);
		int first = wait.order.getOid();
		tick(6, 1000);
		TestServer.await(() -> wait.timeoutPopup.isShowing());
		assertEquals(3, ((Number) TestServer.order(first).get("status")).intValue());
		assertEquals("4404", TestServer.order(first).get("order_comment"));

		// Raised again before the retry so that the new order does not time out while the check
		// runs.
		TestServer.server.orderLifeSeconds = 120;
		wait.timeoutPopup.getContentView().findViewById(R.id.yesForHelp).performClick();
		// The retry submits a new order, which shows as a change of the wait screen's oid.
		TestServer.await(() -> wait.order.getOid() != first);
		assertEquals(0, ((Number) TestServer.order(wait.order.getOid()).get("status")).intValue());
	}

	@Test
	public void partWayTheOrderIsRepostedToTheDefaultCompanyToo() throws Exception {
		TestServer.login("13800000047");
		// A 12-second life lets the repost offer appear about 4 seconds in, well before any
		// timeout.
		TestServer.server.orderLifeSeconds = 12;
		SendDetailActivity form = openForm();
		fill(form, R.id.loshunfengExpress);
		SendWaitActivity2 wait = send(form);
		int first = wait.order.getOid();
		tick(4, 1000);
		TestServer.await(() -> wait.repostPopup.isShowing());
		wait.repostPopup.getContentView().findViewById(R.id.tv_ok_repost_alert).performClick();
		TestServer.await(() -> wait.order.getOid() != first);
		assertEquals("4402", TestServer.order(first).get("order_comment"));
		// The reposted order lists the company first chosen followed by "gkd".
		assertEquals("shunfeng,gkd", TestServer.order(wait.order.getOid()).get("ucompany"));
	}

	@Test
	public void eachRefusalOfTheServerSaysWhy() throws Exception {
		TestServer.login("13800000044");
		// This first order stays pending, so the same user's second submit is refused.
		send(fillAndReturn(openForm()));
		SendDetailActivity second = fillAndReturn(openForm());
		second.findViewById(R.id.okSend).performClick();
		TestServer.await(() -> "还有未提交订单，请先完成当前订单".equals(ShadowToast.getTextOfLatestToast()));

		// The courier account that takes orders in the first test is refused as a sender.
		TestServer.login("13900000002");
		fillAndReturn(openForm()).findViewById(R.id.okSend).performClick();
		TestServer.await(() -> "该用户是快递员不能发件".equals(ShadowToast.getTextOfLatestToast()));

		TestServer.login("13900000009");
		fillAndReturn(openForm()).findViewById(R.id.okSend).performClick();
		TestServer.await(() -> "该账户已被冻结".equals(ShadowToast.getTextOfLatestToast()));
	}

	/**
	 * Lets fill be used inline, with all companies chosen.
	 */
	static SendDetailActivity fillAndReturn(SendDetailActivity form) {
		fill(form, R.id.loallExpress);
		return form;
	}

	@Test
	public void spokenDetailsLandInTheDetailsField() throws Exception {
		TestServer.login("13800000045");
		SendDetailActivity form = openForm();
		// The voice button takes its text from this property; the finally block clears it so no
		// later test gets it.
		System.setProperty("superman.speech", "三号楼 二单元 302");
		try {
			form.findViewById(R.id.btn_voice_senddetail_activity).performClick();
			shadowOf(Looper.getMainLooper()).idle();
		} finally {
			System.clearProperty("superman.speech");
		}
		// The spaces of the spoken text are dropped: "三号楼 二单元 302" lands as "三号楼二单元302".
		assertEquals("三号楼二单元302", ((TextView) form.findViewById(R.id.floorLocation)).getText().toString());
	}

	@Test
	public void anOrderStillWaitingReopensTheWaitScreenAtStart() throws Exception {
		TestServer.login("13800000046");
		SendWaitActivity2 wait = send(fillAndReturn(openForm()));
		// Opening the map again with an order still waiting sends the user back to the wait
		// screen, carrying that Order as the serializable extra "order".
		MainActivity main = MapTest.openMap(null);
		Intent reopened = LoginTest.waitForNext(main);
		assertEquals(SendWaitActivity2.class.getName(), reopened.getComponent().getClassName());
		assertEquals(wait.order.getOid(), ((Order) reopened.getSerializableExtra("order")).getOid());
	}
}
