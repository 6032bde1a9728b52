/*
 * Loads a student's whole-year study results from the parent-student API and turns them into a
 * StudyData model for a StudyView. loadStudyInfo reads the school year, student id and company
 * code from MISACache, checks the network, then queues the request. The callback sorts summary
 * details into StudyData by semester, builds per-semester SubjectPoint rows through toSubjectItem,
 * and merges per-semester averages into one SubjectPoints row per subject through groupSubjects.
 * Score cells are built as HTML fragments, and every view call is skipped whenever getView()
 * returns null.
 */
package vn.com.cyretro.qlth.parentv2.ui.study;

import android.content.Context;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import vn.com.cyretro.qlth.common.CommonEnum;
import vn.com.cyretro.qlth.common.MISACache;
import vn.com.cyretro.qlth.common.MISACommon;
import vn.com.cyretro.qlth.common.MISAConstant;
import vn.com.cyretro.qlth.entities.ListScore;
import vn.com.cyretro.qlth.entities.ListSubjectResult;
import vn.com.cyretro.qlth.entities.ListSummaryDetail;
import vn.com.cyretro.qlth.entities.RequestGetStudentStudyAndDailyInfo;
import vn.com.cyretro.qlth.entities.ResponGetStudentStudyAndDailyInfo;
import vn.com.cyretro.qlth.entities.enums.EvaluateTypeEnum;
import vn.com.cyretro.qlth.entities.enums.SemesterTimeTypeEnum;
import vn.com.cyretro.qlth.parent.R;
import vn.com.cyretro.qlth.parentv2.base2.BasePresenter;
import vn.com.cyretro.qlth.parentv2.ui.study.allyear.AllYearSummary;
import vn.com.cyretro.qlth.parentv2.ui.study.point.StudyData;
import vn.com.cyretro.qlth.parentv2.ui.study.point.SubjectPoint;
import vn.com.cyretro.qlth.parentv2.ui.study.point.SubjectPoints;
import vn.com.cyretro.qlth.servicev2.ParentStudentApiClient;

/**
 * Presenter for StudyView; the Context it holds is used only to resolve the string resources for
 * the reviewed-subject labels.
 */
public class StudyPresenter extends BasePresenter<StudyView> {
    private Context context;
    /**
     * Written before every score in a cell; scores are otherwise concatenated with no separator,
     * so these HTML non-breaking spaces are what keep consecutive scores apart.
     */
    private String indent = "&nbsp &nbsp ";

    public StudyPresenter(StudyView view, Context context) {
        super(view);
        this.context = context;
    }


