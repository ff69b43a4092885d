/*
 * Exercises the API layer directly against the test server. Synchronous UserApi and PublicApi
 * calls return numeric codes, while the asynchronous ApiClient and response callbacks post their
 * codes as Message.what to a handler on the main looper. The handler collects those codes in
 * arrival order, so a test reads them only after idling the looper or awaiting. Other tests cover
 * FinalHttp's failure statuses, stream decoding and query encoding, and the mapping of JSON into
 * the beans.
 */
package superman.express.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.io.ByteArrayInputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import net.tsz.afinal.FinalHttp;
import net.tsz.afinal.http.AjaxCallBack;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import superman.express.TestServer;
import superman.express.beans.Coupon;
import superman.express.beans.Courier;
import superman.express.beans.Order;
import superman.express.beans.Version;
import superman.express.beans.Wallet;
import superman.express.beans.response.GetCouponsResponse;
import superman.express.beans.response.InitialCouriersResponse;
import superman.express.config.ServerUrls;
import superman.express.preferences.UserStore;
import superman.express.util.AppUtil;
import superman.express.util.JsonUtil;

@RunWith(RobolectricTestRunner.class)
public class ApiLayerTest {

	/**
	 * JUnit builds a new instance for each test, so this list starts empty every time.
	 */
	private final List<Integer> codes = new ArrayList<Integer>();

	/**
	 * Messages reach this handler only when the main looper runs, through idle() or while an await
	 * is in progress.
	 */
	private final Handler handler = new Handler(Looper.getMainLooper()) {
		@Override
		public void handleMessage(Message msg) {
			codes.add(msg.what);
		}
	};

	@Before
	public void setUp() throws Exception {
		TestServer.start();
	}

	@Test
	public void loginTakesOnlyTheCodeSentBySms() {
		assertTrue(UserApi.checkAccount("13800000001"));
		String code = TestServer.codeSentTo("13800000001");
		// A wrong code that is sure to differ from the real one: if the real code is "1234",
		// "4321" is used.
		String wrong = code.equals("1234") ? "4321" : "1234";

		// A wrong code returns 301 and leaves the user logged out.
		assertEquals(301, UserApi.login("13800000001", wrong, false));
		assertFalse(UserStore.getUser().isLogin());

		assertEquals(300, UserApi.login("13800000001", code, false));
		assertEquals("13800000001", UserStore.getUser().getUid());
		assertEquals(code, UserStore.getUser().getCaptcha());
		// the splash's re-check of a stored login
		assertEquals(300, UserApi.login("13800000001", code, true));
		// a code is good for one login only
		assertEquals(301, UserApi.login("13800000001", code, false));
	}

	@Test
	public void profileCallsChangeTheServersUser() {
		TestServer.login("13800000003");
		// Each profile call has its own success code: 1400, 2200 and 1500.
		assertEquals(1400, UserApi.updateUserName("13800000003", "Wang"));
		assertEquals(2200, UserApi.updateFavorite("39.9,116.4", "Main St 1", "Door 2"));
		assertEquals(1500, UserApi.submitReview("13800000003", "fine"));
		// a referrer must be another known user
		assertEquals(1601, UserApi.submitReferrer("13800000003", "13800000003"));
		// A number unknown to the server fails the same way as the user's own.
		assertEquals(1601, UserApi.submitReferrer("13800000003", "13811111111"));
		assertEquals(1600, UserApi.submitReferrer("13800000003", "13900000002"));
		// The wallet call returns a map holding its code under "isSuccess" and the bean under
		// "wallet".
		Map<String, Object> wallet = UserApi.fetchWallet();
		assertEquals(2300, wallet.get("isSuccess"));
		assertEquals("13800000003", ((Wallet) wallet.get("wallet")).getUid());

		// The local user is dropped and a fresh login reads the profile back, so these values
		// prove the server stored them.
		UserStore.clearUser();
		assertEquals(300, UserApi.login("13800000003", TestServer.codeSentTo("13800000003"), true));
		assertEquals("Wang", UserStore.getUser().getUname());
		assertEquals("Main St 1", UserStore.getUser().getAddress());
		assertEquals("13900000002", UserStore.getUser().getRefferrer());
	}

	@Test
	public void aStaleCaptchaEndsInLoggedInElsewhere() throws Exception {
		TestServer.login("13800000004");
		// With a captcha the server does not accept, each authenticated call below answers 301,
		// whichever call it is.
		UserStore.getUser().setCaptcha("0000");
		assertEquals(301, UserApi.updateUserName("13800000004", "x"));
		assertEquals(301, UserApi.fetchWallet().get("isSuccess"));
		assertEquals(301, UserApi.login("13800000004", "0000", true));
		// through the asynchronous client and the HttpResponse envelope
		ApiClient.getInstance().authUser(handler, "Wang Wu", "110101199003070000");
		// The asynchronous call returns at once, so the test waits until the handler has received
		// a code.
		TestServer.await(() -> !codes.isEmpty());
		assertEquals(Integer.valueOf(301), codes.get(0));
	}

