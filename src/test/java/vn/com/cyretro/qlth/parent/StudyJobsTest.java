/*
 * Drives the screens for study results, primary assessment, attendance and leave, the weekly plan
 * and health against the stub server's seeded data. Each test logs in through ServerTest's
 * helpers, builds the screen directly, then polls with waitFor until fragments or list rows have
 * loaded before reading their texts by view id. views collects shown views by id, row climbs from
 * a matched label to its RecyclerView row, fragments walks nested fragment managers, and string
 * and html format app resources the way the screen labels are built. The default time zone is
 * switched to Vietnam before each test and restored after.
 */
package vn.com.cyretro.qlth.parent;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

import vn.com.cyretro.qlth.common.MISAConstant;
import vn.com.cyretro.qlth.parentv2.ui.login.LoginPresenter;
import vn.com.cyretro.qlth.parentv2.ui.main.MainTabActivity;
import vn.com.cyretro.qlth.parentv2.ui.medicalhealth.MedicalHealthActivity;
import vn.com.cyretro.qlth.parentv2.ui.more.practise.PractiseActivity;
import vn.com.cyretro.qlth.parentv2.ui.more.practise.practisedetail.PractiseDetailFragment;
import vn.com.cyretro.qlth.parentv2.ui.more.practise.practisedetail.applyleave.ApplyLeaveActivity;
import vn.com.cyretro.qlth.parentv2.ui.planweekly.PlanWeeklyActivity;
import vn.com.cyretro.qlth.parentv2.ui.study.StudyActivity;
import vn.com.cyretro.qlth.parentv2.ui.study.allyear.AllYearFragment;
import vn.com.cyretro.qlth.parentv2.ui.study.semester.SemesterFragment;
import vn.com.cyretro.qlth.parentv2.ui.study.semesterdetail.SemesterDetailFragment;
import vn.com.cyretro.qlth.parentv2.ui.studyprimary.StudyPrimaryActivity;
import vn.com.cyretro.qlth.parentv2.ui.studyprimary.detail.DetailFragment;

