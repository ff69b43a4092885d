/*
 * Checks that the about screen's sending-notice row opens the web page screen with the expected
 * title and address, and that the left part of the title bar closes that screen.
 */
package superman.express.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AboutPagesTest {

	@Test
	public void eachAboutRowOpensItsWebPage() {
		AboutUsActivity about = Robolectric.setupActivity(AboutUsActivity.class);
		about.findViewById(R.id.loSendKonwn).performClick();
		// Read from the shadow: under Robolectric the launch is recorded, not performed.
		Intent intent = shadowOf(about).getNextStartedActivity();
		assertEquals(WebPageActivity.class.getName(), intent.getComponent().getClassName());

		// Built from the recorded intent, so the title and URL checked come from what the about
		// screen put into it.
		WebPageActivity page = Robolectric.buildActivity(WebPageActivity.class, intent).setup().get();
		assertEquals("发件须知", ((TextView) page.findViewById(R.id.titlebar_tv)).getText().toString());
		assertEquals("http://www.courier-app.example/index.php/about/notice",
				shadowOf(page.webView).getLastLoadedUrl());

		page.findViewById(R.id.titlebar_rl_left).performClick();
		assertEquals(true, page.isFinishing());
	}
}
