/*
 * Hosts the study section for the selected student. It loads the student avatar, places a root
 * fragment chosen by school level in a single container, and stacks detail fragments above it.
 * onFragmentSelected replaces the container for the two root types. For any other fragment it
 * hides the current one, adds the new one with animations and pushes it on the back stack. Every
 * change then calls updateTitle to set the title, back button, student picker and shadow. Back
 * presses first close MainActivity's student menu, then pop the stack, and finally go to the
 * parent activity. The static instance and the global ScoreChanged flag let other code request a
 * reload, which runs on resume.
 */
package vn.com.cyretro.qlth.parent.score;

import android.os.Bundle;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.UUID;

import vn.com.cyretro.qlth.base.BaseActivity;
import vn.com.cyretro.qlth.common.CommonEnum;
import vn.com.cyretro.qlth.common.MISACache;
import vn.com.cyretro.qlth.common.MISACommon;
import vn.com.cyretro.qlth.common.MISAConstant;
import vn.com.cyretro.qlth.common.PictUtil;
import vn.com.cyretro.qlth.main.TeacherDetailFragment;
import vn.com.cyretro.qlth.parent.R;
import vn.com.cyretro.qlth.parent.main.MainActivity;
import vn.com.cyretro.qlth.parent.more.TeacherListFragment;
import vn.com.cyretro.qlth.parent.status.StatusRefreshListener;
import vn.com.cyretro.qlth.parent.study.DailyRecordFragment;
import vn.com.cyretro.qlth.parent.study.DailyRecordSectionAdapter;
import vn.com.cyretro.qlth.parent.study.MonthlyCommentFragment;
import vn.com.cyretro.qlth.parent.study.StudyAndTrainFragment;
import vn.com.cyretro.qlth.parent.study.StudyTrainFragment;
import vn.com.cyretro.qlth.parent.study.SubjectScoreFragment;
import vn.com.cyretro.qlth.timetable.TimetableFragment;

public class ScoreMain extends BaseActivity {

    /**
     * Activity hiện tại
     */
    public static ScoreMain instance;
    private ImageView avatarImage;
    /**
     * Time of the last accepted fragment transition, from SystemClock.elapsedRealtime();
     * onFragmentSelected uses it to drop transitions that come within one second of each other.
     */
    private long lastTransitionTime = 0;
    /**
     * The root fragment placed in initViews; refreshIfChanged refreshes only this one, not the
     * fragments stacked above it.
     */
    private StatusRefreshListener currentContent;
    private int containerId;
    private View selectStudentButton;

