/*
 * Robolectric tests of paying for an order a courier has taken: cash and online payment, refusal
 * of a waybill number already used, picking a coupon and the reasons coupons are refused, and the
 * menu's coupon list. taken places an order and has the server assign it to the courier. label
 * writes a Code 128 PNG and points the "superman.camera" property at it, and scanned opens the
 * order detail, starts the scanner's preview and waits for the decoded number. payCash and
 * payOnline drive the confirmation popups. payOnline runs PayActivity, whose outcome comes from
 * answerForTests, and passes its result back to the detail by hand.
 */
package superman.express.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.support.v4.app.Fragment;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.EditText;
import android.widget.HeaderViewListAdapter;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.oned.Code128Writer;
import com.pingplusplus.libone.PayActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import superman.express.TestServer;
import superman.express.beans.Coupon;
import superman.express.fragment.CompletedOrderFragment;
import superman.express.fragment.UnfinishedOrderFragment;

/**
 * Native graphics are needed so the barcode bitmap is really drawn and encoded to PNG.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PayTest {

	@Before
	public void setUp() throws Exception {
		TestServer.start();
		System.setProperty("superman.location", "39.9087,116.3975");
		TestServer.login("13800000061");
	}

	/**
	 * Resets what tests change globally: no camera image, and online payment answering "user
	 * cancel", so each test starts from a cancelled payment unless it sets otherwise.
	 */
	@After
	public void tearDown() {
		System.clearProperty("superman.camera");
		PayActivity.answerForTests("user cancel");
	}

	/** The courier's label in front of the camera: a Code 128 barcode of the number. */
	static void label(String number) throws Exception {
		// The bars are encoded into a 400×120 matrix. The bitmap adds 80 px to each side, which
		// leaves a 40 px white margin around the bars.
		BitMatrix matrix = new Code128Writer().encode(number, BarcodeFormat.CODE_128, 400, 120);
		Bitmap bitmap = Bitmap.createBitmap(matrix.getWidth() + 80, matrix.getHeight() + 80, Bitmap.Config.ARGB_8888);
		// The whole image is painted white first; only the matrix's set cells are drawn black,
		// offset by the 40 px margin.
		bitmap.eraseColor(0xFFFFFFFF);
		for (int x = 0; x < matrix.getWidth(); x++) {
			for (int y = 0; y < matrix.getHeight(); y++) {
				if (matrix.get(x, y)) {
					bitmap.setPixel(x + 40, y + 40, 0xFF000000);
				}
			}
		}
		// The temporary file is removed when the JVM exits.
		File file = File.createTempFile("label", ".png");
		file.deleteOnExit();
		FileOutputStream out = new FileOutputStream(file);
		bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		out.close();
		// The property is set only after the stream is closed, so a reader sees the complete
		// image.
		System.setProperty("superman.camera", file.getAbsolutePath());
	}

	/** The detail of a taken order: the scanner opens by itself and reads the label. */
	static OrderDetailActivity2 scanned(int oid, String number) throws Exception {
		label(number);
		OrderDetailActivity2 detail = OrdersTest.detail(oid);
		// The scanner opens by itself as the fragment tagged "dialog"; its view is only used once
		// it is resumed.
		TestServer.await(() -> detail.getSupportFragmentManager().findFragmentByTag("dialog") != null
				&& detail.getSupportFragmentManager().findFragmentByTag("dialog").isResumed());
		Fragment scanner = detail.getSupportFragmentManager().findFragmentByTag("dialog");
		SurfaceView preview = (SurfaceView) scanner.getView().findViewById(R.id.preview_view);
		SurfaceHolder holder = preview.getHolder();
		// Robolectric's fake holder never creates a surface by itself, so each registered callback
		// is told by hand that the surface exists, which starts the preview and the scan.
		for (SurfaceHolder.Callback callback : shadowOf(preview).getFakeSurfaceHolder().getCallbacks()) {
			callback.surfaceCreated(holder);
		}
		TextView number_ = (TextView) OrdersTest.fragment(detail).getView().findViewById(R.id.et_tracknum_unfinished_order_fragment);
		// The decoded number is written into the tracking-number field of the unfinished-order
		// fragment.
		TestServer.await(() -> number.equals(number_.getText().toString()));
		return detail;
	}

	static int taken() {
		// The order is placed and then taken by OrdersTest.COURIER, so the detail shows the
		// unfinished fragment with its pay buttons.
		int oid = OrdersTest.place();
		TestServer.server.takeOrder(oid, OrdersTest.COURIER);
		return oid;
	}

	static View root(OrderDetailActivity2 detail) {
		return OrdersTest.fragment(detail).getView();
	}

	/**
	 * Setting the text passes through the same input filters as typing.
	 */
	static void amount(OrderDetailActivity2 detail, String yuan) {
		((TextView) root(detail).findViewById(R.id.et_money_unfinished_order_fragment)).setText(yuan);
	}

	/**
	 * Returns the application's latest popup, which is the payment confirmation just opened.
	 */
	static PopupWindow latestPopup() {
		return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
	}

	static void payCash(OrderDetailActivity2 detail) {
		root(detail).findViewById(R.id.btn_offline_pay_unfinished_oreder_fragment).performClick();
		latestPopup().getContentView().findViewById(R.id.yesForNotifyQuestion).performClick();
	}

	static Intent payOnline(OrderDetailActivity2 detail) throws Exception {
		root(detail).findViewById(R.id.btn_online_pay_unfinished_oreder_fragment).performClick();
		latestPopup().getContentView().findViewById(R.id.yes).performClick();
		// The pay click must start PayActivity; waitForNext returns the intent once the detail has
		// started it.
		Intent pay = LoginTest.waitForNext(detail);
		assertEquals(PayActivity.class.getName(), pay.getComponent().getClassName());
		// PayActivity runs as a separate Robolectric activity. Its result code and intent are
		// handed to the detail through receiveResult, as onActivityResult would receive them.
		PayActivity payment = Robolectric.buildActivity(PayActivity.class, pay).setup().get();
		shadowOf(detail).receiveResult(pay, shadowOf(payment).getResultCode(), shadowOf(payment).getResultIntent());
		return pay;
	}

	@Test
	public void cashWithTheScannedNumberCompletesTheOrder() throws Exception {
		int oid = taken();
		OrderDetailActivity2 detail = scanned(oid, "SF100200300");
		// two decimals at most, however they are typed or pasted
		EditText money = (EditText) root(detail).findViewById(R.id.et_money_unfinished_order_fragment);
		money.setText("1.5");
		money.append("678");
		money.append("9");
		// "1.5" plus "678" keeps only the "6", and the later "9" is refused, leaving two decimals:
		// "1.56".
		assertEquals("1.56", money.getText().toString());
		amount(detail, "12.5");
		// no balance on the account: the whole amount is to pay
		assertEquals("12.50", ((TextView) root(detail).findViewById(R.id.tv_remind_unfinished_oreder_fragment)).getText().toString());
		payCash(detail);
		// Cash payment sets onlinepay_status to 2 and records the typed amount as the fee.
		TestServer.await(() -> ((Number) TestServer.order(oid).get("onlinepay_status")).intValue() == 2);
		assertEquals(12.5, ((Number) TestServer.order(oid).get("fee")).doubleValue(), 1e-9);
		// A completed payment swaps the detail to the completed-order fragment.
		TestServer.await(() -> OrdersTest.fragment(detail) instanceof CompletedOrderFragment);
	}

	@Test
	public void aNumberThatIsAnotherOrdersIsRefused() throws Exception {
		int other = taken();
		// Another taken order is picked up with the same number and set to status 3, so the number
		// already belongs to it.
		TestServer.server.pickUp(other, "SF100200300", 10);
		TestServer.order(other).put("status", 3);
		OrderDetailActivity2 detail = scanned(taken(), "SF100200300");
		amount(detail, "10");
		payCash(detail);
		TestServer.await(() -> "运单号已被使用".equals(ShadowToast.getTextOfLatestToast()));

		// Online payment with that number is refused as well, with its own message, before
		// PayActivity opens.
		root(detail).findViewById(R.id.btn_online_pay_unfinished_oreder_fragment).performClick();
		latestPopup().getContentView().findViewById(R.id.yes).performClick();
		TestServer.await(() -> "支付失败,快递单号不可用".equals(ShadowToast.getTextOfLatestToast()));
	}

	@Test
	public void onlinePaymentIsUnpaidUnlessTheTestSaysPaid() throws Exception {
		int oid = taken();
		OrderDetailActivity2 detail = scanned(oid, "YT200300400");
		amount(detail, "20");
		// With the default answer the payment is cancelled: the toast reports the cancellation and
		// the status stays 0.
		payOnline(detail);
		assertEquals("取消支付", ShadowToast.getTextOfLatestToast());
		assertEquals(0, ((Number) TestServer.order(oid).get("onlinepay_status")).intValue());
		// 0.29 yuan is 29 fen
		amount(detail, "0.29");
		// In double arithmetic 0.29 × 100 is 28.999999999999996, so truncating it would give 28
		// fen; the text must still say 0.29.
		assertTrue(payOnline(detail).getStringExtra("order").contains("您将支付0.29元"));

		// From here PayActivity answers success, so the status becomes 1 and the share layout
		// appears.
		PayActivity.answerForTests("pay_successed");
		payOnline(detail);
		assertEquals("支付成功", ShadowToast.getTextOfLatestToast());
		assertEquals(View.VISIBLE, detail.findViewById(R.id.rl_root_share_layout).getVisibility());
		assertEquals(1, ((Number) TestServer.order(oid).get("onlinepay_status")).intValue());
		detail.findViewById(R.id.btn_share_layout).performClick();
		// The share button opens an alert dialog.
		assertTrue(org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog().isShowing());
	}

	/**
	 * Returns null until the list has an adapter, that is until the coupons have loaded; the
	 * adapter is wrapped in a HeaderViewListAdapter.
	 */
	static List<Coupon> coupons(CouponListActivity list) {
		HeaderViewListAdapter adapter = (HeaderViewListAdapter) list.couponList.getAdapter();
		return adapter == null ? null : list.coupons;
	}

	@Test
	public void aCouponIsPickedForTheAmountAndEachRefusalSaysWhy() throws Exception {
		int oid = taken();
		OrderDetailActivity2 detail = scanned(oid, "ZT300400500");
		amount(detail, "30");
		root(detail).findViewById(R.id.rl_coupon_unfinished_oreder_fragment).performClick();
		Intent pick = shadowOf(detail).getNextStartedActivityForResult().intent;
		CouponListActivity list = Robolectric.buildActivity(CouponListActivity.class, pick).setup().get();
		// the 10 yuan coupon needs 50 spent: it is dropped for 30
		TestServer.await(() -> coupons(list) != null && coupons(list).size() == 2);
		View first = list.adapter.getView(0, null, list.couponList);
		assertEquals("满20减5元", ((TextView) first.findViewById(R.id.tv_description_coupon_item)).getText().toString());
		// Picking a coupon finishes the list with result code 30000 and the coupon as an extra.
		first.findViewById(R.id.swipe).performClick();
		assertEquals(30000, shadowOf(list).getResultCode());
		// The result is passed back by hand, because the list ran as a separate activity and was
		// never started for result.
		shadowOf(detail).receiveResult(pick, 30000, shadowOf(list).getResultIntent());
		assertEquals("5元优惠券", ((TextView) root(detail).findViewById(R.id.tv_coupon_unfinished_order_fragment)).getText().toString());

		PayActivity.answerForTests("pay_successed");
		Intent pay = payOnline(detail);
		// the server took the 5 yuan off the 30: the user pays 25
		assertTrue(pay.getStringExtra("order").contains("您将支付25.00元"));

		// the same coupon on the next order has been used; a coupon of nobody's does not exist;
		// a coupon whose minimum is not reached cannot be used
		Coupon used = (Coupon) shadowOf(list).getResultIntent().getSerializableExtra("coupon");
		// The messages are indexed like picks below: a used coupon, an unknown one, and one whose
		// minimum 30 yuan does not reach.
		String[] expected = { "支付失败,优惠券已经使用过", "支付失败,优惠券不存在", "支付失败,优惠券不可用" };
		// jid 9999 is not a coupon the account holds.
		Coupon missing = new Coupon();
		missing.setJid(9999);
		missing.setType("cash");
		missing.setValue("1");
		Coupon big = new Coupon();
		// A cash coupon worth 10 with the jid after the used one, expected to be refused as not
		// usable at this amount.
		big.setJid(used.getJid() + 1);
		big.setType("cash");
		big.setValue("10");
		Coupon[] picks = { used, missing, big };
		OrderDetailActivity2 next = scanned(taken(), "ZT300400501");
		amount(next, "30");
		UnfinishedOrderFragment unfinished = (UnfinishedOrderFragment) OrdersTest.fragment(next);
		for (int i = 0; i < picks.length; i++) {
			// showCoupon sets the coupon directly on the fragment, bypassing the coupon list.
			unfinished.showCoupon(picks[i]);
			root(next).findViewById(R.id.btn_online_pay_unfinished_oreder_fragment).performClick();
			latestPopup().getContentView().findViewById(R.id.yes).performClick();
			final String message = expected[i];
			// Idling runs the main-thread work posted by the clicks before waiting for the toast.
			shadowOf(android.os.Looper.getMainLooper()).idle();
			TestServer.await(() -> message.equals(ShadowToast.getTextOfLatestToast()));
			// Clears toasts so the next round cannot match a leftover message.
			ShadowToast.reset();
		}
	}

	@Test
	public void theMenusCouponListSwitchesToExpiredOnes() throws Exception {
		// This path opens the list from the menu, not for a result.
		MainActivity main = MapTest.openMap(null);
		main.findViewById(R.id.titlebar_rl_left).performClick();
		MenuInfoActivity menu = Robolectric.buildActivity(MenuInfoActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
		menu.findViewById(R.id.rl_couponlist_menu_activity).performClick();
		CouponListActivity list = Robolectric.buildActivity(CouponListActivity.class, shadowOf(menu).getNextStartedActivity()).setup().get();
		// The account first lists three coupons; the switch shows a single one with status 3.
		TestServer.await(() -> coupons(list) != null && coupons(list).size() == 3);
		list.findViewById(R.id.ll_switch_coupon_activity).performClick();
		TestServer.await(() -> coupons(list) != null && coupons(list).size() == 1 && coupons(list).get(0).getStatus() == 3);
	}
}
