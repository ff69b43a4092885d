/*
 * Robolectric tests of signing in with an SMS code, signing out from the settings screen, and
 * being sent back to sign-in when the server reports the account in use elsewhere, all run against
 * TestServer. Before every test, setUp starts that server and sets the system property
 * superman.location to a fixed point. The tests drive the screens through view fields the
 * activities expose. Anything that finishes off the test thread is waited for with
 * TestServer.await. OldScreensTest also calls waitForNext and awaitRegidAnswer.
 */
package superman.express.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import cn.jpush.android.api.JPushInterface;
import superman.express.TestServer;
import superman.express.preferences.UserStore;

@RunWith(RobolectricTestRunner.class)
public class LoginTest {

	@Before
	public void setUp() throws Exception {
		TestServer.start();
		System.setProperty("superman.location", "39.9087,116.3975");
	}

	@Test
	public void logInWithTheCodeThatArrivesBySms() throws Exception {
		LoginActivity login = Robolectric.setupActivity(LoginActivity.class);
		// Get-code starts disabled, and setting the phone text alone is enough to enable it.
		assertFalse(login.authCodeButton.isEnabled());
		login.phoneEdit.setText("13800000021");
		assertTrue(login.authCodeButton.isEnabled());
		login.authCodeButton.performClick();
		// the server's SMS lands in the inbox and fills the code field
		TestServer.await(() -> login.authCodeEdit.getText().length() == 4);
		// The field must hold exactly the code TestServer recorded for this number, four
		// characters long as awaited above.
		assertEquals(TestServer.codeSentTo("13800000021"), login.authCodeEdit.getText().toString());
		assertTrue(login.registerButton.isEnabled());
		login.registerButton.performClick();
		// Tapping the enabled login button leads to the main screen, which may start only after
		// the server answers.
		Intent main = waitForNext(login);
		assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
		// After login, the stored user's uid is the phone number itself.
		assertEquals("13800000021", UserStore.getUser().getUid());
		// the push registration reaches the server
		TestServer.await(() -> String.valueOf(TestServer.field(TestServer.account("13800000021"), "regid")).startsWith("reg-"));
		awaitRegidAnswer("13800000021");
		// a closed login screen stops watching the SMS inbox
		Uri inbox = Uri.parse("content://sms/");
		// Counted while this login screen is still open, so its own observer is included in both
		// counts.
		int watching = shadowOf(login.getContentResolver()).getContentObservers(inbox).size();
		// A second login screen goes through its whole lifecycle, so equal counts afterwards mean
		// its destroy removed every observer it added.
		Robolectric.buildActivity(LoginActivity.class).setup().pause().stop().destroy();
		assertEquals(watching, shadowOf(login.getContentResolver()).getContentObservers(inbox).size());
	}

	@Test
	public void aWrongCodeIsRefusedAndNothingIsStored() throws Exception {
		LoginActivity login = Robolectric.setupActivity(LoginActivity.class);
		login.phoneEdit.setText("13800000022");
		login.authCodeButton.performClick();
		TestServer.await(() -> login.authCodeEdit.getText().length() == 4);
		String code = login.authCodeEdit.getText().toString();
		// Picks a four-digit code that is sure to differ from the real one: a real 1234 becomes
		// 4321, and anything else becomes 1234.
		login.authCodeEdit.setText(code.equals("1234") ? "4321" : "1234");
		login.registerButton.performClick();
		TestServer.await(() -> "验证码输入错误".equals(ShadowToast.getTextOfLatestToast()));
		// The refused code leaves the stored user logged out.
		assertFalse(UserStore.getUser().isLogin());
	}

	@Test
	public void theCountdownHoldsGetCodeUntilItEnds() throws Exception {
		LoginActivity login = Robolectric.setupActivity(LoginActivity.class);
		login.phoneEdit.setText("13800000023");
		login.authCodeButton.performClick();
		// While the countdown runs, the button shows only digits in place of its label.
		TestServer.await(() -> login.isCounting && login.authCodeButton.getText().toString().matches("\\d+"));
		assertFalse(login.authCodeButton.isEnabled());
		// typing does not re-enable it while counting
		login.phoneEdit.setText("13800000024");
		assertFalse(login.authCodeButton.isEnabled());
		// the count's last tick
		login.countdownHandler.sendEmptyMessage(0);
		// After that message, the button comes back without any further typing.
		TestServer.await(() -> login.authCodeButton.isEnabled());
		login.isCounting = false;
	}

	@Test
	public void logOutClearsTheUserAndStopsPush() throws Exception {
		TestServer.login("13800000025");
		SettingActivity settings = Robolectric.setupActivity(SettingActivity.class);
		settings.findViewById(R.id.quit).performClick();
		AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		// Runs the work the dialog's click posted to the main looper before the user is checked.
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(UserStore.getUser().isLogin());
		Intent main = shadowOf(settings).getNextStartedActivity();
		// The logout starts the main screen with the Exit extra set to true, and that screen is
		// then built from the same intent before push is checked.
		assertTrue(main.getBooleanExtra("Exit", false));
		Robolectric.buildActivity(MainActivity.class, main).setup();
		assertTrue(JPushInterface.isPushStopped(settings));
		// a new login in the same run still hands the install's regid to the server
		LoginActivity login = Robolectric.setupActivity(LoginActivity.class);
		login.phoneEdit.setText("13800000027");
		login.authCodeButton.performClick();
		TestServer.await(() -> login.authCodeEdit.getText().length() == 4);
		login.registerButton.performClick();
		// the account is made by the login, which may still be on its way
		TestServer.await(() -> TestServer.account("13800000027") != null
				&& String.valueOf(TestServer.field(TestServer.account("13800000027"), "regid")).startsWith("reg-"));
		awaitRegidAnswer("13800000027");
	}

	/**
	 * The push registration's answer is shown before the test ends, not in the next one. The alias
	 * result is a toast of its own, from another thread, so the answer need not be the latest toast.
	 */
	static void awaitRegidAnswer(String uid) throws InterruptedException {
		TestServer.await(() -> ShadowToast.showedToast(uid + " regid 注册成功"));
	}

	@Test
	public void aCallAnsweredLoggedInElsewhereEndsInTheLoginScreen() throws Exception {
		TestServer.login("13800000026");
		// Overwrites the stored captcha, so the review request carries a value other than the one
		// stored at login.
		UserStore.getUser().setCaptcha("0000");
		ReviewActivity review = Robolectric.setupActivity(ReviewActivity.class);
		review.contentEdit.setText("fine");
		review.findViewById(R.id.btSubmitReview).performClick();
		TestServer.await(() -> ShadowAlertDialog.getLatestAlertDialog() != null
				&& "您的账号已在别的地方登录，请重新登录".equals(String.valueOf(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage())));
		// Confirming the dialog logs the user out and opens the login screen, checked after the
		// main looper runs the click's work.
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(UserStore.getUser().isLogin());
		assertEquals(LoginActivity.class.getName(), shadowOf(review).getNextStartedActivity().getComponent().getClassName());
	}

	static Intent waitForNext(android.app.Activity from) throws InterruptedException {
		final Intent[] next = new Intent[1];
		// A lambda may capture only effectively final locals, so the intent is kept in a
		// one-element array, and the first started intent found ends the wait.
		TestServer.await(() -> (next[0] = shadowOf(from).getNextStartedActivity()) != null);
		return next[0];
	}
}
