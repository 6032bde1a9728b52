/*
 * Drives the older study and status screens under Robolectric, reusing loginToHost from
 * LegacyMoreJobsTest and the fixture data behind ServerTest. Each test logs in with an account,
 * clicks a child in the host's side menu, waits past the one-second navigation guard and builds
 * ScoreMain or StatusMain directly. Helpers open menu rows, read the three semester pages of
 * scores, walk the TreeAdapter behind the primary results tree, and collect the texts rows
 * actually show. Static MISAConstant fields are reset before each test so every test starts from
 * the same student and year.
 */
package vn.com.cyretro.qlth.parent;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static vn.com.cyretro.qlth.parent.LegacyMoreJobsTest.loginToHost;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import vn.com.cyretro.qlth.common.MISAConstant;
import vn.com.cyretro.qlth.entities.SelectTime;
import vn.com.cyretro.qlth.entities.THAssessmentTypeDetail;
import vn.com.cyretro.qlth.entities.UIHelperStudyAndDailyInfo;
import vn.com.cyretro.qlth.parent.main.MainActivity;
import vn.com.cyretro.qlth.parent.more.TeacherListFragment;
import vn.com.cyretro.qlth.parent.score.ScoreFragment;
import vn.com.cyretro.qlth.parent.score.ScoreMain;
import vn.com.cyretro.qlth.parent.score.ScoreSemesterDetailFragment;
import vn.com.cyretro.qlth.parent.status.KindergartenStatusFragment;
import vn.com.cyretro.qlth.parent.status.StatusFragment;
import vn.com.cyretro.qlth.parent.status.StatusMain;
import vn.com.cyretro.qlth.parent.status.StatusWallFragment;
import vn.com.cyretro.qlth.parent.study.StudyFragment2;
import vn.com.cyretro.qlth.parent.study.StudyTrainFragment;
import vn.com.cyretro.qlth.timetable.TimetableFragment;
import vn.com.cyretro.qlth.tree.TreeAdapter;
import vn.com.cyretro.qlth.tree.TreeItem;
import vn.com.cyretro.qlth.tree.TreeNode;

/** The older study and status tabs: hub, scores, primary results, monthly comments, weekly menu, daily status. */
@RunWith(RobolectricTestRunner.class)
public class LegacyStudyJobsTest extends ServerTest {

    @Before
    public void freshState() {
        MISAConstant.StudentID = "";
        MISAConstant.SCHOOL_YEAR = 2014;
    }

    /** Logs in with the older log-in and opens the given tab, for the child at the given place of the host's menu. */
    private static <T extends Activity> T tab(Class<T> tab, String code, String user, String password, int child) {
        MainActivity host = loginToHost(code, user, password);
        ListView menu = (ListView) host.findViewById(R.id.menu_frame);
        menu.performItemClick(menu.getChildAt(child), child, child);
        idle(1000); // the screens ignore a navigation within 1 s of the device's start
        return Robolectric.buildActivity(tab).setup().get();
    }

    /**
     * Every study test begins here, on the hub's menu page rather than on a particular tab.
     */
    private static ScoreMain hub(String code, String user, String password, int child) {
        return tab(ScoreMain.class, code, user, password, child);
    }

    private static Fragment shown(ScoreMain hub) {
        return hub.getSupportFragmentManager().findFragmentById(R.id.fragScoreMainContent);
    }

    /**
     * Idles 1100 ms so the click falls outside the one-second guard, clicks the given row in the
     * page currently shown, and returns whatever fragment replaced it.
     */
    private static Fragment open(ScoreMain hub, int row) {
        idle(1100);
        shown(hub).getView().findViewById(row).performClick();
        idle(100);
        return shown(hub);
    }

    @Test
    public void studyHubShowsItsMenuForASecondaryAndAPrimaryChild() {
        ScoreMain secondary = hub("HOASEN.PGDCG", "0912345678", "matkhau123", 1);
        View menu = shown(secondary).getView();
        assertEquals(View.VISIBLE, menu.findViewById(R.id.lnMark).getVisibility());
        assertEquals(View.GONE, menu.findViewById(R.id.lnSumup).getVisibility());
        assertEquals(ScoreFragment.class, open(secondary, R.id.lnMark).getClass());
        secondary.onBackPressed();
        assertEquals(TimetableFragment.class, open(secondary, R.id.lnTimeTable).getClass());
        secondary.onBackPressed();
        assertEquals(TeacherListFragment.class, open(secondary, R.id.lnListTeacher).getClass());

        ScoreMain primary = hub("KIMDONG.PGDDD", "0987654321", "matkhau456", 0);
        assertEquals(View.GONE, shown(primary).getView().findViewById(R.id.lnMark).getVisibility());
        assertEquals(StudyTrainFragment.class, open(primary, R.id.lnSumup).getClass());
    }

