/*
 * Checks the five-tab main screen, its Home feeds for each school level and the screens its
 * buttons start, for seeded parents logged in against the stub server through ServerTest helpers.
 * Each test logs in, builds MainTabActivity, then finds a fragment by class in a fragment manager
 * and searches its view tree, waiting with waitFor for text that comes from the server.
 * MISAConstant keeps static caches for the fee list, health info and plan date that outlive a
 * single test, so clearStatics nulls them before each test. One test relies on SchoolFeeActivity
 * filling the fee cache first. The started helper takes each started intent off the queue, so
 * every click in a test reads its own intent.
 */
package vn.com.cyretro.qlth.parent;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.github.mikephil.charting.charts.LineChart;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;

import vn.com.cyretro.qlth.common.MISACache;
import vn.com.cyretro.qlth.common.MISAConstant;
import vn.com.cyretro.qlth.common.ServerSetting;
import vn.com.cyretro.qlth.login.QLTHCache;
import vn.com.cyretro.qlth.parentv2.ui.contact.list.ContactFragment;
import vn.com.cyretro.qlth.parentv2.ui.dashboard.DashboardFragment;
import vn.com.cyretro.qlth.parentv2.ui.dashboard.news.NewsFragment;
import vn.com.cyretro.qlth.parentv2.ui.dashboard.preschoolnews.PreSchoolNewsFragment;
import vn.com.cyretro.qlth.parentv2.ui.dashboard.primaryschoolnews.PrimarySchoolNewsFragment;
import vn.com.cyretro.qlth.parentv2.ui.dashboard.timetable.TimetableActivity;
import vn.com.cyretro.qlth.parentv2.ui.infor.InforFragment;
import vn.com.cyretro.qlth.parentv2.ui.inforproduct.InforProductActivity;
import vn.com.cyretro.qlth.parentv2.ui.login.LoginActivity;
import vn.com.cyretro.qlth.parentv2.ui.login.LoginPresenter;
import vn.com.cyretro.qlth.parentv2.ui.login.choseschool.ChoseStudentActivity;
import vn.com.cyretro.qlth.parentv2.ui.main.MainTabActivity;
import vn.com.cyretro.qlth.parentv2.ui.more.MoreFragment;
import vn.com.cyretro.qlth.parentv2.ui.notification.NotificationFragment;
import vn.com.cyretro.qlth.parentv2.ui.planweekly.PlanWeeklyActivity;
import vn.com.cyretro.qlth.parentv2.ui.schoolfee.SchoolFeeActivity;
import vn.com.cyretro.qlth.parentv2.ui.study.StudyActivity;
import vn.com.cyretro.qlth.stubserver.SchoolServer;

