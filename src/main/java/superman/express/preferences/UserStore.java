/*
 * Keeps the user's fields in the private "userinfo" preferences and mirrors them in one cached
 * User. getUser fills the cache lazily from storage. The save methods write to storage, and
 * saveName and saveAddress also update the cache. clearUser wipes both storage and the cache.
 */
package superman.express.preferences;

import android.content.SharedPreferences;
import android.text.TextUtils;

import superman.express.beans.User;

public class UserStore {
	/**
	 * Opened on the first getUser call; the save methods fetch the file again from
	 * PreferencesFactory each time.
	 */
	private static SharedPreferences preferences;

	private static User cachedUser;

	public static User getUser() {
		if (preferences == null) {
			preferences = PreferencesFactory
					.getPreferences("userinfo");
		}
		if (cachedUser == null) {
			cachedUser = new User();
		}
		// Only empty cached fields are read from storage, so a non-empty cached value wins. A key
		// missing from storage reads as an empty string.
		if (TextUtils.isEmpty(cachedUser.getUid())) {
			cachedUser.setUid(preferences.getString("uid", ""));
		}
		if (TextUtils.isEmpty(cachedUser.getCaptcha())) {
			cachedUser.setCaptcha(preferences.getString("captcha", ""));
		}
		if (TextUtils.isEmpty(cachedUser.getUname())) {
			cachedUser.setUname(preferences.getString("name", ""));
		}
		if (TextUtils.isEmpty(cachedUser.getOrigin())) {
			cachedUser.setOrigin(preferences.getString("origin", ""));
		}
		if (TextUtils.isEmpty(cachedUser.getAddress())) {
			cachedUser.setAddress(preferences.getString("address", ""));
		}
		if (TextUtils.isEmpty(cachedUser.getDetails())) {
			cachedUser.setDetails(preferences.getString("details", ""));
		}
		return cachedUser;
	}

	public static void saveName(String name) {
		User user = getUser();
		user.setUname(name);
		SharedPreferences.Editor editor = PreferencesFactory
				.getPreferences("userinfo").edit();
		editor.putString("name", name);
		// commit writes synchronously on the calling thread and returns whether it succeeded; that
		// result is not checked here.
		editor.commit();
	}

	/**
	 * Updates both the cached user and the stored address, so later getUser calls agree.
	 */
	public static void saveAddress(String address, String origin, String details) {
		User user = getUser();
		user.setAddress(address);
		user.setOrigin(origin);
		user.setDetails(details);
		SharedPreferences.Editor editor = PreferencesFactory
				.getPreferences("userinfo").edit();
		editor.putString("address", address);
		editor.putString("origin", origin);
		editor.putString("details", details);
		editor.commit();
	}

	/**
	 * Writes to storage only. Cached fields that are already non-empty keep their old values in
	 * getUser until clearUser drops the cache.
	 */
	public static void saveUser(User user) {
		SharedPreferences.Editor editor = PreferencesFactory
				.getPreferences("userinfo").edit();
		editor.putString("uid", user.getUid());
		editor.putString("captcha", user.getCaptcha());
		editor.putString("name", user.getUname());
		editor.putString("origin", user.getOrigin());
		editor.putString("address", user.getAddress());
		editor.putString("details", user.getDetails());
		editor.commit();
	}

	/**
	 * After this, the next getUser builds a fresh User whose fields all read back as empty
	 * strings.
	 */
	public static void clearUser() {
		SharedPreferences.Editor editor = PreferencesFactory
				.getPreferences("userinfo").edit();
		editor.clear();
		editor.commit();
		cachedUser = null;
	}
}