    /**
     * Each semester page is an expandable list with exactly two groups: group 0 holds subject
     * results and group 1 the training counts that count() reads.
     */
    private static ExpandableListAdapter semester(Fragment scores, int tab) {
        ExpandableListView list = (ExpandableListView) scores.getChildFragmentManager().getFragments().get(tab).getView()
                .findViewById(R.id.listView);
        waitFor(() -> list.getExpandableListAdapter().getGroupCount() == 2);
        return list.getExpandableListAdapter();
    }

    private static int count(ExpandableListAdapter semester, int row) {
        // Reads the value of the daily-recording entry at the given row of group 1.
        return ((UIHelperStudyAndDailyInfo) semester.getChild(1, row)).getListDailyRecording().getValue();
    }

    @Test
    public void scoresShowTheSemesterMarksAndTrainingCountsAndTheYearSumsBothSemesters() {
        ScoreMain hub = hub("HOASEN.PGDCG", "0912345678", "matkhau123", 1);
        Fragment scores = open(hub, R.id.lnMark);
        waitFor(() -> scores.getChildFragmentManager().getFragments().size() == 3);
        assertEquals(Arrays.asList(hub.getString(R.string.label_semester_first), hub.getString(R.string.label_semester_second), hub.getString(R.string.label_all_year)),
                tabTitles(scores.getView(), R.id.item_semester1, R.id.item_semester2, R.id.item_year));
        ExpandableListAdapter first = semester(scores, 0), second = semester(scores, 1), year = semester(scores, 2);
        assertTrue(first.getChildrenCount(0) > 0);
        UIHelperStudyAndDailyInfo subject = (UIHelperStudyAndDailyInfo) first.getChild(0, 0);
        assertEquals(1, subject.getListSubjectResult().getSemester());
        // The row view is built without a convertView, and its subject name and score text must
        // match the data behind it.
        View row = first.getChildView(0, 0, false, null, null);
        assertEquals(subject.getListSubjectResult().getSubjectName(), ((TextView) row.findViewById(R.id.text_subject_title)).getText().toString());
        assertEquals(String.valueOf(subject.getListSubjectResult().getSubjectScore()), ((TextView) row.findViewById(R.id.tvTotalScore)).getText().toString());
        assertEquals(4, first.getChildrenCount(1));
        int all = 0;
        for (int training = 0; training < 4; training++) {
            assertEquals(count(first, training) + count(second, training), count(year, training));
            all += count(year, training);
        }
        assertTrue(all > 0);
        idle(1100);
        row.performClick();
        idle(100);
        assertEquals(ScoreSemesterDetailFragment.class, shown(hub).getClass());
    }

    private static TreeAdapter adapter(ListView tree) {
        // The tree list wraps its TreeAdapter in a HeaderViewListAdapter because of its header, so
        // the TreeAdapter is unwrapped before nodes are read.
        return (TreeAdapter) ((HeaderViewListAdapter) tree.getAdapter()).getWrappedAdapter();
    }

    /** Opens the row of the results tree with the given title and returns the row. */
    private static TreeItem expand(ListView tree, String title) {
        TreeAdapter adapter = adapter(tree);
        int row = 0;
        // Scans forward for the first TreeNode whose ScoreRow title matches; the row is found by
        // data, not position, because earlier expansions shift positions.
        while (!(adapter.getNode(row) instanceof TreeNode && ((TreeNode) adapter.getNode(row)).getData() instanceof StudyFragment2.ScoreRow
                && ((StudyFragment2.ScoreRow) ((TreeNode) adapter.getNode(row)).getData()).getTitle().equals(title))) row++;
        TreeItem parent = adapter.getNode(row);
        // Records the node count before the click and waits until it grows, so the method returns
        // only after the children have been inserted.
        int before = adapter.getCount();
        tree.performItemClick(null, row, row);
        waitFor(() -> adapter.getCount() > before);
        return parent;
    }

