/*
 * Shows one subject's result for a student: the subject title, teacher name and overall score,
 * plus per-semester score details in two ScoreSemesterView widgets. setStudyInfo must be called
 * before the view is built, because onCreateView reads studyInfo straight away. When the semester
 * value is 0, both semester results are bound and each view is hidden if its score list is null or
 * empty. Otherwise only the single result is bound into the first view, with its title hidden.
 */
package vn.com.cyretro.qlth.parent.score;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import vn.com.cyretro.qlth.entities.UIHelperStudyAndDailyInfo;
import vn.com.cyretro.qlth.parent.R;

public class ScoreSemesterDetailFragment extends Fragment {

    /**
     * Supplied by setStudyInfo; a null value when onCreateView runs throws NullPointerException.
     */
    private UIHelperStudyAndDailyInfo studyInfo;
    private ScoreSemesterView semester1View, semester2View;
    private TextView scoreText, teacherNameText, subjectTitleText;
    private View emptyView, contentView;
    private View rootView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_score_semester_detail, container, false);
        emptyView = (View) rootView.findViewById(R.id.lvMessage);
        contentView = (View) rootView.findViewById(R.id.mainView);
        subjectTitleText = (TextView) rootView.findViewById(R.id.text_subject_title);
        teacherNameText = (TextView) rootView.findViewById(R.id.tvTecherName);
        scoreText = (TextView) rootView.findViewById(R.id.tvScore);
        semester1View = (ScoreSemesterView) rootView.findViewById(R.id.viewDetail);
        semester2View = (ScoreSemesterView) rootView.findViewById(R.id.viewDetail2);

        // bindSubjectInfo dereferences getListSubjectResult() without a check, so that result must
        // be non-null in both branches below.
        bindSubjectInfo(studyInfo);

        if (studyInfo.getSemester() == 0) {

            // bind detail for 2 semesters
            semester1View.bind(studyInfo.getListSubjectResultSem1());
            semester2View.bind(studyInfo.getListSubjectResultSem2());

            if (studyInfo.getListSubjectResultSem1().getListScore() != null && studyInfo.getListSubjectResultSem1().getListScore().size() != 0) {
                semester1View.setVisibility(View.VISIBLE);
            } else {
                semester1View.setVisibility(View.GONE);
            }

            if (studyInfo.getListSubjectResultSem2().getListScore() != null && studyInfo.getListSubjectResultSem2().getListScore().size() != 0) {
                semester2View.setVisibility(View.VISIBLE);
            } else {
                semester2View.setVisibility(View.GONE);
            }

            // The empty message replaces the content only when both semester lists are null or
            // empty; e.g. three scores in semester 1 and none in semester 2 hides only the second
            // view.
            if (studyInfo.getListSubjectResultSem2().getListScore() == null ||
                    studyInfo.getListSubjectResultSem2().getListScore().size() == 0) {
                if (studyInfo.getListSubjectResultSem1().getListScore() == null ||
                        studyInfo.getListSubjectResultSem1().getListScore().size() == 0) {
                    emptyView.setVisibility(View.VISIBLE);
                    contentView.setVisibility(View.GONE);
                }
            }
        } else {
            // detail for one semester
            if (studyInfo.getListSubjectResult() != null && studyInfo.getListSubjectResult().getListScore() != null && studyInfo.getListSubjectResult().getListScore().size() != 0) {
                emptyView.setVisibility(View.GONE);
                contentView.setVisibility(View.VISIBLE);
                // The single result reuses the first semester view with its heading hidden; the
                // second view's visibility is not changed here.
                semester1View.getViewTitle().setVisibility(View.GONE);
                semester1View.bind(studyInfo.getListSubjectResult());
            } else {
                emptyView.setVisibility(View.VISIBLE);
                contentView.setVisibility(View.GONE);
            }
        }

        return rootView;
    }

    /**
     * Evaluate method 0 shows the numeric score; any other method shows the KeyD string for score
     * 1 and KeyK for any other score, e.g. method 1 with score 0 gives KeyK.
     */
    private void bindSubjectInfo(UIHelperStudyAndDailyInfo uiStudy) {
        int evaluteMethod = uiStudy.getListSubjectResult().getEvaluateMethod();
        subjectTitleText.setText(uiStudy.getListSubjectResult().getSubjectName());
        // When the teacher name is null, the text view keeps whatever the layout gave it.
        if (uiStudy.getListSubjectResult().getTeacherName() != null) {
            teacherNameText.setText(" - " + uiStudy.getListSubjectResult().getTeacherName());
        }
        if (evaluteMethod == 0) { // mon tinh diem
            // Concatenating with an empty string turns the score into its text form.
            scoreText.setText(uiStudy.getListSubjectResult().getSubjectScore() + "");

        } else {
            if (uiStudy.getListSubjectResult().getSubjectScore() == 1) {
                scoreText.setText(this.getString(R.string.KeyD));
            } else {
                scoreText.setText(this.getString(R.string.KeyK));
            }
        }
    }

    /**
     * Must run before the fragment's view is created.
     */
    public void setStudyInfo(UIHelperStudyAndDailyInfo studyInfo) {
        this.studyInfo = studyInfo;
    }

    public UIHelperStudyAndDailyInfo getStudyInfo() {
        return studyInfo;
    }
}
