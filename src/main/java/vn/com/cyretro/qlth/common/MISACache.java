/*
 * Wraps the app's default SharedPreferences as a lazily created, process-wide singleton. Typed
 * getters return fixed defaults for missing keys, and setters commit each change at once. One
 * Editor is created with the instance and reused by every write.
 */
package vn.com.cyretro.qlth.common;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import vn.com.cyretro.qlth.parent.main.QLTHApplication;

public class MISACache {
	private static MISACache _Cache;
	private SharedPreferences _sharedPreferences;
	private SharedPreferences.Editor _editor;

	/**
	 * Needs QLTHApplication.getAppContext() to be ready at the first getInstance call.
	 */
	private MISACache() {
		_sharedPreferences = PreferenceManager
				.getDefaultSharedPreferences(QLTHApplication.getAppContext());
		_editor = _sharedPreferences.edit();
	}

	/**
	 * Synchronized so that two threads racing on first use cannot create two instances.
	 */
	public synchronized static MISACache getInstance() {
		if (_Cache == null) {
			_Cache = new MISACache();
		}
		return _Cache;
	}

	public boolean contains(String KeyCache) {
		return _sharedPreferences.contains(KeyCache);
	}

	public String getString(String KeyCache) {
		return _sharedPreferences.getString(KeyCache, null);
	}

	public int getInt(String KeyCache) {
		// Returns -1 when the key is absent, which cannot be told apart from a stored -1. Use
		// contains to distinguish them.
		return _sharedPreferences.getInt(KeyCache, -1);
	}

	public void clear(String KeyCache) {
		_editor.remove(KeyCache);
		// commit writes synchronously to disk and blocks the calling thread until done.
		_editor.commit();
	}

	public String getString(String KeyCache, String DefaultValue) {
		return _sharedPreferences.getString(KeyCache, DefaultValue);
	}

	public boolean getBoolean(String KeyCache) {
		return _sharedPreferences.getBoolean(KeyCache, false);

	}

	public void putString(String KeyCache, String Value) {
		_editor.putString(KeyCache, Value);
		_editor.commit();
	}

	public void putInt(String KeyCache, int Value) {
		_editor.putInt(KeyCache, Value);
		_editor.commit();
	}

	public void putBoolean(String KeyCache, boolean Value) {
		_editor.putBoolean(KeyCache, Value);
		_editor.commit();
	}

	public String getPreferences_RegId() {
		return getString(MISAConstant.RegId);
	}

}
