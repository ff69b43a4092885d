package superman.express.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import superman.express.TestServer;
import superman.express.api.ApiClient2;
import superman.express.beans.Order;
import superman.express.preferences.UserStore;

/** The earlier version's screens, started as their actions or extras imply. */
@RunWith(RobolectricTestRunner.class)
public class OldScreensTest {

	@Before
	public void setUp() throws Exception {
		TestServer.start();
	}

	static String resolve(Intent intent) {
		return RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(intent, 0).activityInfo.name;
	}

	@Test
	public void registerLogsInAndHandsThePendingOrderOn() throws Exception {
		Order pending = new Order();
		pending.setAddress("北京市东城区天安门");
		Intent start = new Intent("superman.express.intent.REGISTER_ACTION").putExtra("status", 1101).putExtra("order", pending);
		assertEquals(RegisterActivity.class.getName(), resolve(start));
		RegisterActivity register = Robolectric.buildActivity(RegisterActivity.class, start).setup().get();
		register.phoneEdit.setText("13800000091");
		register.captchaView.performClick();
		TestServer.await(() -> "验证码已发送".equals(ShadowToast.getTextOfLatestToast()));
		TestServer.await(() -> register.captchaView.getText().toString().matches("\\d+"));
		register.captchaEdit.setText(TestServer.codeSentTo("13800000091"));
		register.findViewById(R.id.btnRegister).performClick();
		Intent send = LoginTest.waitForNext(register);
		assertEquals("superman.express.intent.SENDORDER_ACTION", send.getAction());
		assertEquals(1001, send.getIntExtra("status", 0));
		assertEquals("13800000091", ((Order) send.getSerializableExtra("order")).getUid());
		assertEquals("13800000091", UserStore.getUser().getUid());
		register.canSendCaptcha = true;
	}

	@Test
	public void walletShowsThePoints() throws Exception {
		TestServer.login("13800000092");
		WalletActivity wallet = Robolectric.setupActivity(WalletActivity.class);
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
		UserStore.clearUser();
		ApiClient2.login("13800000093", TestServer.captchaOf("13800000093"), true);
		assertEquals("北京市东城区天安门", UserStore.getUser().getAddress());
		assertEquals("张三", UserStore.getUser().getDetails());
	}
}
