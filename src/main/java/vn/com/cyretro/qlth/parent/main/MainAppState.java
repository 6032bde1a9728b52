package vn.com.cyretro.qlth.parent.main;

import android.support.v4.app.FragmentActivity;

/**
 * Base of the main screens. Holds the passcode state they share, in one place.
 */
public class MainAppState extends FragmentActivity {
    /**
     * True while the passcode must be entered before the app is used again.
     */
    public static boolean requirePasscode;
    /**
     * True while the passcode is being turned on, off or changed.
     */
    public static boolean isSettingPasscode;
}
