/*
 * Drives the older More screen under Robolectric against the fixture data behind ServerTest. Each
 * test logs in through LoginActivity, starts the MainActivity host from the intent the login
 * fires, then builds MoreMain and opens its rows by function id. Pages and child fragments load
 * without blocking, so checks are gated on waitFor and on idle pauses sized around a one-second
 * navigation guard. Static MISAConstant fields are reset before every test, and loginToHost is
 * shared with LegacyStudyJobsTest.
 */
package vn.com.cyretro.qlth.parent;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.ContactsContract;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.TextView;

import org.achartengine.model.XYMultipleSeriesDataset;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import vn.com.cyretro.qlth.common.CommonEnum;
import vn.com.cyretro.qlth.common.MISACache;
import vn.com.cyretro.qlth.common.MISACommon;
import vn.com.cyretro.qlth.common.MISAConstant;
import vn.com.cyretro.qlth.login.InfoActivity;
import vn.com.cyretro.qlth.login.LoginActivity;
import vn.com.cyretro.qlth.model.HealthIncident;
import vn.com.cyretro.qlth.model.MoreFunction;
import vn.com.cyretro.qlth.parent.main.MainActivity;
import vn.com.cyretro.qlth.parent.more.FeeFragment;
import vn.com.cyretro.qlth.parent.more.HealthExaminationFragment;
import vn.com.cyretro.qlth.parent.more.HealthIncidentFragment;
import vn.com.cyretro.qlth.parent.more.HealthInsuranceFragment;
import vn.com.cyretro.qlth.parent.more.InvoiceActivity;
import vn.com.cyretro.qlth.parent.more.MeasureDetailFragment;
import vn.com.cyretro.qlth.parent.more.MeasureStandardFragment;
import vn.com.cyretro.qlth.parent.more.MoreMain;
import vn.com.cyretro.qlth.parent.more.PasscodeSettingFragment;
import vn.com.cyretro.qlth.parent.more.ProfileFragment;
import vn.com.cyretro.qlth.parent.more.SettingPasscodeActivity;
import vn.com.cyretro.qlth.parent.more.TeacherListFragment;
import vn.com.cyretro.qlth.parentv2.ui.inforproduct.InforProductActivity;
import vn.com.cyretro.qlth.parentv2.ui.passcode.SecurityCodeActivity;
import vn.com.cyretro.qlth.timetable.TimetableFragment;

/** The older More tab: menu, profile, passcode, fees, teachers, timetable, health, growth. */
@RunWith(RobolectricTestRunner.class)
public class LegacyMoreJobsTest extends ServerTest {

    /**
     * Puts the static student id and school year back to fixed values before each test, so no test
     * depends on what an earlier one left in these process-wide fields.
     */
    @Before
    public void freshState() {
        MISAConstant.StudentID = "";
        MISAConstant.SCHOOL_YEAR = 2014;
    }

    /** The older log-in with the given account, then the host it opens. */
    static MainActivity loginToHost(String code, String user, String password) {
        // Fills the three log-in fields and clicks, then builds the host from the intent the
        // log-in started, so the host receives whatever extras the log-in put on it.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((TextView) login.findViewById(R.id.companyCode)).setText(code);
        ((TextView) login.findViewById(R.id.txtUserName)).setText(user);
        ((TextView) login.findViewById(R.id.txtPassword)).setText(password);
        login.findViewById(R.id.btnLogin).performClick();
        Intent next = nextStarted(login);
        MainActivity host = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        // Returns only once the cache holds the authentication cookie, so requests made by screens
        // opened afterwards carry it.
        waitFor(() -> MISACache.getInstance().getString("COOKIE_QLTH_AUTHEN") != null);
        return host;
    }

    /**
     * Logs in with the first fixture account, then opens MoreMain on its own rather than reaching
     * it through the host's menu.
     */
    private MoreMain more() {
        loginToHost("HOASEN.PGDCG", "0912345678", "matkhau123");
        idle(1000); // the screens ignore a navigation within 1 s of the device's start
        return Robolectric.buildActivity(MoreMain.class).setup().get();
    }

    /** Taps the More row with the given id and returns the page it shows. */
    private static Fragment tap(MoreMain more, int id) {
        // Waits 1100 ms, more than the one-second guard, so this tap is not dropped as too early;
        // the same pause also separates consecutive taps.
        idle(1100);
        ListView rows = (ListView) more.findViewById(R.id.lstSystemLink);
        for (int i = 0; i < rows.getCount(); i++) {
            Object row = rows.getItemAtPosition(i);
            // Rows are matched by their MoreFunction id rather than by position, so skipping
            // non-MoreFunction items and reordering rows do not change which page opens.
            if (row instanceof MoreFunction && ((MoreFunction) row).getMoreFunctionId() == id) {
                rows.performItemClick(null, i, i);
                idle(100);
                // After a short idle, the fragment now in the content container is taken to be the
                // page the row opened.
                return more.getSupportFragmentManager().findFragmentById(R.id.fragMoreMainContent);
            }
        }
        // Reached when this account's list has no row with that id.
        throw new AssertionError("no row " + id);
    }

