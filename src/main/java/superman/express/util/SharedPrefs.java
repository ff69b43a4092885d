/*
 * Reads and writes app flags in the private "superman" preferences file, committing each write
 * synchronously. The first-time flag is keyed per activity class, so each screen tracks its own
 * first visit and reads true until set. Saving a promotion URL that differs from the stored one
 * also sets promotion_new to true. That flag stays on until setPromotionNew clears it.
 */
package superman.express.util;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

public class SharedPrefs {

	public static void setFirstTime(Activity activity, boolean firstTime) {
		SharedPreferences preferences = activity.getSharedPreferences(
				"superman", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = preferences.edit();
		// The key must match the one read in isFirstTime exactly, class-name suffix included.
		editor.putBoolean("isFristTime" + activity.getClass().getName(),
				firstTime);
		editor.commit();
	}

	public static void setPromotionUrl(Context context, String newUrl) {
		SharedPreferences preferences = context.getSharedPreferences(
				"superman", Context.MODE_PRIVATE);
		// With nothing saved the stored value is "", so any non-empty URL counts as new. Passing
		// the same URL again leaves promotion_new untouched.
		if (newUrl == null)
			throw new NullPointerException(newUrl + "can't null");
		// Check that the URL has changed
		if (!preferences.getString("promotion_url", "").equals(newUrl)) {
			SharedPreferences.Editor editor = preferences.edit();
			editor.putString("promotion_url", newUrl);
			editor.commit();
			// We have a new promotion, turn on new
			setPromotionNew(context, true);
		}
	}

	public static void setPromotionNew(Context context, boolean newPromotion) {
		SharedPreferences preferences = context.getSharedPreferences(
				"superman", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = preferences.edit();
		editor.putBoolean("promotion_new", newPromotion);
		editor.commit();
	}

	public static boolean isFirstTime(Activity activity) {
		SharedPreferences preferences = activity.getSharedPreferences(
				"superman", Context.MODE_PRIVATE);
		return preferences.getBoolean("isFristTime"
				+ activity.getClass().getName(), true);
	}

	public static boolean isPromotionNew(Context context) {
		SharedPreferences preferences = context.getSharedPreferences(
				"superman", Context.MODE_PRIVATE);
		return preferences.getBoolean("promotion_new", false);
	}


	public static String getPromotionUrl(Context context) {
		SharedPreferences preferences = context.getSharedPreferences(
				"superman", Context.MODE_PRIVATE);
		return preferences.getString("promotion_url", "");
	}
}