    /**
     * Converts one subject's result into a display row, with the evaluation method as its sort
     * index. Each score type has its own builder: every score of that type appends indent plus its
     * text, then the matching setter is called again with the whole builder, so the row ends up
     * holding all scores of that type in list order. Mouth scores go to midtermPoint, 15M to
     * finalPoint, Lession to retakePoint and Semester to remark. A score type that matches none of
     * the cases is dropped.
     */
    public SubjectPoint toSubjectItem(ListSubjectResult subjectResult) {

        SubjectPoint subjectScoreItem = new SubjectPoint();
        subjectScoreItem.setSortIndex(subjectResult.getEvaluateMethod());
        subjectScoreItem.setSubjectName(subjectResult.getSubjectName());
        subjectScoreItem.setOverallScore(subjectResult.getSubjectScore());
        subjectScoreItem.setSubjectId(subjectResult.getSubjectID());

        StringBuilder mouthPoint = new StringBuilder();
        StringBuilder lession15MPoint = new StringBuilder();
        StringBuilder lession45Point = new StringBuilder();
        StringBuilder finalPoint = new StringBuilder();

        if (subjectResult.getEvaluateMethod() == EvaluateTypeEnum.SUBJECT_REVIEW.getValue()) {
            // Reviewed subjects: a score of 1 is shown as a pass label, anything else as a fail label
            List<ListScore> listScores = subjectResult.getListScore();
            if (listScores != null && listScores.size() > 0) {
                // Any subject with at least one score hides the no-data state, so a single scored
                // subject is enough to clear it.
                if (getView() != null) {
                    getView().hideNoData();
                }
                for (ListScore listScore : listScores) {
                    switch (CommonEnum.ScoreType.getByValue(listScore.getScoreTypeID())) {
                        case ScoreTypeMouth:
                            mouthPoint.append(indent);
                            // Exact equality: only a score of 1.0 shows label_d; every other
                            // value, 0.0 or 2.0 included, shows label_cd.
                            if (listScore.getScore() == 1.0) {
                                mouthPoint.append(context.getString(R.string.label_d));
                            } else {
                                mouthPoint.append(context.getString(R.string.label_cd));
                            }

                            subjectScoreItem.setMidtermPoint(mouthPoint.toString());
                            break;
                        case ScoreType15M:
                            lession15MPoint.append(indent);
                            if (listScore.getScore() == 1.0) {
                                lession15MPoint.append(context.getString(R.string.label_d));
                            } else {
                                lession15MPoint.append(context.getString(R.string.label_cd));
                            }
                            subjectScoreItem.setFinalPoint(lession15MPoint.toString());
                            break;
                        case ScoreTypeLession:
                            lession45Point.append(indent);
                            if (listScore.getScore() == 1.0) {
                                lession45Point.append(context.getString(R.string.label_d));
                            } else {
                                lession45Point.append(context.getString(R.string.label_cd));
                            }
                            subjectScoreItem.setRetakePoint(lession45Point.toString());
                            break;
                        case ScoreTypeSemester:
                            finalPoint.append(indent);
                            if (listScore.getScore() == 1.0) {
                                finalPoint.append(context.getString(R.string.label_d));
                            } else {
                                finalPoint.append(context.getString(R.string.label_cd));
                            }
                            subjectScoreItem.setRemark(finalPoint.toString());
                            break;
                    }
                }
            } else {
                // With no itemised scores, the row is highlighted only when the overall subject
                // score is also null; a subject with an overall score but an empty score list
                // stays unhighlighted.
                if (subjectResult.getSubjectScore() == null) {
                    subjectScoreItem.setHighlighted(true);
                }
            }
        } else {
            // Numerically scored subjects
            List<ListScore> listScores = subjectResult.getListScore();
            if (listScores != null && listScores.size() > 0) {
                if (getView() != null) {
                    getView().hideNoData();
                }
                for (ListScore listScore : listScores) {
                    switch (CommonEnum.ScoreType.getByValue(listScore.getScoreTypeID())) {
                        case ScoreTypeMouth:
                            mouthPoint.append(indent);
                            // appendScore adds the coloured value; for example, mouth scores 7.0
                            // then 4.0 leave midtermPoint as indent, a dark 7 fragment, indent,
                            // then a red 4 fragment.
                            appendScore(listScore.getScore(), mouthPoint);
                            subjectScoreItem.setMidtermPoint(mouthPoint.toString());
                            break;
                        case ScoreType15M:
                            lession15MPoint.append(indent);
                            appendScore(listScore.getScore(), lession15MPoint);
                            subjectScoreItem.setFinalPoint(lession15MPoint.toString());
                            break;
                        case ScoreTypeLession:
                            lession45Point.append(indent);
                            appendScore(listScore.getScore(), lession45Point);
                            subjectScoreItem.setRetakePoint(lession45Point.toString());
                            break;
                        case ScoreTypeSemester:
                            finalPoint.append(indent);
                            appendScore(listScore.getScore(), finalPoint);
                            subjectScoreItem.setRemark(finalPoint.toString());
                            break;

                    }
                }
            } else {
                // Same highlighting rule as the reviewed branch: an empty or null score list alone
                // does not highlight the row.
                if (subjectResult.getSubjectScore() == null) {
                    subjectScoreItem.setHighlighted(true);
                }
            }
        }
        return subjectScoreItem;
    }

    // Appends the score as HTML, red when below 5
    private void appendScore(Double score, StringBuilder strScore) {
        // Unboxing a null score throws inside this try, so the exception goes to
        // MISACommon.handleException and nothing is appended to the cell. A score of exactly 5.0
        // takes the dark branch, while 4.99 is red.
        try {
            if (score < 5.0) {
                String result = MISACommon.convertDoubleToString(score);
                strScore.append("<font color='#FF0000'>");
                strScore.append(result);
                strScore.append("</font>");
            } else {
                String result = MISACommon.convertDoubleToString(score);
                strScore.append("<font color='#111111'>");
                strScore.append(result);
                strScore.append("</font>");
            }
        } catch (Exception e) {
            MISACommon.handleException(e);
        }

    }


