/*
 * Tests the splash screen's routing: a first launch goes to the introduction and later launches go
 * straight to the map, and a stored login is cleared or kept depending on the server's answer and
 * the network. The boolean preference under "1.0" records that the introduction was seen. The
 * first test waits for it to be set, and the other two set it first so the splash goes straight to
 * the map. next polls for the started activity, because the splash routes only after its own
 * background work.
 */
package superman.express.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import superman.express.TestServer;
import superman.express.api.UserApi;
import superman.express.host.StartApp;
import superman.express.preferences.UserStore;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

	@Before
	public void setUp() throws Exception {
		TestServer.start();
		System.setProperty("superman.location", "39.9087,116.3975");
	}

	static Intent next(Activity from) throws InterruptedException {
		// A one-element array, because the lambda can capture only effectively final locals yet
		// must hand back the intent it finds.
		final Intent[] next = new Intent[1];
		TestServer.await(() -> (next[0] = shadowOf(from).getNextStartedActivity()) != null);
		return next[0];
	}

	@Test
	public void firstLaunchShowsTheIntroductionOnceThenTheMap() throws Exception {
		LogoActivity logo = Robolectric.setupActivity(LogoActivity.class);
		Intent intro = next(logo);
		assertEquals(OpenIntroductionActivity.class.getName(), intro.getComponent().getClassName());
		// The seen flag is stored once the introduction starts, which is what makes the later
		// launch skip it.
		TestServer.await(() -> UserApi.getBoolean(logo, "1.0"));

		OpenIntroductionActivity slides = Robolectric.buildActivity(OpenIntroductionActivity.class, intro).setup().get();
		assertEquals(5, slides.viewPager.getAdapter().getCount());
		StartApp.swipeThroughIntroduction(slides);
		Intent main = shadowOf(slides).getNextStartedActivity();
		assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());

		MainActivity map = Robolectric.buildActivity(MainActivity.class, main).setup().get();
		// The position label fills in only after the lookup for the fixed coordinates returns,
		// hence the await.
		TestServer.await(() -> ((TextView) map.findViewById(R.id.position)).getText().toString().equals("北京市东城区天安门"));

		// A second splash, launched with the flag now set, goes straight to the map.
		assertEquals(MainActivity.class.getName(), next(Robolectric.setupActivity(LogoActivity.class)).getComponent().getClassName());
	}

	@Test
	public void aStoredLoginTheServerRejectsIsCleared() throws Exception {
		UserApi.putBoolean(Robolectric.buildActivity(LogoActivity.class).get(), "1.0", true);
		TestServer.login("13800000011");
		// A captcha the server does not accept, saved so that the splash's re-check of the stored
		// login is rejected.
		UserStore.getUser().setCaptcha("0000");
		UserStore.saveUser(UserStore.getUser());
		LogoActivity logo = Robolectric.setupActivity(LogoActivity.class);
		assertEquals(MainActivity.class.getName(), next(logo).getComponent().getClassName());
		assertFalse(UserStore.getUser().isLogin());
	}

	@Test
	public void withoutANetworkTheSplashStillOpensTheMapAndKeepsTheLogin() throws Exception {
		UserApi.putBoolean(Robolectric.buildActivity(LogoActivity.class).get(), "1.0", true);
		TestServer.login("13800000012");
		ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
		// With no active network the splash cannot check the login, so it shows the no-network
		// toast and leaves the login as it is.
		shadowOf(cm).setActiveNetworkInfo(null);
		LogoActivity logo = Robolectric.setupActivity(LogoActivity.class);
		assertEquals(MainActivity.class.getName(), next(logo).getComponent().getClassName());
		assertEquals(logo.getString(R.string.alert_no_network), ShadowToast.getTextOfLatestToast());
		assertTrue(UserStore.getUser().isLogin());
	}
}
