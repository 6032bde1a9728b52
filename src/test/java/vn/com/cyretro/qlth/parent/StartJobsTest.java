/*
 * Checks how the splash screen routes at start, through startSplash, which builds the splash
 * activity, idles the main looper 600 ms and returns the intent it started. With no cached login
 * (ServerTest has cleared the singletons) it must open the login screen. After a login through the
 * login screen it must open the main tabs, and once the user logs out from those tabs and the
 * cache records it, it must open the login screen again.
 */
package vn.com.cyretro.qlth.parent;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.app.AlertDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import vn.com.cyretro.qlth.login.QLTHCache;
import vn.com.cyretro.qlth.parentv2.ui.login.LoginActivity;
import vn.com.cyretro.qlth.parentv2.ui.main.MainTabActivity;
import vn.com.cyretro.qlth.parentv2.ui.splash.SplashActivity;

/** The app's start: the splash screen routes by the cached login. */
@RunWith(RobolectricTestRunner.class)
public class StartJobsTest extends ServerTest {

    /**
     * Returns null if the splash started nothing within the 600 ms; callers then fail with a
     * NullPointerException rather than an assertion message.
     */
    private Intent startSplash() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        return shadowOf(splash).getNextStartedActivity();
    }

    @Test
    public void freshStartOpensLogin() {
        assertEquals(LoginActivity.class.getName(), startSplash().getComponent().getClassName());
    }

    @Test
    public void cachedLoginOpensMainTabsUntilLoggedOut() {
        // The main tabs are kept alive after the login so that their logout button can be pressed
        // later in the same test.
        MainTabActivity main = Robolectric.buildActivity(MainTabActivity.class, logIn("0912345678", "matkhau123")).setup().get();
        assertEquals(MainTabActivity.class.getName(), startSplash().getComponent().getClassName());
        main.findViewById(R.id.btnLogout).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The logout finishes asynchronously; waiting until the cache's "LogOut" value is 1 keeps
        // the next splash check from racing it.
        waitFor(() -> QLTHCache.getInstance().getInt("LogOut") == 1);
        assertEquals(LoginActivity.class.getName(), startSplash().getComponent().getClassName());
    }
}