    @Test
    public void moreMenuShowsItsRowsAndEachOpensItsPage() {
        MoreMain more = more();
        // A LinkedHashMap keeps insertion order, so the pages open in the listed order, each
        // checked against the fragment class its row id should show.
        Map<Integer, Class<?>> pages = new LinkedHashMap<>();
        pages.put(8, ProfileFragment.class);
        pages.put(1, FeeFragment.class);
        pages.put(3, TeacherListFragment.class);
        pages.put(7, TimetableFragment.class);
        pages.put(9, HealthExaminationFragment.class);
        pages.put(10, HealthIncidentFragment.class);
        pages.put(11, HealthInsuranceFragment.class);
        pages.put(12, MeasureDetailFragment.class);
        pages.put(16, MeasureStandardFragment.class);
        pages.put(4, PasscodeSettingFragment.class);
        for (Map.Entry<Integer, Class<?>> page : pages.entrySet()) {
            Fragment shown = tap(more, page.getKey());
            assertEquals("row " + page.getKey(), page.getValue(), shown.getClass());
            assertEquals(View.VISIBLE, more.findViewById(R.id.btnBack).getVisibility());
            // Idles past the guard before going back and again afterwards, so neither the back
            // press nor the next tap falls inside the one-second window.
            idle(1000);
            more.onBackPressed();
            idle(500);
        }
        // Rows 5, 13 and 15 start activities instead of placing a fragment: 5 starts InfoActivity,
        // 13 fires an ACTION_VIEW intent, and 15 fires a chooser whose EXTRA_INTENT carries share
        // text that contains the package name.
        tap(more, 5);
        assertEquals(InfoActivity.class.getName(), nextStarted(more).getComponent().getClassName());
        tap(more, 13);
        assertEquals(Intent.ACTION_VIEW, nextStarted(more).getAction());
        tap(more, 15);
        Intent share = nextStarted(more).getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains(more.getPackageName()));
    }

    @Test
    public void profileShowsTheCachedParent() {
        MoreMain more = more();
        // The profile shows the parent account cached at log-in, so its fields match the log-in
        // account used by more().
        View page = tap(more, 8).getView();
        assertEquals("Nguyễn Thị Lan", ((TextView) page.findViewById(R.id.tvTeacherName)).getText().toString());
        assertEquals("lan.nguyen@example.com", ((TextView) page.findViewById(R.id.tvEmail)).getText().toString());
        assertEquals("0912345678", ((TextView) page.findViewById(R.id.tvUserName)).getText().toString());
        assertNotNull(((TextView) page.findViewById(R.id.tvMobilePhone)).getText());
    }

    /**
     * Clicks one keypad button per character, finding the button by the resource name "btnKey"
     * plus the digit; for "1357" it clicks btnKey1, btnKey3, btnKey5 and btnKey7.
     */
    private static void enter(Activity screen, String code) {
        for (char digit : code.toCharArray()) {
            // A character with no matching button yields id 0, so the following findViewById
            // returns null and the click throws.
            int id = screen.getResources().getIdentifier("btnKey" + digit, "id", screen.getPackageName());
            screen.findViewById(id).performClick();
        }
    }

    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    @Test
    public void passcodeAddedHereIsAskedForByTheCurrentUiAndAWrongConfirmationIsRefused() {
        MoreMain more = more();
        View page = tap(more, 4).getView();
        page.findViewById(R.id.tbtn_use_passcode).performClick();
        Intent add = nextStarted(more);
        assertEquals(CommonEnum.Passcode.Add.getValue(), add.getIntExtra("PassCodeType", -1));
        SettingPasscodeActivity setting = Robolectric.buildActivity(SettingPasscodeActivity.class, add).setup().get();
        enter(setting, "1357");
        waitFor(() -> text(setting, R.id.txtTitle).equals(setting.getString(R.string.EnterAgainPassCode)));
        enter(setting, "1358");
        waitFor(() -> text(setting, R.id.txtResult).equals(setting.getString(R.string.WrongPassCodeAdd)));
        enter(setting, "1357");
        waitFor(setting::isFinishing);

        // With the lock flag set, opening the current product-info screen must start
        // SecurityCodeActivity in FromSplash mode, which shows the code saved through the older
        // screen is honoured.
        SecurityCodeActivity.isLocked = true; // as in a new process, where the lock starts on
        InforProductActivity current = Robolectric.buildActivity(InforProductActivity.class).setup().get();
        Intent ask = nextStarted(current);
        assertEquals(SecurityCodeActivity.class.getName(), ask.getComponent().getClassName());
        assertEquals(CommonEnum.Passcode.FromSplash.getValue(), ask.getIntExtra("PassCodeType", -1));
        assertEquals("1357", MISACache.getInstance().getString(MISAConstant.PassCode));
    }

    private static int rows(ListView list) {
        // Counts only data rows: a list with 4 items, one header and one footer gives 2.
        return list.getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount();
    }

    @Test
    public void feesListUnpaidAndPaidWithTheRightTotalOnASecondLoadToo() {
        MoreMain more = more();
        FeeFragment fees = (FeeFragment) tap(more, 1);
        // FeeFragment holds two child pages, unpaid at index 0 and paid at index 1; both must
        // exist and the paid one must have a view before either is read.
        waitFor(() -> fees.getChildFragmentManager().getFragments().size() == 2
                && fees.getChildFragmentManager().getFragments().get(1).getView() != null);
        View unpaid = fees.getChildFragmentManager().getFragments().get(0).getView();
        View paid = fees.getChildFragmentManager().getFragments().get(1).getView();
        RecyclerView unpaidList = (RecyclerView) unpaid.findViewById(R.id.listView);
        waitFor(() -> unpaidList.getAdapter() != null);
        // The expected total is 600000 + 1500000 + 630000 + 400000 = 3130000, formatted by
        // formatDouble, followed by the currency unit string.
        String total = MISACommon.formatDouble(600000 + 1500000 + 630000 + 400000) + more.getString(R.string.VietnameseMoneyUnit);
        assertEquals(2, unpaidList.getAdapter().getItemCount());
        assertEquals(2, ((RecyclerView) paid.findViewById(R.id.listView)).getAdapter().getItemCount());
        assertEquals(total, ((TextView) unpaid.findViewById(R.id.tvQuality)).getText().toString());
        RecyclerView.Adapter first = unpaidList.getAdapter();
        // Reloads and waits for the unpaid list to get a different adapter instance, then checks
        // the total again, so a second load does not add to the first.
        fees.refresh(true);
        waitFor(() -> unpaidList.getAdapter() != first);
        assertEquals(total, ((TextView) unpaid.findViewById(R.id.tvQuality)).getText().toString());

        assertEquals(Arrays.asList(more.getString(R.string.not_submited), more.getString(R.string.submited)),
                tabTitles(fees.getView(), R.id.item_fee1, R.id.item_fee2));

        RecyclerView paidList = (RecyclerView) paid.findViewById(R.id.listView);
        // Builds a row of view type 0 and binds the second paid fee to it, which must offer the
        // invoice link; clicking it starts InvoiceActivity, whose permission request must include
        // external storage writing.
        RecyclerView.ViewHolder signed = paidList.getAdapter().createViewHolder(paidList, 0);
        paidList.getAdapter().bindViewHolder(signed, 1);
        assertEquals(more.getString(R.string.act_invoice), ((TextView) signed.itemView.findViewById(R.id.tvViewInvoice)).getText().toString());
        signed.itemView.findViewById(R.id.tvViewInvoice).performClick();
        InvoiceActivity invoice = Robolectric.buildActivity(InvoiceActivity.class, nextStarted(more)).setup().get();
        // the invoice is saved to the shared storage, so writing is asked for too
        assertTrue(Arrays.asList(shadowOf(invoice).getLastRequestedPermission().requestedPermissions)
                .contains(Manifest.permission.WRITE_EXTERNAL_STORAGE));
    }

    /** Stands in for the phone's contacts: records the rows the app inserts. */
    public static class Contacts extends ContentProvider {
        /**
         * Static, so the rows inserted by the app can be read back from the test; it is shared by
         * every instance and cleared at the start of the test that uses it.
         */
        static final List<ContentValues> rows = new ArrayList<>();

        @Override public boolean onCreate() { return true; }
        /**
         * Every query returns an empty cursor with only a contact_id column, so any lookup of an
         * existing contact finds none.
         */
        @Override public Cursor query(Uri u, String[] p, String s, String[] a, String o) { return new MatrixCursor(new String[]{"contact_id"}); }
        @Override public String getType(Uri uri) { return null; }
        /**
         * Each insert gets an id equal to the number of rows recorded so far, so the first insert
         * answers with id 1.
         */
        @Override public Uri insert(Uri uri, ContentValues values) { rows.add(values); return ContentUris.withAppendedId(uri, rows.size()); }
        @Override public int delete(Uri u, String s, String[] a) { return 0; }
        @Override public int update(Uri u, ContentValues v, String s, String[] a) { return 0; }
    }

    @Test
    public void teachersAreListedAndSearchedAndTheDetailAddsAContact() {
        Contacts.rows.clear();
        // Registers the provider under the contacts authority, so the app's contact inserts land
        // in Contacts.rows.
        Robolectric.setupContentProvider(Contacts.class, ContactsContract.AUTHORITY);
        MoreMain more = more();
        View page = tap(more, 3).getView();
        ListView list = (ListView) page.findViewById(R.id.lvData);
        // The full list must show more than one teacher before searching; the search text must
        // then narrow it to exactly one row.
        waitFor(() -> rows(list) > 1);
        ((TextView) page.findViewById(R.id.tvSearch)).setText("hong");
        waitFor(() -> rows(list) == 1);
        idle(1000);
        // Builds the view for the first data row, past any headers, and clicks it to open that
        // teacher's detail.
        list.getAdapter().getView(list.getHeaderViewsCount(), null, list).performClick();
        idle(100);
        View detail = more.getSupportFragmentManager().findFragmentById(R.id.fragMoreMainContent).getView();
        assertEquals("Phạm Thị Hồng", ((TextView) detail.findViewById(R.id.tvTeacherName)).getText().toString());
        detail.findViewById(R.id.btnAddContact).performClick();
        // Adding a contact asks for confirmation first; the positive button performs the insert
        // checked below, where the number must appear in a data1 value.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle(100);
        assertTrue(Contacts.rows.stream().anyMatch(v -> String.valueOf(v.get("data1")).contains("0981000101")));
    }

    @Test
    public void timetableShowsTodaysPageOfTheServersTimetable() {
        MoreMain more = more();
        Fragment timetable = tap(more, 7);
        ViewPager pager = (ViewPager) timetable.getView().findViewById(R.id.view_pager);
        waitFor(() -> pager.getAdapter() != null);
        // DAY_OF_WEEK runs from Sunday = 1 to Saturday = 7, and max(2, ...) turns Sunday into
        // Monday, so Monday maps to page 0 and Saturday to page 5.
        int today = Math.max(2, Calendar.getInstance().get(Calendar.DAY_OF_WEEK));
        assertEquals(today - 2, pager.getCurrentItem());
        // The expected lesson count comes from MISACommon.getTimeTable for the current student,
        // filtered to today's day value.
        long lessons = MISACommon.getTimeTable(MISAConstant.StudentID).stream().filter(t -> t.getDay() == today).count();
        idle(500);
        // Finds the day page by the tag FragmentPagerAdapter gives its pages, "android:switcher:"
        // plus the pager id and the position.
        Fragment day = timetable.getChildFragmentManager().findFragmentByTag("android:switcher:" + R.id.view_pager + ":" + (today - 2));
        assertEquals(lessons, children((ExpandableListView) day.getView().findViewById(R.id.listView)));
    }

    @Test
    public void healthListsTheCheckUpsAndTheIncidents() {
        MoreMain more = more();
        ListView checks = (ListView) tap(more, 9).getView().findViewById(R.id.listView);
        // Row 9 lists two check-ups; going back before opening row 10, whose single incident is
        // read through the expandable adapter's first child.
        waitFor(() -> rows(checks) == 2);
        more.onBackPressed();
        ExpandableListView incidents = (ExpandableListView) tap(more, 10).getView().findViewById(R.id.listView);
        waitFor(() -> children(incidents) == 1);
        assertEquals("Ngã khi chơi, trầy đầu gối", ((HealthIncident) incidents.getExpandableListAdapter().getChild(0, 0)).getHealthProblem());
    }

    @Test
    public void growthListsTheMeasurementsAndDrawsThemOnTheStandardChart() throws Exception {
        MoreMain more = more();
        ListView measures = (ListView) tap(more, 12).getView().findViewById(R.id.listView);
        waitFor(() -> rows(measures) == 2);
        more.onBackPressed();
        ListView charts = (ListView) tap(more, 16).getView().findViewById(R.id.listView);
        waitFor(() -> rows(charts) == 1);
        // Builds the single chart row and inspects the chart placed as the first child of each of
        // its two containers.
        View row = charts.getAdapter().getView(charts.getHeaderViewsCount(), null, charts);
        for (int container : new int[]{R.id.chart_container, R.id.chart_container2}) {
            View chart = ((ViewGroup) row.findViewById(container)).getChildAt(0);
            // The dataset field is private to the chart view, so it is read by reflection; series
            // 5 of each dataset must hold 3 points.
            Field dataset = chart.getClass().getDeclaredField("mDataset");
            dataset.setAccessible(true);
            assertEquals(3, ((XYMultipleSeriesDataset) dataset.get(chart)).getSeriesAt(5).getItemCount());
        }
    }
}
