package superman.express;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.BooleanSupplier;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import stubserver.ExpressServer;
import superman.express.api.ApiClient2;
import superman.express.preferences.UserStore;

/** Starts the server replacement once and points the app at it, before the app's URLs load. */
public final class TestServer {

	public static ExpressServer server;

	/** The last SMS the server sent to each phone. */
	public static final Map<String, String> sms = new ConcurrentHashMap<String, String>();

	public static ExpressServer start() throws Exception {
		if (server == null) {
			server = new ExpressServer();
			System.setProperty("superman.server", server.start(0));
			ExpressServer.smsSink = (from, phone, text) -> sms.put(phone, text);
		}
		UserStore.clearUser();
		return server;
	}

	public static String codeSentTo(String phone) {
		Matcher m = Pattern.compile("(\\d{4})").matcher(sms.get(phone));
		assertNotNull(m.find() ? m.group(1) : null);
		return m.group(1);
	}

	/** Logs phone in the way LoginActivity's threads do, leaving the user stored. */
	public static void login(String phone) {
		ApiClient2.checkAccount(phone);
		if (ApiClient2.login(phone, codeSentTo(phone), false) != 300) {
			fail("login refused");
		}
		UserStore.saveUser(UserStore.getUser());
	}

	/** Runs the main looper until the condition holds; background calls answer on it. */
	public static void await(BooleanSupplier condition) throws InterruptedException {
		for (int i = 0; i < 500; i++) {
			shadowOf(Looper.getMainLooper()).idle();
			if (condition.getAsBoolean()) {
				return;
			}
			Thread.sleep(20);
		}
		fail("timed out");
	}
}
