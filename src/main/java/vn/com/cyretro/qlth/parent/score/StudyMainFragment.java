/*
 * Menu screen for the study section, in which each row opens a different screen through the
 * hosting BaseActivity's onFragmentSelected. The grade type, set before the view is built, decides
 * whether the sum-up row or the mark row is shown. The screen last opened from the menu is
 * remembered, so that refresh requests reaching this fragment are forwarded to it.
 */
package vn.com.cyretro.qlth.parent.score;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import vn.com.cyretro.qlth.base.BaseActivity;
import vn.com.cyretro.qlth.base.BaseFragment;
import vn.com.cyretro.qlth.common.CommonEnum;
import vn.com.cyretro.qlth.common.MISACommon;
import vn.com.cyretro.qlth.parent.R;
import vn.com.cyretro.qlth.parent.more.TeacherListFragment;
import vn.com.cyretro.qlth.parent.status.StatusRefreshListener;
import vn.com.cyretro.qlth.parent.study.MonthlyCommentFragment;
import vn.com.cyretro.qlth.parent.study.StudyTrainFragment;
import vn.com.cyretro.qlth.timetable.TimetableFragment;

public class StudyMainFragment extends BaseFragment implements View.OnClickListener, StatusRefreshListener {

    public int getGradeType() {
        return gradeType;
    }

    public void setGradeType(int gradeType) {
        this.gradeType = gradeType;
    }

    /**
     * Read by updateLayoutVisibility during onCreateView, so it must be set before the view is
     * created; it defaults to 0.
     */
    public int gradeType;

    /**
     * The menu item layouts
     */
    private LinearLayout markLayout, sumupLayout, timetableLayout, monthlyCommentLayout, teacherListLayout;

    private TextView sumupTitleText;

    /**
     * Last screen opened from this menu; null until a row is clicked.
     */
    private StatusRefreshListener openedFragment;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View root = inflater.inflate(R.layout.study_main_fragment, null);

        /**
         * Mapping UI
         */
        markLayout = (LinearLayout) root.findViewById(R.id.lnMark);
        monthlyCommentLayout = (LinearLayout) root.findViewById(R.id.lnMonthlyComment);
        timetableLayout = (LinearLayout) root.findViewById(R.id.lnTimeTable);
        sumupLayout = (LinearLayout) root.findViewById(R.id.lnSumup);
        sumupTitleText = (TextView) root.findViewById(R.id.tvSumupTitle);
        teacherListLayout = (LinearLayout) root.findViewById(R.id.lnListTeacher);

        /**
         * Event on controls
         */
        markLayout.setOnClickListener(this);
        monthlyCommentLayout.setOnClickListener(this);
        timetableLayout.setOnClickListener(this);
        sumupLayout.setOnClickListener(this);
        teacherListLayout.setOnClickListener(this);

        // Timetable and teacher-list rows are not touched and keep their layout visibility.
        updateLayoutVisibility();
        return root;
    }

    /**
     * The monthly comment row stays hidden in both branches; a TH grade shows the sum-up row
     * titled THStudyAndTrain, and any other grade shows the mark row.
     */
    private void updateLayoutVisibility() {
        markLayout.setVisibility(View.GONE);
        monthlyCommentLayout.setVisibility(View.GONE);
        sumupLayout.setVisibility(View.GONE);

        if (getGradeType() == CommonEnum.GradeType.TH.getValue()) {
            sumupLayout.setVisibility(View.VISIBLE);
            sumupTitleText.setText(getString(R.string.THStudyAndTrain));
        } else {
            markLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onClick(View v) {
        // A host that is not a BaseActivity throws ClassCastException, which is caught and passed
        // to handleException.
        try {
            // Handle clicks
            BaseActivity baseAct = ((BaseActivity) getActivity());
            switch (v.getId()) {
                case R.id.lnListTeacher:
                    // Teacher list
                    TeacherListFragment teacherListFrag = new TeacherListFragment();
                    // Each click creates a new screen instance and records it first, so a later
                    // refresh goes to the screen just opened.
                    openedFragment = teacherListFrag;
                    baseAct.onFragmentSelected(teacherListFrag);
                    break;
                case R.id.lnMark:
                    // Mark
                    ScoreFragment markFrag = new ScoreFragment();
                    openedFragment = markFrag;
                    baseAct.onFragmentSelected(markFrag);
                    break;
                case R.id.lnMonthlyComment:
                    // Monthly comment
                    MonthlyCommentFragment mntFrag = new MonthlyCommentFragment();
                    openedFragment = mntFrag;
                    baseAct.onFragmentSelected(mntFrag);
                    break;
                case R.id.lnSumup:
                    // Sumup
                    StudyTrainFragment studyFrag = new StudyTrainFragment();
                    openedFragment = studyFrag;
                    baseAct.onFragmentSelected(studyFrag);
                    break;
                case R.id.lnTimeTable:
                    TimetableFragment ttFrag = new TimetableFragment();
                    openedFragment = ttFrag;
                    baseAct.onFragmentSelected(ttFrag);
                    break;
            }
        } catch (Exception e) {
            MISACommon.handleException(e);
        }
    }

    @Override
    public void refresh(boolean isNavigateNotRefresh) {
        // The argument is ignored and true is always forwarded; before any row has been clicked,
        // openedFragment is null and the NullPointerException is caught by handleException.
        try {
            openedFragment.refresh(true);
        } catch (Exception e) {
            MISACommon.handleException(e);
        }
    }
}
