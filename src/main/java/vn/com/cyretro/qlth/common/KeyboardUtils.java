package vn.com.cyretro.qlth.common;

import android.app.Activity;

public class KeyboardUtils {
	/**
	 * Ẩn bàn phím của view đang focus trong activity
	 */
	public static void hideSoftKeyboard(Activity activity) {
		MISACommon.hideKeyboard(activity);
	}
}