    /** Opens the row of the results tree with the given title and returns what it lists. */
    private static List<String> details(ListView tree, String title) {
        // Children are picked by comparing each node's parent with the opened node, in adapter
        // order, so rows under other open branches are left out.
        TreeAdapter adapter = adapter(tree);
        TreeItem parent = expand(tree, title);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < adapter.getCount(); i++)
            if (adapter.getNode(i).getParent() == parent)
                names.add(((THAssessmentTypeDetail) ((TreeNode) adapter.getNode(i)).getData()).getTHAssessmentTypeDetailName());
        return names;
    }

    @Test
    public void primaryResultsListEachAssessmentTypeUnderItsOwnRow() {
        ScoreMain hub = hub("KIMDONG.PGDDD", "0987654321", "matkhau456", 0);
        Fragment results = open(hub, R.id.lnSumup);
        waitFor(() -> !results.getChildFragmentManager().getFragments().isEmpty()
                && results.getChildFragmentManager().getFragments().get(0).getView() != null);
        assertEquals(Arrays.asList(hub.getString(R.string.tab_semester_giua_ky_I), hub.getString(R.string.label_semester_first),
                hub.getString(R.string.tab_semester_giua_ky_II), hub.getString(R.string.label_all_year)),
                tabTitles(results.getView(), R.id.item_fee1, R.id.item_fee2, R.id.item_fee3, R.id.item_fee4));
        ListView tree = (ListView) results.getChildFragmentManager().getFragments().get(0).getView().findViewById(R.id.listView1);
        // More than five nodes must be present before the named rows are searched for.
        waitFor(() -> tree.getAdapter().getCount() > 5);
        assertEquals(Arrays.asList("Tự phục vụ, tự quản", "Hợp tác", "Tự học, giải quyết vấn đề"),
                details(tree, hub.getString(R.string.AssessmentTypeID1)));
        // The first assessment type lists three named items and the second lists four; the content
        // text must then show among the visible rows.
        assertEquals(4, details(tree, hub.getString(R.string.AssessmentTypeID2)).size());
        assertTrue(shown(tree, R.id.tvContent).contains("Tự phục vụ, tự quản"));
        expand(tree, hub.getString(R.string.SubjectScore));
        assertTrue(shown(tree, R.id.tvSubject).contains("Tiếng Việt"));
        assertTrue(shown(tree, R.id.tvComment).contains(hub.getString(R.string.THFinishedGood)));

        // the year, not assessed yet: its summary shows the rests counted from the records
        results.getView().findViewById(R.id.item_fee4).performClick();
        // The year is the fourth tab, at pager position 3; its page is found by the
        // FragmentPagerAdapter tag once it exists and has a view.
        String page = "android:switcher:" + R.id.view_pager + ":3";
        waitFor(() -> results.getChildFragmentManager().findFragmentByTag(page) != null
                && results.getChildFragmentManager().findFragmentByTag(page).getView() != null);
        ListView yearTree = (ListView) results.getChildFragmentManager().findFragmentByTag(page).getView().findViewById(R.id.listView1);
        waitFor(() -> yearTree.getAdapter() != null && adapter(yearTree).getCount() > 5);
        expand(yearTree, hub.getString(R.string.AssessmentTypeID3));
        // The year's third assessment type shows a single summary text of "1 ", with a trailing
        // space.
        assertEquals(Arrays.asList("1 "), shown(yearTree, R.id.tvTotalRes));
    }

    /** The texts of the views with this id that the tree's rows show: the view and its containers in the row are visible. */
    private static List<String> shown(ListView tree, int id) {
        // Each row view is built afresh with a null convertView, so the texts reflect the
        // adapter's current data rather than recycled views.
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < adapter(tree).getCount(); i++) {
            View row = adapter(tree).getView(i, null, tree), view = row.findViewById(id);
            if (showsIn(row, view)) texts.add(((TextView) view).getText().toString());
        }
        return texts;
    }

    /** Whether the view and its containers up to the row are visible. */
    private static boolean showsIn(View row, View view) {
        // Walks from the view up through its parents to the row; a missing view, a missing parent
        // or any view not VISIBLE on the way gives false.
        for (View v = view; v != row; v = (View) v.getParent()) if (v == null || v.getVisibility() != View.VISIBLE) return false;
        return true;
    }

    @Test
    public void weeklyMenuListsTheMenuOfTheChosenWeek() {
        // The kindergarten account's hub opens straight on the weekly menu, showing 5 groups
        // holding 15 items in all before any week is chosen.
        ScoreMain hub = hub("SAOMAI.PGDBD", "0987654321", "matkhau456", 0);
        View page = shown(hub).getView();
        ExpandableListView list = (ExpandableListView) page.findViewById(R.id.listView);
        waitFor(() -> children(list) == 15);
        assertEquals(5, list.getExpandableListAdapter().getGroupCount());
        page.findViewById(R.id.rlSelectTime).performClick();
        ListView weeks = (ListView) ShadowDialog.getLatestDialog().findViewById(R.id.lv);
        // Picks the second-to-last week in the picker dialog: with 6 weeks that is position 4.
        // That week has no menu, so the group count must drop to 0, and the label must show the
        // chosen week's text.
        int earlier = weeks.getCount() - 2;
        weeks.performItemClick(weeks.getChildAt(earlier), earlier, earlier);
        waitFor(() -> list.getExpandableListAdapter().getGroupCount() == 0);
        assertEquals(((SelectTime) weeks.getItemAtPosition(earlier)).getItem(), ((TextView) page.findViewById(R.id.tvSelectTime)).getText().toString());
    }

    @Test
    public void dailyStatusShowsTheTimelineForEachLevelAndLoadsAnOlderPage() {
        StatusMain secondary = tab(StatusMain.class, "HOASEN.PGDCG", "0912345678", "matkhau123", 1);
        Fragment timeline = secondary.getSupportFragmentManager().findFragmentById(R.id.fragTransactionMainContent);
        assertEquals(StatusFragment.class, timeline.getClass());
        ExpandableListView list = (ExpandableListView) timeline.getView().findViewById(R.id.listView);
        waitFor(() -> list.getExpandableListAdapter().getGroupCount() >= 5);
        // a mark's label names the Score and its kind once
        View mark = list.getExpandableListAdapter().getChildView(0, 0, false, null, list);
        assertEquals("Điểm 1 tiết: ", ((TextView) mark.findViewById(R.id.tvScoreLb)).getText().toString());
        TextView subject = mark.findViewById(R.id.tvStatus);
        assertTrue(subject.getText().toString(), showsIn(mark, subject) && subject.getText().toString().equals("Môn Toán"));
        int firstPage = list.getExpandableListAdapter().getGroupCount();
        ((AbsListView.OnScrollListener) list).onScroll(list, 0, list.getCount(), list.getCount());
        waitFor(() -> list.getExpandableListAdapter().getGroupCount() > firstPage);
        // a whole-day absence (a Monday) reads lesson by lesson
        List<String> lessons = texts(list, R.id.tvSubjectSection);
        assertTrue(lessons.toString(), lessons.contains("Môn Tiếng Anh (tiết 5)") && lessons.stream().noneMatch(t -> t.contains("null")));

        // Each further account must open the timeline fragment of its school level; for the
        // kindergarten one, the status texts must include a late pick-up, an unexcused absence and
        // a monthly comment with an empty last part.
        Object[][] levels = {{"KIMDONG.PGDDD", StatusWallFragment.class}, {"SAOMAI.PGDBD", KindergartenStatusFragment.class}};
        for (Object[] level : levels) {
            StatusMain main = tab(StatusMain.class, (String) level[0], "0987654321", "matkhau456", 0);
            Fragment shown = main.getSupportFragmentManager().findFragmentById(R.id.fragTransactionMainContent);
            assertEquals(level[1], shown.getClass());
            ExpandableListView days = (ExpandableListView) shown.getView().findViewById(R.id.listView);
            waitFor(() -> children(days) > 0);
            if (shown instanceof KindergartenStatusFragment) {
                List<String> status = texts(days, R.id.tvStatus);
                assertTrue(status.contains("Đón muộn 20 phút"));
                assertTrue(status.toString(), status.contains("Nghỉ không phép"));
                // a monthly comment with an empty last part (study and play) shows its other parts
                assertTrue(status.toString(), status.stream().anyMatch(t -> t.startsWith("Ăn: Ăn hết suất, biết tự xúc\nNgủ: Ngủ trưa ngoan")));
            }
        }
    }

    /** The texts of the views with this id in every row of the timeline. */
    private static List<String> texts(ExpandableListView list, int id) {
        // Builds every child view afresh; a child lacking a view with that id makes the cast and
        // getText throw.
        ExpandableListAdapter a = list.getExpandableListAdapter();
        List<String> found = new ArrayList<>();
        for (int g = 0; g < a.getGroupCount(); g++)
            for (int c = 0; c < a.getChildrenCount(g); c++)
                found.add(((TextView) a.getChildView(g, c, false, null, list).findViewById(id)).getText().toString());
        return found;
    }
}
