/*
 * Drives the app under Robolectric from its launcher activity to the main screen, following each
 * activity that the previous one starts. It starts the test server and sets a default
 * superman.location value, then loops: wait until the current activity has started another, build
 * that one from its intent, and swipe through the introduction if it is that screen. Once the main
 * activity's position text is filled in, the visible texts are printed and the decor view is
 * rendered to a PNG.
 */
package superman.express.host;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import superman.express.TestServer;
import superman.express.activity.LogoActivity;
import superman.express.activity.MainActivity;
import superman.express.activity.OpenIntroductionActivity;

/**
 * The start command (see README): the host's part only. Robolectric creates the manifest's
 * Application and the launcher activity; each activity that is started is followed; the screen
 * that shows last is printed and saved as target/start-screen.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

	@Test
	public void start() throws Exception {
		TestServer.start();
		if (System.getProperty("superman.location") == null) {
			// This runs only when the property is unset, so a value passed with -D on the command
			// line wins.
			System.setProperty("superman.location", "39.9087,116.3975");
		}
		Activity current = Robolectric.setupActivity(LogoActivity.class);
		System.out.println("Started " + current.getClass().getSimpleName());
		while (!(current instanceof MainActivity)) {
			final Activity from = current;
			// The one-element array lets the lambda store the intent it found while the captured
			// variable stays final.
			final Intent[] next = new Intent[1];
			// Robolectric records started intents but does not launch them, so each next activity
			// has to be built here from the intent taken off the shadow's queue.
			TestServer.await(() -> (next[0] = shadowOf(from).getNextStartedActivity()) != null);
			// The intent's component class is loaded and narrowed to Activity; asSubclass throws
			// ClassCastException if it is not an activity.
			Class<? extends Activity> type = Class.forName(next[0].getComponent().getClassName()).asSubclass(Activity.class);
			current = Robolectric.buildActivity(type, next[0]).setup().get();
			System.out.println("Started " + type.getSimpleName());
			if (current instanceof OpenIntroductionActivity) {
				swipeThroughIntroduction((OpenIntroductionActivity) current);
			}
		}
		final MainActivity main = (MainActivity) current;
		// Waits for the position field to get text, so the printout and the screenshot show it
		// filled in.
		TestServer.await(() -> ((TextView) main.findViewById(superman.express.activity.R.id.position)).getText().length() > 0);
		View root = main.getWindow().getDecorView();
		System.out.println("Screen " + main.getClass().getSimpleName() + ":");
		printTexts(root);
		Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
		root.draw(new Canvas(bitmap));
		File png = new File("target/start-screen.png");
		FileOutputStream out = new FileOutputStream(png);
		// PNG is lossless, so the quality value of 100 has no effect.
		bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		out.close();
		System.out.println("Saved " + png.getAbsolutePath());
	}

	/** A user swipes from slide to slide, and on the last one swipes left again. */
	public static void swipeThroughIntroduction(OpenIntroductionActivity intro) {
		View pager = intro.findViewById(superman.express.activity.R.id.myViewpager);
		android.support.v4.view.ViewPager viewPager = (android.support.v4.view.ViewPager) pager;
		// The pager jumps to the last page without animation, so one drag to the left goes past
		// the end.
		viewPager.setCurrentItem(viewPager.getAdapter().getCount() - 1, false);
		long t = SystemClock.uptimeMillis();
		// A touch down at x 400 and a move to x 200 50 ms later make a 200-pixel drag to the left.
		pager.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 400, 300, 0));
		pager.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 200, 300, 0));
	}

	/**
	 * Walks the tree depth first; a view that is INVISIBLE or GONE is skipped together with all of
	 * its children.
	 */
	static void printTexts(View view) {
		if (view.getVisibility() != View.VISIBLE) {
			return;
		}
		if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
			System.out.println("  " + ((TextView) view).getText());
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				printTexts(((ViewGroup) view).getChildAt(i));
			}
		}
	}
}
