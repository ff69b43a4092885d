package superman.express;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.text.Layout;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.File;
import java.lang.reflect.Field;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.BooleanSupplier;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowView;

import stubdevice.SmsProvider;
import stubserver.ExpressServer;
import superman.express.api.UserApi;
import superman.express.database.LocalDatabase;
import superman.express.dialog.ConfirmetionDialog;
import superman.express.dialog.EditNameDialog;
import superman.express.dialog.ScannerDialog;
import superman.express.fragment.CanceledOrderFragment;
import superman.express.fragment.CompletedOrderFragment;
import superman.express.fragment.UnfinishedOrderFragment;
import superman.express.preferences.UserStore;
import superman.express.util.AppUtil;

/** Starts the server replacement once and points the app at it, before the app's URLs load. */
@SuppressWarnings("unchecked")
public final class TestServer {

	public static ExpressServer server;

	/** The last SMS the server sent to each phone. */
	public static final Map<String, String> sms = new ConcurrentHashMap<String, String>();

	public static ExpressServer start() throws Exception {
		// Only the first start sets the app's server address, so every later start must listen on
		// that same port.
		if (server != null) {
			// a fresh server for each test, where the app already looks for it
			int port = Integer.parseInt(server.baseUrl().replaceAll(".*:(\\d+)/.*", "$1"));
			server.stop();
			server = new ExpressServer();
			server.start(port);
		} else {
			server = new ExpressServer();
			// The app reads this property for its server address. smsSink below is static and is
			// set once, so it survives every restart.
			System.setProperty("superman.server", server.start(0));
			ExpressServer.smsSink = (from, phone, text) -> {
				sms.put(phone, text);
				// Each SMS is kept by phone, and the last one wins. It is also put in the device
				// inbox for the app to read.
				SmsProvider.deliver(RuntimeEnvironment.getApplication(), from, text);
			};
		}
		Robolectric.setupContentProvider(SmsProvider.class, "sms");
		// view animations run on the clock, as on a device, not to their end at once
		ShadowView.setUseRealViewAnimations(true);
		// the device plays any sound file it is given
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(200, 0));
		// the device's data directory of a fresh install, where the app keeps its database
		File data = new File(LocalDatabase.DB_PATH);
		// listFiles gives null when the directory does not exist yet. Only direct files are
		// removed; a non-empty subdirectory stays.
		File[] old = data.listFiles();
		for (int i = 0; old != null && i < old.length; i++) {
			old[i].delete();
		}
		data.mkdirs();
		// one process, one Application on a device; under Robolectric each test has its own, so the
		// app's per-process caches start empty again
		reset(AppUtil.class, "connectivityManager");
		reset(UserStore.class, "preferences");
		reset(EditNameDialog.class, "instance");
		reset(ConfirmetionDialog.class, "instance");
		leaveOrderScreens();
		UserStore.clearUser();
		return server;
	}

	/**
	 * The order detail's fragments and scanner are one instance each, held by the detail on screen;
	 * a test leaves a detail without destroying it, so they are let go here as a device would.
	 */
	public static void leaveOrderScreens() throws Exception {
		reset(ScannerDialog.class, "instance");
		reset(UnfinishedOrderFragment.class, "instance");
		reset(CompletedOrderFragment.class, "instance");
		reset(CanceledOrderFragment.class, "instance");
	}

	/**
	 * The field must be static, since setting an instance field with a null owner throws.
	 */
	private static void reset(Class<?> type, String field) throws Exception {
		Field f = type.getDeclaredField(field);
		f.setAccessible(true);
		f.set(null, null);
	}

	public static String codeSentTo(String phone) {
		// The phone must already have an SMS, or matcher throws NullPointerException. The first
		// run of four digits is taken as the code.
		Matcher m = Pattern.compile("(\\d{4})").matcher(sms.get(phone));
		assertNotNull(m.find() ? m.group(1) : null);
		return m.group(1);
	}

	/** The server's account of a phone. */
	public static Object account(String uid) {
		return ((Map<String, Object>) field(server, "users")).get(uid);
	}

	/** The code of the phone's live session on the server. */
	public static String captchaOf(String uid) {
		return (String) field(account(uid), "captcha");
	}

	/** Logs phone in the way LoginActivity's threads do, leaving the user stored. */
	public static void login(String phone) {
		UserApi.checkAccount(phone);
		// The code is read from sms right after checkAccount returns, so these calls must answer
		// before returning. 300 is the only answer taken as a login.
		if (UserApi.login(phone, codeSentTo(phone), false) != 300) {
			fail("login refused");
		}
		// Writes the in-memory user to storage, as the login screen does.
		UserStore.saveUser(UserStore.getUser());
	}

	/** The server's record of an order. */
	public static Map<String, Object> order(int oid) {
		return ((Map<Integer, Map<String, Object>>) field(server, "orders")).get(oid);
	}

	public static Object field(Object owner, String name) {
		try {
			// Only fields declared on the owner's own class are found, not inherited ones. Any
			// reflection failure fails the test.
			Field field = owner.getClass().getDeclaredField(name);
			field.setAccessible(true);
			return field.get(owner);
		} catch (ReflectiveOperationException e) {
			throw new AssertionError(e);
		}
	}

	/** The couriers the server keeps as the user's favourites. */
	public static java.util.Set<String> favourites(String uid) {
		return (java.util.Set<String>) field(account(uid), "favoriteCouriers");
	}

	/** Runs the main looper until the condition holds; background calls answer on it. */
	public static void await(BooleanSupplier condition) throws InterruptedException {
		// This allows at most 500 rounds of 20 ms, about ten seconds of sleep. The looper is idled
		// before each check so posted answers are seen. The condition runs again every round, so
		// it may act as well as test.
		for (int i = 0; i < 500; i++) {
			shadowOf(Looper.getMainLooper()).idle();
			if (condition.getAsBoolean()) {
				return;
			}
			Thread.sleep(20);
		}
		fail("timed out");
	}

	/** Each text shown under root (its hint where it is empty) fits its view's width; needs NATIVE graphics. */
	public static void assertTextsWhole(View root) {
		shadowOf(Looper.getMainLooper()).idle();
		// An invisible or gone view is skipped, with everything under it.
		if (root.getVisibility() != View.VISIBLE) {
			return;
		}
		if (root instanceof TextView) {
			TextView text = (TextView) root;
			// The hint is measured only when the text is empty.
			CharSequence shown = text.getText().length() == 0 && text.getHint() != null ? text.getHint() : text.getText();
			// Total padding includes compound drawables, so this is the width left for the glyphs.
			int room = text.getWidth() - text.getTotalPaddingLeft() - text.getTotalPaddingRight();
			// The text is measured one line per paragraph, so text that would have to wrap counts
			// as cut.
			assertTrue(shown + " is cut", Layout.getDesiredWidth(shown, text.getPaint()) <= room);
		} else if (root instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
				assertTextsWhole(((ViewGroup) root).getChildAt(i));
			}
		}
	}
}