	@Test
	public void versionAndPromotionComeFromTheServer() {
		// The version call also fills the static Version fields that the next assertions read.
		assertEquals(9001, PublicApi.checkVersion());
		assertEquals("1.0", Version.vid);
		assertTrue(Version.url.startsWith(ServerUrls.serverUrl));
		assertTrue(PublicApi.getPromotionAddress().endsWith("/files/promotion.png"));
	}

	@Test
	public void finalHttpReportsTheStatusOfAFailure() throws Exception {
		// One-element arrays let the anonymous callbacks write results that the test thread then
		// reads.
		final int[] status = { -1 };
		final String[] body = { null };
		new FinalHttp().get(ServerUrls.serverUrl + "/nothing/here", new AjaxCallBack<String>() {
			@Override
			public void onFailure(Throwable t, int errorNo, String strMsg) {
				status[0] = errorNo;
			}
		});
		new FinalHttp().get(ServerUrls.serverUrl + "/public/version?code=x", new AjaxCallBack<String>() {
			@Override
			public void onSuccess(String s) {
				body[0] = s;
			}
		});
		TestServer.await(() -> status[0] != -1 && body[0] != null);
		// An unknown path fails with the HTTP status 404 as errorNo, while the valid path returns
		// a body containing "vid".
		assertEquals(404, status[0]);
		assertTrue(body[0].contains("\"vid\""));
		// Nothing listens on port 1, so no HTTP status exists and the failure reports errorNo 0.
		new FinalHttp().get("http://127.0.0.1:1/closed", new AjaxCallBack<String>() {
			@Override
			public void onFailure(Throwable t, int errorNo, String strMsg) {
				status[0] = errorNo;
			}
		});
		TestServer.await(() -> status[0] == 0);
	}

	@Test
	public void anUnreadableReplyIsReportedAsAFailure() {
		// Each callback is handed a body it cannot parse and posts its own failure code; no
		// context is passed.
		new DeleteExpressCallback(null, handler).onSuccess("<html>");
		new OrderSubmitCallback(null, handler).onSuccess("");
		new StatusResponseCallback(null, handler).onSuccess("not json");
		shadowOf(Looper.getMainLooper()).idle();
		// The codes arrive in the order the callbacks were called.
		assertEquals(Arrays.asList(3601, 601, 3201), codes);
	}

	@Test
	public void repliesAndQueriesKeepTheirText() throws Exception {
		// a Chinese character across the end of the first 4 KB read
		StringBuilder reply = new StringBuilder();
		// 4095 single-byte characters are followed by a 3-byte UTF-8 character that spans bytes
		// 4095 to 4097, across the 4096-byte boundary. readStream has to decode it whole for the
		// text to come back unchanged.
		for (int i = 0; i < 4095; i++) {
			reply.append('a');
		}
		reply.append("北京市东城区");
		assertEquals(reply.toString(), AppUtil.readStream(new ByteArrayInputStream(reply.toString().getBytes("UTF-8"))));
		// an address with spaces and '&' is sent as one value
		assertFalse(PublicApi.getAroundCouriers("39.9087,116.3975", "", "", "Main St & 5th").isEmpty());
	}

	@Test
	public void jsonMapsIntoTheBeansTheScreensRead() throws Exception {
		// "appraised" in the JSON is read back through getCommented, and the nested coupon becomes
		// a Coupon bean.
		Order order = new Order(new JSONObject("{\"oid\":7,\"status\":2,\"onlinepay_status\":1,\"fee\":12.5,"
				+ "\"cname\":\"Li\",\"ccompany\":\"sf\",\"appraised\":1,\"pushlist\":[\"13900000002\"],"
				+ "\"coupon\":{\"jid\":3,\"type\":\"cash\",\"value\":\"500\",\"min_use_value\":1000}}"));
		assertEquals(7, order.getOid());
		assertEquals(12.5, order.getFee(), 0.001);
		assertEquals("13900000002", order.getPushlist().get(0));
		assertEquals(3, order.getCoupon().getJid());
		assertEquals(1, order.getCommented());
		// An order with this status and payment state is classed as completed.
		assertEquals(superman.express.beans.OrderType.COMPLETED, OrderApi.getOrderType(order));

		InitialCouriersResponse couriers = JsonUtil.fromJson("{\"status\":\"ok\",\"couriers\":[{\"cid\":\"13900000002\","
				+ "\"cname\":\"Li\",\"company\":\"sf\",\"isOnline\":1,\"type\":3,\"score\":80}]}", InitialCouriersResponse.class);
		Courier courier = couriers.getCouriers().get(0);
		assertEquals("13900000002", courier.getCid());
		assertEquals(1, courier.getIsOnline());
		assertEquals(80, courier.getScore(), 0.001);

		GetCouponsResponse coupons = JsonUtil.fromJson("{\"coupons\":[{\"jid\":4,\"status\":3,\"type\":\"cash\","
				+ "\"value\":\"300\",\"min_use_value\":2000}]}", GetCouponsResponse.class);
		Coupon coupon = coupons.getCoupons().get(0);
		// Coupon status 3 matches the Coupon.TYPE_COUPON_OVERDUE_3 constant.
		assertEquals(Coupon.TYPE_COUPON_OVERDUE_3, coupon.getStatus());
		assertEquals(2000, coupon.getMin_use_value());
	}
}
