package vn.com.cyretro.qlth.parent;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import vn.com.cyretro.qlth.common.ServerSetting;
import vn.com.cyretro.qlth.control.ItemTabbarTop;
import vn.com.cyretro.qlth.parentv2.ui.login.LoginActivity;
import vn.com.cyretro.qlth.parentv2.ui.login.LoginPresenter;
import vn.com.cyretro.qlth.parentv2.ui.login.choseschool.ChoseStudentActivity;
import vn.com.cyretro.qlth.parentv2.ui.main.MainTabActivity;
import vn.com.cyretro.qlth.stubserver.SchoolServer;

/**
 * Base of the job tests: a fresh replacement server (stubs/server, its data file) on a free
 * port for each test, with the app's server setting pointed at it, and the app's singletons
 * cleared, as in a new process.
 */
public abstract class ServerTest {
    protected SchoolServer server;

    /** Singletons of the app that keep a context, a base URL or a cookie from an earlier test. */
    private static final String[] SINGLETONS = {
            "vn.com.cyretro.qlth.login.QLTHCache", "vn.com.cyretro.qlth.common.MISACache",
            "vn.com.cyretro.qlth.common.Utility", "vn.com.cyretro.qlth.servicev2.CookieAuthenticator",
            "vn.com.cyretro.qlth.servicev2.ApiClientFactory", "vn.com.cyretro.qlth.servicev2.CookieApiClient",
            "vn.com.cyretro.qlth.servicev2.RecentScoreApiClient", "vn.com.cyretro.qlth.servicev2.ParentStudentApiClient",
            "vn.com.cyretro.qlth.servicev2.CommonServiceClient", "vn.com.cyretro.qlth.api.StudentService",
            "vn.com.cyretro.qlth.api.ConversationService", "vn.com.cyretro.qlth.api.ParentAuthServiceClient",
            "vn.com.cyretro.qlth.api.EInvoiceServiceClient", "vn.com.cyretro.qlth.login.AuthService",
            "vn.com.cyretro.qlth.database.DatabaseHelper", "vn.com.cyretro.qlth.database.NotificationDao",
            "vn.com.cyretro.qlth.parentv2.cache.StudyPrimaryCache"};

    @Before
    public void startServer() throws Exception {
        for (String name : SINGLETONS) {
            try {
                for (Field f : Class.forName(name).getDeclaredFields()) {
                    if (Modifier.isStatic(f.getModifiers()) && !Modifier.isFinal(f.getModifiers())) {
                        f.setAccessible(true);
                        if (f.getType() == boolean.class) {
                            f.set(null, false);
                        } else if (!f.getType().isPrimitive() && f.getType() != String.class) {
                            f.set(null, null);
                        }
                    }
                }
            } catch (ClassNotFoundException notInTheBuild) {
                // not compiled yet
            }
        }
        server = SchoolServer.start(0, Paths.get("stubs/server/data.json"));
        System.setProperty(ServerSetting.PROPERTY, "http://127.0.0.1:" + server.port());
    }