    // Groups the per-semester results by subject into one entry per subject
    private List<SubjectPoints> groupSubjects(List<AllYearSummary> itemList) {
        // Sorting by typeId (the subject id) reorders the caller's list in place. The rows below
        // are created in order of first appearance, so this sort decides the output row order; the
        // merge itself searches every row and does not rely on the order.
        Collections.sort(itemList, new Comparator<AllYearSummary>() {
            @Override
            public int compare(AllYearSummary a1, AllYearSummary a2) {
                return compareTypeId(a1, a2);
            }

            public int compareTypeId(AllYearSummary t1, AllYearSummary t2) {
                return t1.getTypeId() - t2.getTypeId();
            }
        });
        List<SubjectPoints> outputList = new ArrayList<>();
        boolean found;
        // First pass: found stays true only when no row yet has this typeId. Such an entry creates
        // the row, stores its average in the slot for its semester (anything other than first or
        // second goes to the third point) and is removed from itemList. The i-- makes the next
        // iteration revisit the same index, which now holds the following entry. Entries whose
        // subject already has a row stay in the list for the second pass.
        for (int i = 0; i < itemList.size(); i++) {
            found = true;
            for (SubjectPoints item : outputList) {
                if (item.getOrder() == itemList.get(i).getTypeId()) {
                    found = false;
                    break;
                }
            }
            if (found) {
                SubjectPoints subjectPoints = new SubjectPoints();
                subjectPoints.setOrder(itemList.get(i).getTypeId());
                subjectPoints.setTitle(itemList.get(i).getTitle());
                // The evaluation method travels through AllYearSummary's order field and becomes
                // the row's evaluate type.
                subjectPoints.setEvaluateType(itemList.get(i).getOrder());
                if (itemList.get(i).getCount() == SemesterTimeTypeEnum.SEMESTER_FIRST.getValue()) {
                    subjectPoints.setFirstPoint(itemList.get(i).getAverage());

                } else if (itemList.get(i).getCount() == SemesterTimeTypeEnum.SEMESTER_SECOND.getValue()) {
                    subjectPoints.setSecondPoint(itemList.get(i).getAverage());
                } else {
                    subjectPoints.setThirdPoint(itemList.get(i).getAverage());
                }
                outputList.add(subjectPoints);
                itemList.remove(itemList.get(i));
                i--;
            }
        }
        // Second pass merges the leftover entries into their subject's row by semester. Example:
        // sorted entries (subject 3, first), (3, second), (5, all year). Pass one creates rows 3
        // and 5 and leaves only (3, second), which this loop stores as row 3's second point. If
        // two entries share both subject and semester, the later one overwrites that slot.
        for (AllYearSummary summary : itemList) {
            for (SubjectPoints item : outputList) {
                if (summary.getTypeId() == item.getOrder()) {
                    if (summary.getCount() == SemesterTimeTypeEnum.SEMESTER_FIRST.getValue()) {
                        item.setFirstPoint(summary.getAverage());
                    } else if (summary.getCount() == SemesterTimeTypeEnum.SEMESTER_SECOND.getValue()) {
                        item.setSecondPoint(summary.getAverage());
                    } else {
                        item.setThirdPoint(summary.getAverage());
                    }
                    break;
                }
            }
        }
        return outputList;
    }


