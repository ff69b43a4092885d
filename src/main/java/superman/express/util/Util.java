package superman.express.util;

import android.app.Activity;
import android.view.WindowManager;

import superman.express.activity.R;

/**
 * Helpers of the older screens.
 */
public class Util {

	/** Shows the screen in the app's deep colour: a status bar in the title colour. */
	public static void showDeepOrActivity(Activity activity) {
		// setStatusBarColor needs API 21, and it takes effect only with this flag on.
		activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
		activity.getWindow().setStatusBarColor(activity.getResources().getColor(R.color.superBlue));
	}
}
