/*
 * Exercises the older screens against the seeded server: the log-in form, the tab host with its
 * five tab activities and child menu, log-out from the More screen, the notification refresh,
 * conversations and replies, the about page and the message detail. loginToHost logs in through
 * the older form, opens the host from the started intent and waits for the authentication cookie.
 * Most tests start from it, and the conversation tests reach it through conversations, which also
 * waits for two rows. The static child ID and school year are reset before every test, while the
 * caches hold the account, cookie and host between the steps of a test.
 */
package vn.com.cyretro.qlth.parent;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.webkit.WebView;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.TabHost;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowTabHost;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import vn.com.cyretro.qlth.common.MISACache;
import vn.com.cyretro.qlth.common.MISACommon;
import vn.com.cyretro.qlth.common.MISAConstant;
import vn.com.cyretro.qlth.database.NotificationDao;
import vn.com.cyretro.qlth.entities.ConversationDetail;
import vn.com.cyretro.qlth.entities.notification.Notification;
import vn.com.cyretro.qlth.login.InfoActivity;
import vn.com.cyretro.qlth.login.LoginActivity;
import vn.com.cyretro.qlth.login.QLTHCache;
import vn.com.cyretro.qlth.main.MessageDetailActivity;
import vn.com.cyretro.qlth.model.MoreFunction;
import vn.com.cyretro.qlth.notification.NotificationMain;
import vn.com.cyretro.qlth.notification.NotificationTextFormatter;
import vn.com.cyretro.qlth.parent.conversion.ConversionMain;
import vn.com.cyretro.qlth.parent.conversion.DetailConversationMain;
import vn.com.cyretro.qlth.parent.conversion.ParentHasAcountActivity;
import vn.com.cyretro.qlth.parent.main.MainActivity;
import vn.com.cyretro.qlth.parent.more.MoreMain;
import vn.com.cyretro.qlth.parent.score.ScoreMain;
import vn.com.cyretro.qlth.parent.status.StatusMain;
import vn.com.cyretro.qlth.parentv2.ui.main.MainTabActivity;

/** The older screens: host, log-in, log-out, re-login, notifications, chat, about page. */
@RunWith(RobolectricTestRunner.class)
public class LegacyJobsTest extends ServerTest {
    /**
     * Listed in the order of the tab tags checked in the host test, which pairs them by index; the
     * array is raw because Java cannot create a generic array, hence the suppressed warning.
     */
    @SuppressWarnings("unchecked")
    private static final Class<? extends Activity>[] TABS = new Class[]{StatusMain.class, ConversionMain.class, ScoreMain.class, MoreMain.class, NotificationMain.class};

    @Before
    public void freshState() {
        // An empty child ID and year 2014 give the host nothing chosen to start from; both fields
        // are static and would otherwise keep what the previous test set.
        MISAConstant.StudentID = "";
        MISAConstant.SCHOOL_YEAR = 2014;
    }