    /**
     * isSilentResquest true only skips the loading indicator; content is still hidden. The request
     * always asks for ALL_YEAR, and the callback splits the returned items by each item's own
     * semester field.
     */
    public void loadStudyInfo(boolean isSilentResquest) {
        try {
            StudyData studyData = new StudyData();
            RequestGetStudentStudyAndDailyInfo requesGetStudyInfo = new RequestGetStudentStudyAndDailyInfo();
            requesGetStudyInfo.setSchoolYear(MISACache.getInstance().getInt(MISAConstant.SCHOOLYEAR_NUMBER));
            requesGetStudyInfo.setStudentID(MISACache.getInstance().getString(MISAConstant.STUDENT_ID_INFOR));
            requesGetStudyInfo.setSemester(SemesterTimeTypeEnum.ALL_YEAR.getValue());
            String companyCode = MISACache.getInstance().getString("CompanyCode");
            // When offline, showError runs and the method returns before hiding content or showing
            // loading, so the current content stays visible and no request is made.
            if (!MISACommon.checkNetwork()) {
                if (getView() != null) {
                    getView().showError();
                }
                return;
            }
            if (getView() != null) {
                getView().hideContent();
            }
            if (!isSilentResquest && getView() != null) {
                getView().showLoading();
            }
            // enqueue runs the call asynchronously and studyData is filled inside the callback.
            // The outer try covers only building and queuing the request; the callback methods
            // have their own handlers.
            ParentStudentApiClient.getInstance().getStudentStudyAndDailyInfo(requesGetStudyInfo, companyCode).enqueue(new Callback<ResponGetStudentStudyAndDailyInfo>() {

                @Override
                public void onResponse(Call<ResponGetStudentStudyAndDailyInfo> call, Response<ResponGetStudentStudyAndDailyInfo> response) {
                    try {
                        ResponGetStudentStudyAndDailyInfo objt = response.body();
                        if (objt != null) {
                            // For the NotAuthenticated error code the view's onNotAuthenticated is
                            // called, and the return skips the showSemesterData and hideLoading
                            // calls at the end of this method.
                            if (!MISACommon.isNullOrEmpty(objt.getObjectResult().getErrorCode()) && objt.getObjectResult().getErrorCode().equals("NotAuthenticated")) {
                                if (getView() != null) {
                                    getView().onNotAuthenticated();
                                }
                                return;
                            } else if (objt.getStudyInfo() != null) {
                                if (getView() != null) {
                                    getView().hideNoData();
                                }
                                List<ListSummaryDetail> listSummaryDetail = objt.getStudyInfo().getListSummaryDetail();
                                if (listSummaryDetail != null && listSummaryDetail.size() > 0) {
                                    // Summary details are routed by semester. First semester sets
                                    // loaded and the semester summary, second semester sets
                                    // hasDetail and the year summary, and any other semester sets
                                    // expanded and the subject summary. A later detail for the
                                    // same semester replaces an earlier one.
                                    for (ListSummaryDetail summaryDetail : listSummaryDetail) {
                                        if (summaryDetail.getSemester() == SemesterTimeTypeEnum.SEMESTER_FIRST.getValue()) {
                                            studyData.setLoaded(true);
                                            studyData.setSemesterSummary(summaryDetail);
                                        } else if (summaryDetail.getSemester() == SemesterTimeTypeEnum.SEMESTER_SECOND.getValue()) {
                                            studyData.setHasDetail(true);
                                            studyData.setYearSummary(summaryDetail);
                                        } else {
                                            studyData.setExpanded(true);
                                            studyData.setSubjectSummary(summaryDetail);
                                        }
                                    }
                                }
                                List<ListSubjectResult> listSubjectResult = objt.getStudyInfo().getListSubjectResult();
                                if (listSubjectResult != null && listSubjectResult.size() > 0) {
                                    List<SubjectPoint> firstSemester = new ArrayList<>();
                                    List<SubjectPoint> secondSemester = new ArrayList<>();
                                    List<AllYearSummary> points = new ArrayList<>();
                                    // Every subject result feeds the all-year grouping, whatever
                                    // its semester. Only first- and second-semester results also
                                    // become SubjectPoint rows, so results for any other semester
                                    // reach the view only through groupSubjects.
                                    for (ListSubjectResult item : listSubjectResult) {
                                        //Tổng kết cả năm
                                        AllYearSummary summary = new AllYearSummary();
                                        summary.setTitle(item.getSubjectName());
                                        summary.setCount(item.getSemester());
                                        summary.setTypeId(item.getSubjectID());
                                        summary.setAverage(item.getSubjectScore());
                                        summary.setOrder(item.getEvaluateMethod());
                                        points.add(summary);

                                        if (item.getSemester() == SemesterTimeTypeEnum.SEMESTER_FIRST.getValue()) {
                                            firstSemester.add(toSubjectItem(item));
                                        } else if (item.getSemester() == SemesterTimeTypeEnum.SEMESTER_SECOND.getValue()) {
                                            secondSemester.add(toSubjectItem(item));
                                        }
                                    }

                                    // groupSubjects sorts points and removes entries from it, so
                                    // the list must not be reused afterwards.
                                    List<SubjectPoints> subjects = groupSubjects(points);
                                    studyData.setSubjectItems(subjects);
                                    studyData.setFirstPoints(firstSemester);
                                    studyData.setSecondPoints(secondSemester);
                                } else {
                                    if (getView() != null) {
                                        getView().showNoData();
                                    }
                                }
                            } else {
                                if (getView() != null) {
                                    getView().showNoData();
                                }
                            }
                        } else {
                            if (getView() != null) {
                                getView().showNoData();
                            }
                        }

                        // Reached on every path except NotAuthenticated or an exception. The view
                        // always receives a StudyData, which has nothing set when no data was
                        // found, in addition to the showNoData call.
                        if (getView() != null) {
                            getView().showSemesterData(studyData);
                            getView().hideLoading();
                        }
                    } catch (Exception e) {
                        // Any exception while reading the response is passed to handleException,
                        // and the view shows the error state with the loader hidden.
                        MISACommon.handleException(e);
                        if (getView() != null) {
                            getView().hideLoading();
                            getView().showError();
                        }
                    }
                }

                @Override
                public void onFailure(Call<ResponGetStudentStudyAndDailyInfo> call, Throwable t) {
                    // Transport failures end here: the loader is hidden and the error state shown,
                    // while content hidden before the call stays hidden.
                    try {
                        if (getView() != null) {
                            getView().hideLoading();
                            getView().showError();
                        }
                    } catch (Exception e) {
                        MISACommon.handleException(e);
                        if (getView() != null) {
                            getView().hideLoading();
                        }
                    }
                }
            });
        } catch (Exception ex) {
            MISACommon.handleException(ex);
        }
    }


}