    private View shadowView;
    private String imageKey;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The key is created once per activity creation, so avatar URLs stay the same across
        // resumes of the same instance.
        imageKey = UUID.randomUUID().toString();
        instance = this;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        instance = null;
    }

    /**
     * Refresh lại ngay khi Activity được resume
     */
    @Override
    protected void onResume() {
        super.onResume();
        refreshIfChanged();
    }

    /**
     * Load lại kết quả học tập nếu có sự thay đổi
     */
    public void refreshIfChanged() {
        try {
            // Work happens only when the global flag is set. The flag is cleared even when no root
            // content exists, so each change causes at most one refresh.
            if (MISAConstant.ScoreChanged) {
                if (currentContent != null) {
                    currentContent.refresh(false);
                }
                MISAConstant.ScoreChanged = false;
                // The avatar is reloaded with the unchanged imageKey, so its URL is the same as at
                // first load.
                loadAvatar();
            }
        } catch (Exception e) {
            MISACommon.handleException(e);
        }
    }

    private void loadAvatar() {
        try {
            // Without an avatar view or a current student ID, the method does nothing.
            if (avatarImage != null && MISAConstant.StudentID != null) {
                if (MISACommon.checkNetwork()) {
                    // A new key replaces a null or empty one, so the URL never ends with an empty
                    // "temp" value.
                    if (MISACommon.isNullOrEmpty(imageKey)) {
                        imageKey = UUID.randomUUID().toString();
                    }
                    // For example, a base student image URL ending in "?id=7" becomes
                    // "...?id=7&temp=<imageKey>".
                    String imageUrl = String.format("%s&temp=%s", MISACommon.getURLImageStudent(MISAConstant.StudentID), imageKey);
                    MISACommon.glideLoadImage(getApplicationContext(), imageUrl, avatarImage, R.drawable.no_avatar_while);
                } else {
                    String url = "file:///" + PictUtil.getCacheFilename(MISAConstant.StudentID);
                    ImageLoader.getInstance().displayImage(url, avatarImage);
                }
            }
        } catch (Exception e) {
            MISACommon.handleException(e);
        }
    }

    /**
     * Khởi tạo giao diện
     */
    @Override
    public void initViews() {
        // Must be set before any onFragmentSelected call, since every transaction targets this
        // container.
        containerId = R.id.fragScoreMainContent;
        avatarImage = (ImageView) findViewById(R.id.imgAvatar);
        selectStudentButton = findViewById(R.id.btnSelectStudent);
        shadowView = findViewById(R.id.vShadow);

        selectStudentButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    MainActivity.instance.showStudentMenu();
                } catch (Exception e) {
                    MISACommon.handleException(e);
                }
            }
        });

        try {
            if (avatarImage != null && MISAConstant.StudentID != null) {
                loadAvatar();
            }

            // Primary school gets StudyMainFragment with GradeType.TH; the three preschool values
            // get WeeklyMenuFragment. Every other value, including the "-1" default when nothing
            // is cached, takes the last branch with GradeType.THCS.
            int schoolLevel = MISACommon.getSchoolLevel(MISACache.getInstance().getString(MISAConstant.SchoolLevel_Cache, "-1"));
            if (schoolLevel == CommonEnum.SchoolLevel.PrimarySchool.getValue()) {
                // Load tiểu học
                StudyMainFragment f = new StudyMainFragment();
                f.setGradeType(CommonEnum.GradeType.TH.getValue());
                // currentContent is set before the fragment is shown so a later refreshIfChanged
                // can reach it.
                currentContent = f;
                onFragmentSelected(f);
            } else if (schoolLevel == CommonEnum.SchoolLevel.PreSchool.getValue() || schoolLevel == CommonEnum.SchoolLevel.NurserySchool.getValue() || schoolLevel == CommonEnum.SchoolLevel.Kindergarten.getValue()) {
                // Load mầm non
                WeeklyMenuFragment fragment = new WeeklyMenuFragment();
                currentContent = fragment;
                onFragmentSelected(fragment);
            } else {
                // load THCS
                StudyMainFragment f = new StudyMainFragment();
                f.setGradeType(CommonEnum.GradeType.THCS.getValue());
                currentContent = f;
                onFragmentSelected(f);
            }
        } catch (Exception e) {
            MISACommon.handleException(e);
        }
    }

    /**
     * Bắt sự kiện click vào nút back
     */
    @Override
    public void onBackPressed() {
        try {
            // While the student menu is open, back only closes it and leaves the fragments
            // untouched.
            if (MainActivity.instance.isStudentMenuShowing()) {
                MainActivity.instance.getStudentMenu().showContent();
            } else {
                FragmentManager fm = getSupportFragmentManager();
                if (fm.getBackStackEntryCount() >= 1) {
                    popFragmentBackStack();
                    // After the pop, the fragment at index backStackEntryCount - 1 of the
                    // manager's fragment list is used to restore the title.
                    Fragment f = fm.getFragments().get(fm.getBackStackEntryCount() - 1);
                    updateTitle(f);
                } else {
                    // With nothing stacked, back goes to the parent activity, so this activity
                    // must run embedded in one; getParent() is null for a stand-alone activity.
                    getParent().onBackPressed();
                }
            }
        } catch (Exception e) {
            MISACommon.handleException(e);
        }
    }

    /**
     * Chuyển đến fragment tương ứng
     */
    @Override
    public void onFragmentSelected(Fragment fragment) {
        super.onFragmentSelected(fragment);
        try {
            // Calls within 1000 ms of the last accepted one are dropped; for example, a second tap
            // 400 ms after the first is ignored. super.onFragmentSelected has already run for the
            // dropped call.
            if (SystemClock.elapsedRealtime() - lastTransitionTime < 1000) {
                return;
            }
            lastTransitionTime = SystemClock.elapsedRealtime();
            FragmentManager fm = getSupportFragmentManager();
            FragmentTransaction transaction = fm.beginTransaction();
            // The root types replace the container without a back-stack entry, so back from a root
            // leaves the activity. Other fragments hide the current one instead of replacing it,
            // so it keeps its state, and are pushed under their class name.
            if (fragment instanceof StudyMainFragment || fragment instanceof WeeklyMenuFragment) {
                transaction.replace(containerId, fragment);
            } else {
                transaction.setCustomAnimations(R.anim.fragment_in,
                        R.anim.fragment_out, R.anim.fragment_back_in,
                        R.anim.fragment_back_out);
                // findFragmentById returns the fragment most recently added to the container,
                // which is the one being covered.
                transaction.hide(fm.findFragmentById(containerId));
                transaction.add(containerId, fragment);
                transaction.addToBackStack(fragment.getClass().getName());
            }
            transaction.commit();
            // The title is set from the new fragment at commit time; back presses restore it
            // through the same method.
            updateTitle(fragment);
        } catch (Exception e) {
            MISACommon.handleException(e);
        }
    }

    /**
     * Update lại title của Activity
     */
    public void updateTitle(Fragment f) {
        try {
            // Defaults are reset first and each branch overrides only what differs. A fragment
            // matching no branch, such as StudyMainFragment, gets the "Study" title, no back
            // button, and a visible picker and shadow.
            backButton.setVisibility(View.GONE);
            titleView.setText(getString(R.string.Study).toUpperCase());
            selectStudentButton.setVisibility(View.VISIBLE);
            shadowView.setVisibility(View.VISIBLE);
            if (f instanceof ScoreSemesterDetailFragment) {
                ScoreSemesterDetailFragment fragment = (ScoreSemesterDetailFragment) f;
                selectStudentButton.setVisibility(View.GONE);
                backButton.setVisibility(View.VISIBLE);
                // The subject name comes from the fragment's study info, so that info must be set
                // before the fragment is shown.
                titleView.setText(getString(R.string.Study).toUpperCase() + " - " + fragment.getStudyInfo().getListSubjectResult().getSubjectName().toUpperCase());
            } else if (f instanceof TrainRewardDetailFragment) {
                TrainRewardDetailFragment fragment = (TrainRewardDetailFragment) f;
                backButton.setVisibility(View.VISIBLE);
                titleView.setText(fragment.getStudyInfo().getListDailyRecording().getDes().toUpperCase());
                selectStudentButton.setVisibility(View.GONE);
            } else if (f instanceof MonthlyCommentFragment) {
                titleView.setText(getString(R.string.CommentTitle).toUpperCase());
                backButton.setVisibility(View.VISIBLE);
            } else if (f instanceof WeeklyMenuFragment) {
                titleView.setText(getString(R.string.WeeklyMenuTitle).toUpperCase());
            } else if (f instanceof ScoreFragment) {
                backButton.setVisibility(View.VISIBLE);
                titleView.setText(getString(R.string.ScoreTable).toUpperCase());
                shadowView.setVisibility(View.GONE);
            } else if (f instanceof TimetableFragment) {
                backButton.setVisibility(View.VISIBLE);
                titleView.setText(getString(R.string.TimeTable).toUpperCase());
            } else if (f instanceof StudyAndTrainFragment) {
                backButton.setVisibility(View.VISIBLE);
                shadowView.setVisibility(View.GONE);
                titleView.setText(getString(R.string.StudyAndTrain).toUpperCase());
            } else if (f instanceof StudyTrainFragment) {
                backButton.setVisibility(View.VISIBLE);
                shadowView.setVisibility(View.GONE);
                titleView.setText(getString(R.string.THStudyAndTrain).toUpperCase());
            } else if (f instanceof TeacherListFragment) {
                backButton.setVisibility(View.VISIBLE);
                titleView.setText(getString(R.string.ListTeacher).toUpperCase());
            } else if (f instanceof DailyRecordFragment) {
                DailyRecordFragment fragment = (DailyRecordFragment) f;
                int viewMode = fragment.getViewMode();
                selectStudentButton.setVisibility(View.GONE);
                backButton.setVisibility(View.VISIBLE);
                // viewMode picks the title: 3 and 4 use the daily-type strings, 1 and 2 use
                // comment strings. Any other mode keeps the default "Study" title but still shows
                // the back button.
                switch (viewMode) {
                    case 3:
                        titleView.setText(getString(R.string.DailyTypeIII).toUpperCase());
                        break;
                    case 1:
                        titleView.setText(getString(R.string.CommentTitleIII).toUpperCase());
                        break;
                    case 2:
                        titleView.setText(getString(R.string.CommentTitle0).toUpperCase());
                        break;
                    case 4:
                        titleView.setText(getString(R.string.DailyTypeIV).toUpperCase());
                        break;
                    default:
                        break;
                }
            } else if (f instanceof SubjectScoreFragment) {
                backButton.setVisibility(View.VISIBLE);
                titleView.setText(getString(R.string.THStudyTitleShort).toUpperCase());
                selectStudentButton.setVisibility(View.GONE);
            } else if (f instanceof DailyRecordSectionAdapter) {
                DailyRecordSectionAdapter fragment = (DailyRecordSectionAdapter) f;
                int viewMode = fragment.getViewMode();
                selectStudentButton.setVisibility(View.GONE);
                backButton.setVisibility(View.VISIBLE);
                switch (viewMode) {
                    case 3:
                        titleView.setText(getString(R.string.DailyTypeIII).toUpperCase());
                        break;
                    case 1:
                        titleView.setText(getString(R.string.CommentTitleIII).toUpperCase());
                        break;
                    case 2:
                        titleView.setText(getString(R.string.CommentTitle0).toUpperCase());
                        break;
                    case 4:
                        titleView.setText(getString(R.string.DailyTypeIV).toUpperCase());
                        break;
                    default:
                        break;
                }
            } else if (f instanceof TrainRewardDetailFragment) {
                TrainRewardDetailFragment fragment = (TrainRewardDetailFragment) f;
                backButton.setVisibility(View.VISIBLE);
                titleView.setText(fragment.getStudyInfo().getListDailyRecording().getDes().toUpperCase());
                selectStudentButton.setVisibility(View.GONE);
            } else if (f instanceof TeacherDetailFragment){
                backButton.setVisibility(View.VISIBLE);
                titleView.setText(getString(R.string.TeacherDetail).toUpperCase());
                selectStudentButton.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            MISACommon.handleException(e);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.score_main;
    }
}
