/*
 * Launches the splash screen under Robolectric with the server and app state prepared by
 * ServerTest, then follows the chain of screens it opens: each hop idles the main looper two
 * seconds, takes the intent the current activity started and builds that activity from it. When
 * nothing new is started, or after five hops, it idles once more and reports the screen left in
 * front. The report is an indented dump of the visible view tree, printed to standard output, plus
 * a PNG of the window's decor view. Nothing is asserted, so the run fails only if a step throws.
 */
package vn.com.cyretro.qlth.parent;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import vn.com.cyretro.qlth.parentv2.ui.splash.SplashActivity;

/**
 * The app's start command (not a test; asserts nothing): starts the replacement server
 * (stubs/server, see ServerTest) and points the app at it, launches the launcher activity under
 * Robolectric the way Android would, lets its looper run, follows the activities it starts, then
 * prints which activity is showing with the text of its visible views and writes
 * target/screenshots/start.png.   mvn -q test -Dtest=StartApp
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartApp extends ServerTest {

    @Test
    public void start() throws Exception {
        Activity activity = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // Five hops at most: a chain that keeps starting screens stops after the fifth, and an
        // activity that starts nothing within its two idle seconds ends the loop at once.
        for (int hop = 0; hop < 5; hop++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
            Intent next = shadowOf(activity).getNextStartedActivity();
            if (next == null) break;
            // The class comes from the intent's component name; asSubclass throws
            // ClassCastException if it is not an Activity, and building with the intent hands the
            // new screen its extras.
            Class<? extends Activity> cls = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
            activity = Robolectric.buildActivity(cls, next).setup().get();
        }
        // Gives the last screen's pending callbacks, such as server replies, time to land before
        // its views are read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        View decor = activity.getWindow().getDecorView();
        StringBuilder sb = new StringBuilder("=== showing: " + activity.getClass().getName() + " ===\n");
        dump(decor, 0, sb);
        // The bitmap takes the decor view's laid-out size; createBitmap throws if either side is
        // zero, so the decor must have been measured and laid out by setup.
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        File png = new File("target/screenshots/start.png");
        // mkdirs creates the missing directories under target; its result is not checked, so a
        // failure shows up when the stream is opened.
        png.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        sb.append("screenshot: ").append(png.getAbsolutePath()).append('\n');
        System.out.print(sb);
    }

    /**
     * Writes one line per view, depth first, indented two spaces per level; a view that is not
     * VISIBLE is skipped together with its whole subtree.
     */
    static void dump(View v, int depth, StringBuilder sb) {
        if (v.getVisibility() != View.VISIBLE) return;
        for (int i = 0; i < depth; i++) sb.append("  ");
        sb.append(v.getClass().getSimpleName());
        if (v.getId() != View.NO_ID) {
            // Ids made at runtime have no resource entry, so the lookup throws NotFoundException;
            // it is swallowed and the line just lacks the "#name".
            try {
                sb.append(" #").append(v.getResources().getResourceEntryName(v.getId()));
            } catch (Resources.NotFoundException ignored) {
            }
        }
        // Only text views with non-empty text get their text, in quotes.
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
            sb.append(" \"").append(((TextView) v).getText()).append('"');
        }
        sb.append('\n');
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) dump(g.getChildAt(i), depth + 1, sb);
        }
    }
}