    @After
    public void stopServer() {
        // The app's AsyncTasks run one at a time on an executor that outlives the test: let this
        // test's finish against its server, so that none is left waiting on a stopped one and
        // holds up the next test's.
        CountDownLatch drained = new CountDownLatch(1);
        AsyncTask.SERIAL_EXECUTOR.execute(drained::countDown);
        try {
            drained.await(60, TimeUnit.SECONDS);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        // The app's Retrofit calls run on OkHttp's threads, each named "OkHttp <url>" until its
        // callback is posted: let this test's finish too, so that none posts into the next test.
        long end = System.currentTimeMillis() + 30000;
        while (Thread.getAllStackTraces().keySet().stream().anyMatch(t -> t.getName().startsWith("OkHttp http"))
                && System.currentTimeMillis() < end) {
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        System.clearProperty(ServerSetting.PROPERTY);
        server.stop();
    }

    /** Runs the main looper (where the app's callbacks land) until the condition holds. */
    public static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 30000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            if (condition.getAsBoolean()) return;
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        fail("condition not met within 30 s");
    }

    public static void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    public static Intent nextStarted(Activity a) {
        waitFor(() -> shadowOf(a).peekNextStartedActivity() != null);
        return shadowOf(a).getNextStartedActivity();
    }

    public static int children(ExpandableListView list) {
        int n = 0;
        for (int g = 0; g < list.getExpandableListAdapter().getGroupCount(); g++) n += list.getExpandableListAdapter().getChildrenCount(g);
        return n;
    }

    /** A field of the server's store: its records ("data") or what it keeps while it runs ("sessions", "devices"). */
    @SuppressWarnings("unchecked")
    protected <T> T store(String name) throws Exception {
        Field store = SchoolServer.class.getDeclaredField("store");
        store.setAccessible(true);
        Object db = store.get(server);
        Field field = db.getClass().getDeclaredField(name);
        field.setAccessible(true);
        return (T) field.get(db);
    }

    /** The devices the server has registered, by token. */
    protected Map<String, JsonObject> devices() throws Exception {
        return store("devices");
    }

    /** Logs in through the login screen's presenter: true when logged in, false when refused, null when it asks for a school. */
    public static Boolean loginWithPresenter(String phone, String password) {
        final Boolean[] result = {null};
        final boolean[] done = {false};
        new LoginPresenter(new LoginPresenter.LoginCallback() {
            public void onUserNameRestored(String userName) { }
            public void onLoginSuccess() { result[0] = true; done[0] = true; }
            public void onLoginFailed() { result[0] = false; done[0] = true; }
            public void onRequestDone() { }
            public void onAccountLocked() { result[0] = false; done[0] = true; }
            public void onAccountDisabled() { result[0] = false; done[0] = true; }
            public void onChooseSchool() { done[0] = true; }
        }).login(phone, password);
        waitFor(() -> done[0]);
        return result[0];
    }

    /**
     * Logs in on the login screen, as Splash opens it, and where a child is named switches to it with Home's
     * chooser; the intent of the screen opened last (the main tabs, or the chooser or intro the login opens).
     */
    public static Intent logIn(String phone, String password, String... child) {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((TextView) login.findViewById(R.id.edtPhoneNumber)).setText(phone);
        ((TextView) login.findViewById(R.id.edtPassword)).setText(password);
        login.findViewById(R.id.btnLogin).performClick();
        return child.length == 0 ? nextStarted(login) : switchChild(nextStarted(login), child[0]);
    }

    /** Picks the named child in the chooser the intent opens; the intent of the screen it opens next. */
    public static Intent choose(Intent chooser, String name) {
        Activity screen = Robolectric.buildActivity(ChoseStudentActivity.class, chooser).setup().get();
        RecyclerView list = screen.findViewById(R.id.rvData);
        waitFor(() -> list.getChildCount() > 0);
        for (int i = 0; i < list.getChildCount(); i++)
            if (named(list.getChildAt(i), name)) list.getChildAt(i).performClick();
        return nextStarted(screen);
    }

    /** Opens the main tabs from the intent and switches to the named child with Home's avatar; the main tabs' new intent. */
    public static Intent switchChild(Intent mainTabs, String name) {
        MainTabActivity main = Robolectric.buildActivity(MainTabActivity.class, mainTabs).setup().get();
        main.findViewById(R.id.ivUser).performClick();
        Intent chooser;
        do chooser = nextStarted(main); while (!ChoseStudentActivity.class.getName().equals(chooser.getComponent().getClassName()));
        return choose(chooser, name);
    }

    /** The titles of the tab headers (ItemTabbarTop) with these ids under root. */
    public static List<String> tabTitles(View root, int... ids) {
        List<String> titles = new ArrayList<>();
        for (int id : ids) titles.add(((ItemTabbarTop) root.findViewById(id)).getTextViewTitle().getText().toString());
        return titles;
    }

    /** Whether a shown text view under v contains the text. */
    public static boolean shows(View v, String text) {
        if (v instanceof TextView && v.isShown() && ((TextView) v).getText().toString().contains(text)) return true;
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++)
                if (shows(((ViewGroup) v).getChildAt(i), text)) return true;
        return false;
    }

    private static boolean named(View v, String name) {
        if (v instanceof TextView && name.equals(((TextView) v).getText().toString())) return true;
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++)
                if (named(((ViewGroup) v).getChildAt(i), name)) return true;
        return false;
    }
}