/** Main tabs, their feeds, badge and device for the seeded parents and children. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h2400dp")
public class MainTabJobsTest extends ServerTest {

    /**
     * The static caches would otherwise carry one test's data into the next; the failing-plan
     * test, for example, asserts that datePlanWeek stays null.
     */
    @Before
    public void clearStatics() {
        MISAConstant.listFeeInfos = null;
        MISAConstant.responGetStudentHealthInfo_forParent = null;
        MISAConstant.datePlanWeek = null;
    }

    /** Parent 0912345678 (HOASEN, level "4"), switched to child s-02 of class 7A with Home's chooser. */
    private static void loginSecondary() {
        logIn("0912345678", "matkhau123", "Nguyễn Thu Hà");
    }

    /** Parent 0987654321: the login asks for a school, the chooser logs in to it for the named child. */
    private static void loginChild(String name) {
        choose(logIn("0987654321", "matkhau456"), name);
    }

    private static MainTabActivity openMain() {
        return Robolectric.buildActivity(MainTabActivity.class).setup().get();
    }

    /**
     * Depth-first, pre-order search that returns the first view of the given type, or null if
     * there is none.
     */
    private static <T extends View> T find(View v, Class<T> type) {
        if (type.isInstance(v)) return type.cast(v);
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                T found = find(((ViewGroup) v).getChildAt(i), type);
                if (found != null) return found;
            }
        return null;
    }

    /**
     * Looks only at the fragments this manager holds directly, not at nested ones; that is why
     * feed searches the Home fragment's child manager.
     */
    private static <T extends Fragment> T fragment(FragmentManager fm, Class<T> type) {
        for (Fragment f : fm.getFragments()) if (type.isInstance(f)) return type.cast(f);
        return null;
    }

    /** The home feed fragment of the given kind inside the Home tab. */
    private static View feed(MainTabActivity main, Class<? extends Fragment> type) {
        DashboardFragment home = fragment(main.getSupportFragmentManager(), DashboardFragment.class);
        // The feed fragment is added to Home's child manager some time after Home itself, so this
        // waits for it.
        waitFor(() -> fragment(home.getChildFragmentManager(), type) != null);
        return fragment(home.getChildFragmentManager(), type).getView();
    }

    private static String started(Activity a) {
        // Peeks first so the wait does not consume the intent, then takes it off the queue with
        // getNextStartedActivity so that the next call sees the next started screen.
        waitFor(() -> shadowOf(a).peekNextStartedActivity() != null);
        return shadowOf(a).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void mainTabsHaveFivePagesBadgeAndDoubleBackExit() throws Exception {
        logIn("0912345678", "matkhau123");
        MainTabActivity main = openMain();
        ViewPager pager = main.findViewById(R.id.viewpager);
        assertEquals(5, pager.getAdapter().getCount());
        Class<?>[] pages = {DashboardFragment.class, ContactFragment.class, InforFragment.class,
                NotificationFragment.class, MoreFragment.class};
        // The pages must come in order by position: Home, contacts, utilities, notifications,
        // More.
        for (int i = 0; i < 5; i++) assertTrue(pages[i].isInstance(((android.support.v4.app.FragmentPagerAdapter) pager.getAdapter()).getItem(i)));

        // the server counts four unread notifications for this parent; the device is registered with the push token
        waitFor(() -> "4".equals(((TextView) main.findViewById(R.id.tvCountNotification)).getText().toString()));
        String token = FirebaseInstanceId.getInstance().getToken();
        // Before the device has been registered, looking up the devices may throw; the exception
        // counts as not yet registered, so the wait keeps going.
        waitFor(() -> { try { return devices().containsKey(token); } catch (Exception e) { return false; } });

        main.findViewById(R.id.navigation_more).performClick();
        // Tapping More selects the last of the five pages, index 4.
        assertEquals(4, pager.getCurrentItem());
        // A count above nine is shown as 9+, so 12 appears as 9+.
        main.updateNotificationBadge(12);
        assertEquals("9+", ((TextView) main.findViewById(R.id.tvCountNotification)).getText().toString());

        // The first back press only shows the exit toast and starts nothing; the second, checked
        // below, starts the home screen.
        main.onBackPressed();
        assertEquals(main.getString(R.string.ClickBackagainToExit), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(main).getNextStartedActivity());
        main.onBackPressed();
        assertTrue(shadowOf(main).getNextStartedActivity().hasCategory(Intent.CATEGORY_HOME));
    }

    @Test
    public void secondaryFeedShowsMarksFeeAndTimetable() {
        loginSecondary();
        MainTabActivity main = openMain();
        View feed = feed(main, NewsFragment.class);
        // s-02's latest mark (Toán 8.5), first unpaid fee and this week's timetable
        waitFor(() -> shows(feed, "8.5"));
        assertEquals("Điểm 1 tiết", ((TextView) feed.findViewById(R.id.tvTypeMark)).getText().toString());
        assertTrue(shows(feed, "Toán"));
        assertTrue(shows(feed, "1.300.000"));
        assertTrue(shows(feed, main.getString(R.string.monday)));
        assertTrue(shows(feed, "Lê Văn Bình"));

        // the avatar opens the chooser: this parent has two children
        DashboardFragment home = fragment(main.getSupportFragmentManager(), DashboardFragment.class);
        // Tapping the avatar starts the chooser.
        home.getView().findViewById(R.id.ivUser).performClick();
        assertEquals(ChoseStudentActivity.class.getName(), started(main));
    }

    @Test
    public void weekTimetableOpensFromTheFeedWithItsTimetable() {
        loginSecondary();
        MainTabActivity main = openMain();
        View feed = feed(main, NewsFragment.class);
        waitFor(() -> feed.findViewById(R.id.lnDetailSchedule) != null);
        feed.findViewById(R.id.lnDetailSchedule).performClick();
        assertEquals(TimetableActivity.class.getName(), started(main));

        // The timetable screen is built without the intent the feed started, then idled so its
        // rows can fill in.
        TimetableActivity grid = Robolectric.buildActivity(TimetableActivity.class).setup().get();
        idle(100);
        View rows = grid.findViewById(R.id.rcvData);
        assertTrue(shows(rows, main.getString(R.string.Monday)));
        assertTrue(shows(rows, "Khoa học tự nhiên"));
    }

    @Test
    public void primaryFeedShowsAssessmentFeeAndTimetable() {
        loginChild("Trần Gia Bảo");
        MainTabActivity main = openMain();
        View feed = feed(main, PrimarySchoolNewsFragment.class);
        // s-04's assessment summary (subjects 3/6 completed), first unpaid fee and timetable
        waitFor(() -> shows(feed, main.getString(R.string.EvaluateByCapacity)));
        assertTrue(shows(feed, "3/6"));
        assertTrue(shows(feed, "830.000"));
        assertTrue(shows(feed, "Ngô Thị Hà"));
    }

    @Test
    public void preSchoolFeedShowsPlanFeeAndGrowthChart() {
        loginChild("Trần Bảo Ngọc");
        MainTabActivity main = openMain();
        View feed = feed(main, PreSchoolNewsFragment.class);
        waitFor(() -> shows(feed, main.getString(R.string.plan_active).toUpperCase()));
        assertNotNull(MISAConstant.datePlanWeek); // today's plan day taken from the server
        assertTrue(shows(feed, "3.050.000"));
        // the height chart draws s-03's measurements from the health call
        LineChart chart = find(feed, LineChart.class);
        assertTrue(chart.getLineData().getDataSets().get(0).getEntryCount() > 0);
    }

    @Test
    public void preSchoolFeedShowsTheFeeCachedByTheFeeScreen() {
        loginChild("Trần Bảo Ngọc");
        // The fee screen runs first and fills MISAConstant.listFeeInfos, so the feed built
        // afterwards has a cached fee to show.
        Robolectric.buildActivity(SchoolFeeActivity.class).setup();
        waitFor(() -> MISAConstant.listFeeInfos != null);
        // the feed skips the fee call and shows the cached fee
        MainTabActivity main = openMain();
        View feed = feed(main, PreSchoolNewsFragment.class);
        waitFor(() -> shows(feed, main.getString(R.string.plan_active).toUpperCase()));
        assertTrue(shows(feed, "3.050.000"));
    }

    @Test
    public void preSchoolFeedStillRendersWhenTheWeekPlanFails() throws Exception {
        // a server whose data has no week plans: the plan call answers without a plan
        JsonObject data = new JsonParser().parse(new String(Files.readAllBytes(Paths.get("stubs/server/data.json")),
                StandardCharsets.UTF_8)).getAsJsonObject();
        // Without WeekPlans in the data, the server answers the plan call without a plan.
        data.remove("WeekPlans");
        File file = File.createTempFile("data", ".json");
        file.deleteOnExit();
        Files.write(file.toPath(), data.toString().getBytes(StandardCharsets.UTF_8));
        // Replaces the shared server with one started on port 0, which lets the system pick a free
        // port, serving the edited file; the system property then points the app at that port.
        server.stop();
        server = SchoolServer.start(0, file.toPath());
        System.setProperty(ServerSetting.PROPERTY, "http://127.0.0.1:" + server.port());

        loginChild("Trần Bảo Ngọc");
        MainTabActivity main = openMain();
        View feed = feed(main, PreSchoolNewsFragment.class);
        // Waits for the comment header so the check runs after the feed has rendered, even though
        // no plan arrived.
        waitFor(() -> shows(feed, main.getString(R.string.comment).toUpperCase()));
        assertTrue(shows(feed, main.getString(R.string.plan_active).toUpperCase()));
        assertTrue(shows(feed, "3.050.000"));
        // With no plan from the server, the plan day stays null, which holds only because
        // clearStatics nulled it before this test.
        assertNull(MISAConstant.datePlanWeek);
    }

    @Test
    public void utilitiesButtonsStartTheirScreensByLevel() {
        loginSecondary();
        MainTabActivity main = openMain();
        View tab = fragment(main.getSupportFragmentManager(), InforFragment.class).getView();
        // For this level 4 child the weekly-plan button is hidden, while the fee and study buttons
        // start their screens.
        assertEquals(View.GONE, tab.findViewById(R.id.btnPlanWeekly).getVisibility());
        tab.findViewById(R.id.btnSchoolfee).performClick();
        assertEquals(SchoolFeeActivity.class.getName(), started(main));
        tab.findViewById(R.id.btnStudy).performClick();
        assertEquals(StudyActivity.class.getName(), started(main));

        // A second login in the same test switches to the pre-school child, whose utilities tab
        // hides study and shows the weekly plan.
        loginChild("Trần Bảo Ngọc");
        MainTabActivity pre = openMain();
        View preTab = fragment(pre.getSupportFragmentManager(), InforFragment.class).getView();
        assertEquals(View.GONE, preTab.findViewById(R.id.btnStudy).getVisibility());
        preTab.findViewById(R.id.btnPlanWeekly).performClick();
        assertEquals(PlanWeeklyActivity.class.getName(), started(pre));
    }

    @Test
    public void moreTabShowsTheChildAndOpensChooserAndProductInfo() {
        loginSecondary();
        MainTabActivity main = openMain();
        View tab = fragment(main.getSupportFragmentManager(), MoreFragment.class).getView();
        assertTrue(shows(tab, "Nguyễn Thu Hà"));
        tab.findViewById(R.id.viewInforStudent).performClick();
        assertEquals(ChoseStudentActivity.class.getName(), started(main));
        tab.findViewById(R.id.btnInformationProduct).performClick();
        assertEquals(InforProductActivity.class.getName(), started(main));

        InforProductActivity product = Robolectric.buildActivity(InforProductActivity.class).setup().get();
        assertTrue(shows(product.getWindow().getDecorView(), "2014 - "));
    }

    @Test
    public void logoutUnregistersAndEndsTheSessionOnlyOnConfirm() throws Exception {
        loginSecondary();
        MainTabActivity main = openMain();
        String token = FirebaseInstanceId.getInstance().getToken();
        // The logout checks need the device registered first, so this waits until the server lists
        // the push token.
        waitFor(() -> { try { return devices().containsKey(token); } catch (Exception e) { return false; } });
        View logout = fragment(main.getSupportFragmentManager(), MoreFragment.class).getView().findViewById(R.id.btnLogout);

        // Choosing the negative button keeps the session. The idle gives any server call time to
        // finish, so that the device still being registered and LogOut staying 0 show that nothing
        // was undone.
        logout.performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idle(500);
        assertTrue(devices().containsKey(token));
        assertEquals(0, QLTHCache.getInstance().getInt("LogOut"));

        logout.performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        ((AlertDialog) confirm).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Confirming starts the login screen right away; the device is removed from the server
        // later, so that check waits.
        assertEquals(LoginActivity.class.getName(), started(main));
        waitFor(() -> { try { return !devices().containsKey(token); } catch (Exception e) { return false; } });
        assertEquals(1, QLTHCache.getInstance().getInt("LogOut"));
        // After logout the auth cookie is gone from the cache, and the main screen is finishing.
        assertNull(MISACache.getInstance().getString("COOKIE_AUTHEN"));
        assertTrue(main.isFinishing());
    }
}