/**
 * Study results, primary assessment, attendance, leave, weekly plan and health against the
 * seeded data: parent 0912345678 with s-01 (primary 4A) and s-02 (secondary 7A).
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1600dp")
public class StudyJobsTest extends ServerTest {
    /**
     * The default zone before the test; the setting is JVM-wide, so not restoring it would shift
     * dates in later tests.
     */
    private TimeZone zone;

    /** The school and the server count days in Vietnam's time. */
    @Before
    public void vietnamTime() {
        zone = TimeZone.getDefault();
        // Calendar.getInstance and SimpleDateFormat in nextWeek, day and the year checks read this
        // default zone.
        TimeZone.setDefault(TimeZone.getTimeZone("Asia/Ho_Chi_Minh"));
        // These static results are not in ServerTest's singleton list, so they are reset here;
        // otherwise a result kept from an earlier test would stay in them.
        MISAConstant.responGetStudentHealthInfo_forParent = null;
        MISAConstant.weekPlanResult = null;
    }

    @After
    public void restoreTime() {
        TimeZone.setDefault(zone);
    }

    /**
     * Formats a resource string with the default locale, e.g. a "%d" placeholder filled with a
     * count.
     */
    private static String string(int id, Object... args) {
        return String.format(RuntimeEnvironment.getApplication().getString(id), args);
    }

    /**
     * Reduces a formatted resource that holds markup to its plain text, for comparison with the
     * text a label shows.
     */
    private static String html(int id, Object... args) {
        return Html.fromHtml(string(id, args)).toString();
    }

    /**
     * Normalises a label: no-break spaces become spaces, whitespace runs collapse to one and the
     * ends are trimmed, so "7\n6" compares as "7 6".
     */
    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString().replace('\u00a0', ' ').replaceAll("\\s+", " ").trim();
    }

    /**
     * Finds fragments of the type at any nesting depth, in depth-first order with a parent before
     * its children, so pages inside a parent fragment's pager are found too.
     */
    private static <T extends Fragment> List<T> fragments(FragmentActivity activity, Class<T> type) {
        List<T> found = new ArrayList<>();
        collect(activity.getSupportFragmentManager().getFragments(), type, found);
        return found;
    }

    private static <T extends Fragment> void collect(List<Fragment> list, Class<T> type, List<T> found) {
        for (Fragment f : list) {
            if (type.isInstance(f)) found.add(type.cast(f));
            collect(f.getChildFragmentManager().getFragments(), type, found);
        }
    }

    /** The shown views under root that have the given id. */
    private static List<View> views(View root, int id) {
        List<View> found = new ArrayList<>();
        // isShown needs the view and all its ancestors visible and attached; the search still
        // descends into children of a non-matching view.
        if (root.getId() == id && root.isShown()) found.add(root);
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) found.addAll(views(((ViewGroup) root).getChildAt(i), id));
        }
        return found;
    }

    /** The list row (a direct child of a RecyclerView) holding a view with this id and text. */
    private static View row(View root, int id, String value) {
        // Takes the first shown view with the id whose text equals the value exactly; null means
        // not loaded yet, which waitFor keeps polling. The match must sit inside a RecyclerView,
        // since the climb stops only at a RecyclerView parent.
        for (View v : views(root, id)) {
            if (((TextView) v).getText().toString().equals(value)) {
                View row = v;
                while (!(row.getParent() instanceof RecyclerView)) row = (View) row.getParent();
                return row;
            }
        }
        return null;
    }

    /** Whether the screen shows this message (the app's alerts are drawn over its content). */
    private static boolean shows(Activity activity, String message) {
        // Passing View.NO_ID searches only shown views that have no id, so a message in a view
        // with an id is not found; the text must equal the message exactly.
        return views(activity.getWindow().getDecorView(), View.NO_ID).stream()
                .anyMatch(v -> v instanceof TextView && message.equals(((TextView) v).getText().toString()));
    }

    private static String day(Calendar c) {
        // Two-digit day and month with a four-digit year, in English digits, the form the date
        // labels are compared against.
        return new SimpleDateFormat("dd/MM/yyyy", Locale.ENGLISH).format(c.getTime());
    }

    @Test
    public void secondaryResultsShowEachMarkInItsColumnAndTheYearResults() {
        logIn("0912345678", "matkhau123", "Nguyễn Thu Hà");
        StudyActivity activity = Robolectric.buildActivity(StudyActivity.class).setup().get();
        // Both the semester page and the whole-year page must exist before their nested fragments
        // are searched.
        waitFor(() -> fragments(activity, SemesterFragment.class).size() == 1 && fragments(activity, AllYearFragment.class).size() == 1);
        // semester I, detail page: Khoa học tự nhiên has oral 7, 15-minute 7 and 6, one-period 8.0, exam 8.5
        View semesterOne = fragments(activity, SemesterDetailFragment.class).stream()
                .filter(f -> f.getParentFragment() instanceof SemesterFragment).findFirst().get().getView();
        waitFor(() -> row(semesterOne, R.id.tvTitleSubject, "Khoa học tự nhiên") != null);
        View marks = row(semesterOne, R.id.tvTitleSubject, "Khoa học tự nhiên");
        // Order: average, oral, 15-minute, one-period, exam. The expected 7.7 is what weights 1,
        // 1, 1, 2 and 3 give: (7 + 7 + 6 + 2×8 + 3×8.5) / 8 = 61.5 / 8 = 7.69, to one decimal.
        assertEquals(Arrays.asList("7.7", "7", "7 6", "8", "8.5"), Arrays.asList(text(marks, R.id.tvPointTB),
                text(marks, R.id.tvOralPoint), text(marks, R.id.tvPoint15p), text(marks, R.id.tvOneMoreTimePoint), text(marks, R.id.tvSemesterPoint)));
        // whole year: the term I average; term II has no exam yet, so no term II or year mark
        View year = fragments(activity, AllYearFragment.class).get(0).getView();
        waitFor(() -> row(year, R.id.tvSubjectSemester, "Khoa học tự nhiên") != null);
        View subject = row(year, R.id.tvSubjectSemester, "Khoa học tự nhiên");
        // Empty strings mean the term II and year labels show no text, only whitespace at most,
        // since text trims.
        assertEquals(Arrays.asList("7.7", "", ""), Arrays.asList(text(subject, R.id.tvPointSemesterFirst),
                text(subject, R.id.tvPointSemesterSecond), text(subject, R.id.tvPointAllYear)));
        // Nghệ thuật is graded by comment: its term I verdict
        assertEquals(string(R.string.label_d), text(row(semesterOne, R.id.tvTitleSubject, "Nghệ thuật"), R.id.tvPointTB));
        // A comment-graded subject shows the same verdict label on both the term page and the year
        // page.
        assertEquals(string(R.string.label_d), text(row(year, R.id.tvSubjectSemester, "Nghệ thuật"), R.id.tvPointSemesterFirst));
    }

    @Test
    public void primaryMidTermShowsTheSubjectAssessments() {
        logIn("0912345678", "matkhau123");
        // No child is named, so the screen uses the child the login left selected; the checks
        // below expect the primary child's data.
        StudyPrimaryActivity activity = Robolectric.buildActivity(StudyPrimaryActivity.class).setup().get();
        ViewPager pager = activity.findViewById(R.id.viewPager);
        assertEquals(0, pager.getCurrentItem());
        // Four pages; index 0 is read as mid-term and index 1 as term I, following the order the
        // fragment manager lists them.
        waitFor(() -> fragments(activity, DetailFragment.class).size() == 4);
        View midTerm = fragments(activity, DetailFragment.class).get(0).getView();
        // Waiting on one subject's row is taken as the sign the whole list has loaded before other
        // rows are read.
        waitFor(() -> row(midTerm, R.id.tvSubject, "Tiếng Anh") != null);
        assertEquals(string(R.string.evaluate_subject_level_good), text(row(midTerm, R.id.tvSubject, "Tiếng Việt"), R.id.tvBgSubject));
        assertEquals(string(R.string.evaluate_subject_level_pass), text(row(midTerm, R.id.tvSubject, "Tiếng Anh"), R.id.tvBgSubject));
        // A row titled with the assessment-type label must also be present.
        assertTrue(row(midTerm, R.id.tvSubject, string(R.string.assessment_type_self_service)) != null);
        // term I: a subject with a score shows it
        View termOne = fragments(activity, DetailFragment.class).get(1).getView();
        waitFor(() -> row(termOne, R.id.tvSubject, "Tiếng Việt") != null);
        assertEquals("9", text(row(termOne, R.id.tvSubject, "Tiếng Việt"), R.id.tvScoreSubject));
    }

    /**
     * Matches a page by its PRACTISE_TYPE argument (0, 1 or 2 here); throws AssertionError when no
     * page has it, so callers first wait for all three pages.
     */
    private static PractiseDetailFragment page(PractiseActivity activity, int semester) {
        for (PractiseDetailFragment f : fragments(activity, PractiseDetailFragment.class)) {
            if (f.getArguments().getInt(MISAConstant.PRACTISE_TYPE) == semester) return f;
        }
        throw new AssertionError("no page " + semester);
    }

    /**
     * False until the page has shown its labels; then all three labels must match, the total being
     * excused plus unexcused.
     */
    private static boolean counts(PractiseActivity activity, int semester, int excused, int unexcused) {
        View page = page(activity, semester).getView();
        if (views(page, R.id.tvAttendencePermission).isEmpty()) return false;
        return text(page, R.id.tvAttendencePermission).equals(html(R.string.label_attendence_permission, excused))
                && text(page, R.id.tvAttendenceNotPermission).equals(html(R.string.label_attendence_not_permission, unexcused))
                && text(page, R.id.tvSumDay).equals(html(R.string.label_attendence_sum, excused + unexcused));
    }

    @Test
    public void attendanceShowsTheCountsAndCancelsALeave() {
        logIn("0912345678", "matkhau123", "Nguyễn Thu Hà");
        PractiseActivity activity = Robolectric.buildActivity(PractiseActivity.class).setup().get();
        waitFor(() -> fragments(activity, PractiseDetailFragment.class).size() == 3);
        // The page of type 0 holds the sums of the two terms: excused 0 + 2 = 2, unexcused 1 + 0 =
        // 1.
        waitFor(() -> counts(activity, 1, 0, 1) && counts(activity, 2, 2, 0) && counts(activity, 0, 2, 1));
        // term II: the leave of a past day stays, next week's leave (sent by the parent) can be cancelled
        LinearLayout leaves = page(activity, 2).getView().findViewById(R.id.viewDetailHasPermission);
        // Two leaves listed under term II before the cancel.
        assertEquals(2, leaves.getChildCount());
        View cancel = null;
        for (int i = 0; i < leaves.getChildCount(); i++) {
            View label = leaves.getChildAt(i).findViewById(R.id.tvLeave);
            // Only a cancellable leave's label has a click listener; if several did, the last one
            // would be kept.
            if (label.hasOnClickListeners()) cancel = label;
        }
        assertEquals(string(R.string.cancel), ((TextView) cancel).getText().toString());
        cancel.performClick();
        waitFor(() -> shows(activity, string(R.string.label_delete_apply_success)));
        // The cancelled row is removed from the same view, and the term II excused count drops
        // from 2 to 1.
        assertEquals(1, leaves.getChildCount());
        assertTrue(counts(activity, 2, 1, 0));
        // the server no longer has it
        PractiseActivity again = Robolectric.buildActivity(PractiseActivity.class).setup().get();
        waitFor(() -> fragments(again, PractiseDetailFragment.class).size() == 3);
        waitFor(() -> counts(again, 2, 1, 0));
    }

    /** A day of next week (the data's week is the current one): 0 Monday ... 6 Sunday. */
    private static Calendar nextWeek(int day) {
        // (DAY_OF_WEEK + 5) % 7 maps Monday 2 to 0 through Sunday 1 to 6; e.g. on a Thursday
        // (index 3), day 2 adds 7 + 2 - 3 = 6 days, giving next Wednesday.
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DAY_OF_MONTH, 7 + day - (c.get(Calendar.DAY_OF_WEEK) + 5) % 7);
        return c;
    }

    /** Picks a date with one of the screen's date pickers. */
    private static void pick(Activity activity, int button, int label, Calendar date) {
        // The button must open a DatePickerDialog, which becomes the latest dialog; the wait ends
        // when the label shows the picked date.
        activity.findViewById(button).performClick();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        picker.updateDate(date.get(Calendar.YEAR), date.get(Calendar.MONTH), date.get(Calendar.DAY_OF_MONTH));
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> text(activity.getWindow().getDecorView(), label).equals(day(date)));
    }

    @Test
    public void leaveIsStoredAndARangeOverAnotherLeaveIsRefused() {
        logIn("0912345678", "matkhau123");
        PractiseActivity practise = Robolectric.buildActivity(PractiseActivity.class).setup().get();
        waitFor(() -> fragments(practise, PractiseDetailFragment.class).size() == 3);
        // Waiting for term II to show 2 excused first gives a known base for the later rise to 3.
        waitFor(() -> counts(practise, 2, 2, 0));
        practise.findViewById(R.id.btnApplyForLeave).performClick();
        // The started intent is read right after the click, so the screen must start it
        // synchronously.
        Intent intent = shadowOf(practise).getNextStartedActivity();
        assertEquals(ApplyLeaveActivity.class.getName(), intent.getComponent().getClassName());
        // Wednesday next week; the end date follows the start date
        ApplyLeaveActivity leave = Robolectric.buildActivity(ApplyLeaveActivity.class, intent).setup().get();
        // nextWeek(2) is Wednesday of next week.
        pick(leave, R.id.btnChoseFromDate, R.id.tvFromDate, nextWeek(2));
        // The end date is never picked; it is expected to take the start date.
        assertEquals(day(nextWeek(2)), text(leave.getWindow().getDecorView(), R.id.tvToDate));
        ((EditText) leave.findViewById(R.id.edtReason)).setText("Con bị sốt");
        leave.findViewById(R.id.btnLeave).performClick();
        waitFor(() -> shows(leave, string(R.string.label_attenden_success)));
        // The practise screen still open behind must come to show 3 excused days in term II.
        waitFor(() -> counts(practise, 2, 3, 0));
        // Tuesday to Thursday next week, over that leave and the one already registered on Thursday
        ApplyLeaveActivity range = Robolectric.buildActivity(ApplyLeaveActivity.class).setup().get();
        pick(range, R.id.btnChoseFromDate, R.id.tvFromDate, nextWeek(1));
        pick(range, R.id.btnChoseToDate, R.id.tvToDate, nextWeek(3));
        range.findViewById(R.id.btnLeave).performClick();
        // The refusal names the whole range as "from - to", formatted like the date labels.
        waitFor(() -> shows(range, string(R.string.label_day_has_attenden, day(nextWeek(1)) + " - " + day(nextWeek(3)))));
    }

    @Test
    public void weeklyPlanShowsEachDayOpeningOnTheFeedsDay() {
        // s-03, the pre-school child, picked in the chooser the login opens
        MainTabActivity main = Robolectric.buildActivity(MainTabActivity.class, choose(logIn("0987654321", "matkhau456"), "Trần Bảo Ngọc")).setup().get();
        // the Home feed's plan opens the plan on today (Monday 0 ... Friday 4; the weekend on Friday)
        String title = string(R.string.plan_active).toUpperCase();
        // The feed row's title is the upper-cased plan label; waiting for it means Home's feed has
        // loaded.
        waitFor(() -> row(main.getWindow().getDecorView(), R.id.tvTitleLeft, title) != null);
        row(main.getWindow().getDecorView(), R.id.tvTitleLeft, title).performClick();
        // As with the leave screen, the click must start the plan screen synchronously.
        Intent intent = shadowOf(main).getNextStartedActivity();
        PlanWeeklyActivity activity = Robolectric.buildActivity(PlanWeeklyActivity.class, intent).setup().get();
        ViewPager pager = activity.findViewById(R.id.vpPlanWeek);
        // The adapter appears only once the plan has loaded.
        waitFor(() -> pager.getAdapter() != null);
        assertEquals(5, pager.getAdapter().getCount());
        // Today's index from the same mapping as nextWeek, capped at 4: Saturday (5) and Sunday
        // (6) both open Friday.
        assertEquals(Math.min((Calendar.getInstance().get(Calendar.DAY_OF_WEEK) + 5) % 7, 4), pager.getCurrentItem());
        int[] names = {R.string.monday, R.string.tuesday, R.string.wenday, R.string.thusday, R.string.friday};
        // Each day's expected items, in the order its list shows them.
        String[][] plan = {
                {"Trò chuyện về nghề nghiệp", "Toán: Tách gộp nhóm 6", "Quan sát cây bàng", "Góc phân vai: Bán hàng", "Ôn thơ"},
                {"Thể dục buổi sáng", "Thơ: Làm bác sĩ", "Trò chơi: Kéo co", "Góc xây dựng: Trang trại", "Trò chơi học tập"},
                {"Trò chuyện về chú công an", "Khám phá: Nghề nông", "Vẽ phấn trên sân", "Góc âm nhạc: Gõ đệm", "Làm quen bài hát mới"},
                {"Thể dục sáng", "Tạo hình: Nặn đồ dùng", "Nhặt lá làm tranh", "Góc học tập: Xếp hình", "Hoạt động tự chọn"},
                {"Trò chuyện về ngày nghỉ", "Âm nhạc: Cháu yêu cô chú công nhân", "Chơi tự do", "Góc sách: Làm album", "Biểu diễn văn nghệ"}};
        List<List<String>> pages = new ArrayList<>();
        // One item list per shown day list; the contains check below ignores the order of the
        // pages but not of items within a day.
        for (View list : views(pager, R.id.rcvDataPlanWeekByDay)) {
            List<String> items = new ArrayList<>();
            for (View v : views(list, R.id.tvContent)) items.add(((TextView) v).getText().toString());
            pages.add(items);
        }
        for (int d = 0; d < 5; d++) {
            assertEquals(string(names[d]), pager.getAdapter().getPageTitle(d).toString());
            // The Arrays.toString message names the day's items when that day's list is missing.
            assertTrue(Arrays.toString(plan[d]), pages.contains(Arrays.asList(plan[d])));
        }
    }

    @Test
    public void healthListsTheCheckUpsAndIncidents() {
        logIn("0912345678", "matkhau123");
        MedicalHealthActivity activity = Robolectric.buildActivity(MedicalHealthActivity.class).setup().get();
        View list = activity.findViewById(R.id.rcvData);
        // Two conclusion views, one per check-up, mark the list as loaded.
        waitFor(() -> views(list, R.id.tvConclude).size() == 2);
        List<String> titles = new ArrayList<>();
        for (View v : views(list, R.id.tvTitle)) titles.add(((TextView) v).getText().toString());
        // the newest incident is newer than the newest check-up, so its section comes first
        assertEquals(Arrays.asList(string(R.string.medical_breakdown), string(R.string.health)), titles);
        // The phenomena label is the resource prefix joined directly to the recorded text.
        assertEquals(string(R.string.phenomena) + "Ngã khi chơi, trầy đầu gối", text(list, R.id.tvPhenomena));
        assertEquals("Sức khỏe tốt, cần chăm sóc răng miệng", ((TextView) views(list, R.id.tvConclude).get(0)).getText().toString());
        assertEquals("Sức khỏe tốt", ((TextView) views(list, R.id.tvConclude).get(1)).getText().toString());
    }

    @Test
    public void healthOfAChildWithNoneShowsTheEmptyTexts() {
        // Another seeded parent whose child has no check-ups and no incidents.
        logIn("0909000111", "matkhau789");
        MedicalHealthActivity activity = Robolectric.buildActivity(MedicalHealthActivity.class).setup().get();
        View list = activity.findViewById(R.id.rcvData);
        waitFor(() -> views(list, R.id.tvContentEmpty).size() == 2);
        // The empty texts name a school year from this calendar year to the next, taken in the
        // Vietnam zone set before the test.
        int year = Calendar.getInstance().get(Calendar.YEAR);
        List<String> empty = new ArrayList<>();
        for (View v : views(list, R.id.tvContentEmpty)) empty.add(((TextView) v).getText().toString());
        assertEquals(Arrays.asList(string(R.string.empty_health, year, year + 1), string(R.string.empty_breakdown_medical, year, year + 1)), empty);
    }
}
