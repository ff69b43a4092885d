/*
 * Opens private SharedPreferences files by name through the application context, so callers need
 * no Context of their own.
 */
package superman.express.preferences;

import android.content.Context;
import android.content.SharedPreferences;

import superman.express.application.SystemApplication;

public class PreferencesFactory {
	public static SharedPreferences getPreferences(String name) {
		return SystemApplication.getAppContext().getSharedPreferences(name,
				Context.MODE_PRIVATE);
	}
}
