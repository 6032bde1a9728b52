package vn.com.cyretro.qlth.parent;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.ExpandableListView;

import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.Map;
import java.util.function.BooleanSupplier;

import vn.com.cyretro.qlth.common.ServerSetting;
import vn.com.cyretro.qlth.parentv2.ui.login.LoginPresenter;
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
            "vn.com.cyretro.qlth.api.EInvoiceServiceClient", "vn.com.cyretro.qlth.login.AuthService"};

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

    /** The devices the server has registered, by token. */
    @SuppressWarnings("unchecked")
    protected Map<String, JsonObject> devices() throws Exception {
        Field store = SchoolServer.class.getDeclaredField("store");
        store.setAccessible(true);
        Object db = store.get(server);
        Field devices = db.getClass().getDeclaredField("devices");
        devices.setAccessible(true);
        return (Map<String, JsonObject>) devices.get(db);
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
}
