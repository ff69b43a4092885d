package superman.express.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import superman.express.TestServer;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

	@Before
	public void setUp() throws Exception {
		TestServer.start();
		System.setProperty("superman.location", "39.9087,116.3975");
	}

	@Test
	public void firstLaunchShowsTheIntroductionThenTheMap() throws Exception {
		LogoActivity logo = Robolectric.setupActivity(LogoActivity.class);
		final Intent[] next = new Intent[1];
		TestServer.await(() -> (next[0] = shadowOf(logo).getNextStartedActivity()) != null);
		assertEquals(OpenIntroductionActivity.class.getName(), next[0].getComponent().getClassName());
		OpenIntroductionActivity intro = Robolectric.buildActivity(OpenIntroductionActivity.class, next[0]).setup().get();
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		TestServer.await(() -> main.positionText.getText().length() > 0);
	}
}