    private static <T extends Activity> T open(Class<T> screen, Intent intent) {
        // Checking the component first makes a wrong navigation fail here, since buildActivity
        // would build the requested class whatever the intent names.
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    private static LoginActivity login(String code, String user, String password) {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((TextView) login.findViewById(R.id.companyCode)).setText(code);
        ((TextView) login.findViewById(R.id.txtUserName)).setText(user);
        ((TextView) login.findViewById(R.id.txtPassword)).setText(password);
        // The click starts the log-in and returns at once; callers then wait for its effects, such
        // as a toast or the next started activity.
        login.findViewById(R.id.btnLogin).performClick();
        return login;
    }

    /** The older log-in, then the host it opens. */
    private static MainActivity loginToHost() {
        // The arguments are the school code, user name and password, in the order of the form's
        // fields.
        LoginActivity login = login("HOASEN.PGDCG", "0912345678", "matkhau123");
        MainActivity host = open(MainActivity.class, nextStarted(login));
        // Waits until the log-in answer has left its authentication cookie in the cache.
        waitFor(() -> MISACache.getInstance().getString("COOKIE_QLTH_AUTHEN") != null);
        // a device has been up for more than the screens' one-second guard between fragment changes
        idle(1000);
        return host;
    }

    private static String toastText() {
        // The toast uses a custom layout, so its message is read from the title view inside it.
        return ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.txtToastTitle)).getText().toString();
    }

    private static ListView list(Activity a) {
        return (ListView) a.findViewById(R.id.listView);
    }

    @Test
    public void hostOpensWithItsFiveTabsForTheCurrentYearAndChild() {
        loginToHost();
        // entered as after a registration: nothing has chosen the child or the year yet
        MISAConstant.StudentID = "";
        MISAConstant.SCHOOL_YEAR = 2014;
        MainActivity host = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The host must replace the 2014 set above with the school year from the cache.
        assertEquals(MISACache.getInstance().getInt(MISAConstant.SCHOOLYEAR_NUMBER), MISAConstant.SCHOOL_YEAR);
        // With no child chosen, the host picks the first child, s-01.
        assertEquals("s-01", MISAConstant.StudentID);
        TabHost tabs = (TabHost) host.findViewById(android.R.id.tabhost);
        ShadowTabHost shadow = Shadow.extract(tabs);
        int i = 0;
        for (String tag : new String[]{"status", "conversion", "score", "more", "notification"}) {
            // Each tab's content intent is launched as the activity at the same index in TABS; a
            // screen that rejected its intent would be finishing right after setup.
            Intent tab = ((ShadowTabHost.ShadowTabSpec) Shadow.extract(shadow.getSpecByTag(tag))).getContentAsIntent();
            assertFalse(Robolectric.buildActivity(TABS[i++], tab).setup().get().isFinishing());
        }
        host.showStudentMenu();
        assertTrue(host.isStudentMenuShowing());
        ListView menu = (ListView) host.findViewById(R.id.menu_frame);
        // The menu lists one row per child of this parent, two here.
        assertEquals(2, menu.getCount());
        // Clicking the second row must switch the current child to s-02 and close the menu.
        menu.performItemClick(menu.getChildAt(1), 1, 1);
        assertEquals("s-02", MISAConstant.StudentID);
        assertFalse(host.isStudentMenuShowing());
    }

    @Test
    public void olderLoginCachesTheAccountAndItsMainAppCookie() {
        loginToHost();
        // The account is cached under UserName, and LogOut 0 marks it as logged in; the log-out
        // test expects 1 afterwards.
        assertEquals("0912345678", QLTHCache.getInstance().getString("UserName"));
        assertEquals(0, QLTHCache.getInstance().getInt("LogOut"));
        // A value is cached under the TeacherCache key plus the child ID; finding one for s-02
        // shows the log-in stored data for the second child as well.
        assertNotNull(MISACache.getInstance().getString(MISAConstant.TeacherCache + "s-02"));
        assertEquals("http://127.0.0.1", MISACache.getInstance().getString("URLHostQLTHApp"));
    }

    @Test
    public void olderLoginNamesTheEmptyFieldAndRejectsAWrongPassword() {
        LoginActivity empty = login("", "0912345678", "matkhau123");
        // Empty fields are rejected before any request, so each toast can be read at once; each
        // case leaves exactly one field empty.
        assertEquals(empty.getString(R.string.CodeNotNull), toastText());
        login("HOASEN.PGDCG", "", "matkhau123");
        assertEquals(empty.getString(R.string.UserNotNull), toastText());
        login("HOASEN.PGDCG", "0912345678", "");
        assertEquals(empty.getString(R.string.PassWordNotNull), toastText());

        // A wrong password reaches the server, so its toast is waited for, and no next screen may
        // start.
        LoginActivity wrong = login("HOASEN.PGDCG", "0912345678", "saimatkhau");
        waitFor(() -> wrong.getString(R.string.LoginFailed).equals(toastText()));
        assertNull(shadowOf(wrong).getNextStartedActivity());
    }

    @Test
    public void olderLoginWatchesTheConnectionOnceAcrossARotation() {
        // recreate destroys the activity and builds a new one, so a receiver not unregistered on
        // destroy would leave two registered.
        Robolectric.buildActivity(LoginActivity.class).setup().recreate();
        Intent change = new Intent(ConnectivityManager.CONNECTIVITY_ACTION);
        assertEquals(1, shadowOf(RuntimeEnvironment.getApplication()).getReceiversForIntent(change).size());
    }

    @Test
    public void aboutPageShowsTheBundledPage() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.findViewById(R.id.tvInfo).performClick();
        InfoActivity about = open(InfoActivity.class, nextStarted(login));
        // The about page is the HTML asset shipped with the app, loaded into the WebView.
        assertEquals("file:///android_asset/about.html", shadowOf((WebView) about.findViewById(R.id.web_help)).getLastLoadedUrl());
    }

    @Test
    public void logoutFromMoreCallsTheSoapLogoutAndOpensTheLogin() throws Exception {
        loginToHost();
        MoreMain more = Robolectric.buildActivity(MoreMain.class).setup().get();
        ListView links = (ListView) more.findViewById(R.id.lstSystemLink);
        int logout = -1;
        for (int i = 0; i < links.getCount(); i++) {
            // The logout row is found by its label rather than its position; if no row matches,
            // logout stays at -1.
            Object row = links.getItemAtPosition(i);
            if (row instanceof MoreFunction && more.getString(R.string.Logout).equals(((MoreFunction) row).getTextLink())) logout = i;
        }
        links.performItemClick(null, logout, logout);
        // The click asks for confirmation first, and that dialog is the latest alert.
        AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
        // The server's verbose field is private, so reflection turns it on, letting the request
        // show up in the output captured below.
        Field verbose = server.getClass().getDeclaredField("verbose");
        verbose.setAccessible(true);
        verbose.set(server, true);
        PrintStream out = System.out;
        ByteArrayOutputStream log = new ByteArrayOutputStream();
        System.setOut(new PrintStream(log, true));
        try {
            confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            Intent next = nextStarted(more);
            assertEquals(vn.com.cyretro.qlth.parentv2.ui.login.LoginActivity.class.getName(), next.getComponent().getClassName());
        } finally {
            // Standard output is restored even when the click or the assertion throws, so later
            // tests print normally.
            System.setOut(out);
        }
        // The captured log doubles as the failure message, showing what the server did receive.
        assertTrue(log.toString(), log.toString().contains("POST /api/Authentication.svc -> 200"));
        // LogOut 1 and the removed cookie show that the client cleared its session after the
        // server call.
        assertEquals(1, QLTHCache.getInstance().getInt("LogOut"));
        assertNull(MISACache.getInstance().getString("COOKIE_QLTH_AUTHEN"));
    }

    @Test
    public void mainAppReloginWorksWithoutACachedSchoolLevel() {
        // logging out of the current screens clears the cached level and keeps the credentials
        MainTabActivity main = Robolectric.buildActivity(MainTabActivity.class, logIn("0912345678", "matkhau123")).setup().get();
        // The logout button asks for confirmation in a support-library dialog, which the next line
        // accepts.
        main.findViewById(R.id.btnLogout).performClick();
        ((android.support.v7.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The cleared school level marks the log-out as done; the credentials it keeps are what
        // the re-login uses.
        waitFor(() -> MISACache.getInstance().getString(MISAConstant.SchoolLevel_Cache) == null);
        assertTrue(MISACommon.reLoginMainApp());
    }

    @Test
    public void notificationRefreshStoresTheServersListMarkedReadAndATapOpensTheStatusTab() {
        MainActivity host = loginToHost();
        // Tab 4 is the notification tab, matching the order of TABS.
        host.setCurrentTab(4);
        NotificationMain main = Robolectric.buildActivity(NotificationMain.class).setup().get();
        // Header and footer views are subtracted so only data rows count, and nothing is stored
        // yet.
        assertEquals(0, list(main).getAdapter().getCount() - list(main).getHeaderViewsCount() - list(main).getFooterViewsCount());
        // More than the one-second guard between fragment changes has to pass before the refresh
        // can run.
        idle(1100);
        // the pull to refresh
        ((SwipeRefreshLayout.OnRefreshListener) main.getSupportFragmentManager().findFragmentById(R.id.fragNotifiMainContent)).onRefresh();
        // The refresh must write the server's eight notifications to the local database, each
        // marked read.
        waitFor(() -> {
            List<Notification> rows = NotificationDao.getInstance().query("SELECT * FROM Notification");
            return rows.size() == 8 && rows.stream().allMatch(Notification::isHadRead);
        });
        for (Notification n : NotificationDao.getInstance().query("SELECT * FROM Notification")) {
            // Every stored notification must format to a message, whatever its type.
            assertFalse(NotificationTextFormatter.buildMessage(n).isEmpty());
        }

        // the refreshed list shows them
        ListView rows = list(main);
        assertEquals(8, rows.getAdapter().getCount() - rows.getHeaderViewsCount() - rows.getFooterViewsCount());
        List<String> texts = new ArrayList<>();
        // Rows are built straight from the adapter, offset by the header count, rather than read
        // from the laid-out children.
        for (int i = 0; i < 8; i++)
            texts.add(((TextView) rows.getAdapter().getView(rows.getHeaderViewsCount() + i, null, rows).findViewById(R.id.tvMessage)).getText().toString());
        assertTrue(texts.toString(), texts.containsAll(Arrays.asList("Em Nguyễn Minh An vào muộn 10 phút Tiết 1 - môn Toán",
                "Em Nguyễn Thu Hà được khen thưởng Tiết 3 - môn Toán", "Em Nguyễn Thu Hà bị kỷ luật Tiết 1 - môn Toán")));
        // Tapping the first notification must move the host to tab 0, the status tab, and close
        // the notification screen.
        View first = rows.getAdapter().getView(rows.getHeaderViewsCount(), null, rows);
        first.performClick();
        assertEquals(0, ((TabHost) host.findViewById(android.R.id.tabhost)).getCurrentTab());
        assertTrue(main.isFinishing());
    }

    /**
     * Logs in, opens the conversation list and waits until both of the server's conversations
     * show.
     */
    private ConversionMain conversations() {
        loginToHost();
        ConversionMain main = Robolectric.buildActivity(ConversionMain.class).setup().get();
        waitFor(() -> list(main).getAdapter().getCount() - list(main).getHeaderViewsCount() - list(main).getFooterViewsCount() == 2);
        return main;
    }

    @Test
    public void recentConversationsListTheServersConversations() {
        ConversionMain main = conversations();
        ListView rows = list(main);
        View first = rows.getAdapter().getView(rows.getHeaderViewsCount(), null, rows);
        // The name in the first data row, past the headers, must match the server's first
        // conversation.
        assertEquals("Lê Văn Bình", ((TextView) first.findViewById(R.id.tvName)).getText().toString());
    }

    @Test
    public void replyIsStoredByTheServerAndShownInTheConversation() {
        ConversionMain main = conversations();
        ListView rows = list(main);
        rows.getAdapter().getView(rows.getHeaderViewsCount(), null, rows).performClick();
        DetailConversationMain detail = open(DetailConversationMain.class, nextStarted(main));
        ExpandableListView messages = (ExpandableListView) detail.findViewById(R.id.listView);
        // Messages arrive after the screen opens, so the reply is typed only once at least one
        // group exists.
        waitFor(() -> messages.getExpandableListAdapter().getGroupCount() > 0);
        ((TextView) detail.findViewById(R.id.etMessage)).setText("Cảm ơn cô, tối nay cháu sẽ luyện đọc.");
        // The send button must be enabled once the text is set.
        assertTrue(detail.findViewById(R.id.btnSend).isEnabled());
        detail.findViewById(R.id.btnSend).performClick();
        waitFor(() -> lastMessage(messages).equals("Cảm ơn cô, tối nay cháu sẽ luyện đọc."));
        // After sending, the input must be emptied.
        assertEquals("", ((TextView) detail.findViewById(R.id.etMessage)).getText().toString());
    }

    /**
     * Returns the last child of the last group, or an empty string when there are no groups or the
     * last group is empty, so it can be called before the messages load without throwing.
     */
    private static String lastMessage(ExpandableListView list) {
        ExpandableListAdapter a = list.getExpandableListAdapter();
        int g = a.getGroupCount() - 1;
        if (g < 0 || a.getChildrenCount(g) == 0) return "";
        return ((ConversationDetail) a.getChild(g, a.getChildrenCount(g) - 1)).getDescription();
    }

    @Test
    public void newMessageToTwoTeachersOpensTheConversation() {
        ConversionMain main = conversations();
        // The create button opens the compose screen as the next started activity.
        main.findViewById(R.id.imgCreatNew).performClick();
        ParentHasAcountActivity compose = open(ParentHasAcountActivity.class, nextStarted(main));
        ListView teachers = list(compose);
        // At least two recipients must be listed before the first two rows are clicked.
        waitFor(() -> teachers.getAdapter().getCount() - teachers.getHeaderViewsCount() - teachers.getFooterViewsCount() >= 2);
        for (int i = 0; i < 2; i++)
            teachers.getAdapter().getView(teachers.getHeaderViewsCount() + i, null, teachers).performClick();
        ((TextView) compose.findViewById(R.id.etMessage)).setText("Kính gửi các thầy cô, tuần sau cháu An xin nghỉ một buổi.");
        assertTrue(compose.findViewById(R.id.btnSend).isEnabled());
        compose.findViewById(R.id.btnSend).performClick();
        Intent next = nextStarted(compose);
        // Sending closes the compose screen and starts the conversation screen.
        assertTrue(compose.isFinishing());
        // With two recipients, the title names one of them and ends with a suffix counting the
        // other.
        assertTrue(next.getStringExtra("title"), next.getStringExtra("title").endsWith(" và 1 người khác"));
        DetailConversationMain detail = open(DetailConversationMain.class, next);
        ExpandableListView messages = (ExpandableListView) detail.findViewById(R.id.listView);
        waitFor(() -> lastMessage(messages).equals("Kính gửi các thầy cô, tuần sau cháu An xin nghỉ một buổi."));
    }

    @Test
    public void messageDetailOpensAndGoesBack() {
        // Built with no intent, the detail screen must still open, and its back button must finish
        // it.
        MessageDetailActivity detail = Robolectric.buildActivity(MessageDetailActivity.class).setup().get();
        detail.findViewById(R.id.btnBack).performClick();
        assertTrue(detail.isFinishing());
    }
}
