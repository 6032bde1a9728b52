/*
 * Process-wide wrapper over the app's default SharedPreferences, built lazily from QLTHApplication
 * on the first getInstance call. Reads return null or -1 for missing keys, and each write is
 * committed synchronously through one shared editor.
 */
package vn.com.cyretro.qlth.login;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import vn.com.cyretro.qlth.parent.main.QLTHApplication;

public class QLTHCache {
	private static QLTHCache instance;
	private final String companyUriKey = "COMPANY_URI";
	private final String userNameKey = "USER_NAME";
	private final String passwordKey = "PASS_WORD";
	private SharedPreferences preferences;
	private SharedPreferences.Editor editor;

	private QLTHCache() {
		preferences = PreferenceManager
				.getDefaultSharedPreferences(QLTHApplication.getInstance());
		editor = preferences.edit();
	}

	public static QLTHCache getInstance() {
		if (instance == null) {
			instance = new QLTHCache();
		}
		return instance;
	}

	public String getString(String key) {
		return preferences.getString(key, null);
	}
	
	public int getInt(String key){
		// Returning -1 for a missing key lets callers tell "never stored" from 0, as LoginActivity
		// does with LogOut.
		return preferences.getInt(key, -1);
	}
	
	public void remove(String key){
		editor.remove(key);
		editor.commit();
	}

	/**
	 * Removes and commits, then puts and commits again, so each call makes two synchronous writes;
	 * it returns this so calls can be chained.
	 */
	public QLTHCache putString(String key, String value) {
		editor.remove(key);
		editor.commit();

		editor.putString(key, value);
		editor.commit();
		return this;
	}
	
	public QLTHCache putInt(String key, int value) {
		editor.remove(key);
		editor.commit();
		
		editor.putInt(key, value);
		editor.commit();
		
		return this;
	}
}
