/*
 * Fetches one student's primary-school summary for a semester from the server and reshapes it into
 * the StudyPrimaryDetail shown by DetailView. loadSummary builds the request from cached class and
 * student ids and the current school year, then enqueues it. In the callback it converts subject
 * scores and assessment summaries into four SubjectGroups plus a StudyCompletion. The finished
 * detail is stored in StudyPrimaryCache and then drawn, both through loadFromCache and directly.
 * Each outcome that reaches an attached view calls hideLoading, except the not-authenticated
 * reply, which logs out instead.
 */
package vn.com.cyretro.qlth.parentv2.ui.studyprimary.detail;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

import io.realm.RealmList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import vn.com.cyretro.qlth.common.GsonHelper;
import vn.com.cyretro.qlth.common.MISACache;
import vn.com.cyretro.qlth.common.MISACommon;
import vn.com.cyretro.qlth.common.MISAConstant;
import vn.com.cyretro.qlth.entities.ReqGetTHSummaryResultByStudent;
import vn.com.cyretro.qlth.entities.ResponseResult;
import vn.com.cyretro.qlth.entities.THSubjectScore;
import vn.com.cyretro.qlth.entities.THSummaryByAssessmentType;
import vn.com.cyretro.qlth.entities.THSummaryResult;
import vn.com.cyretro.qlth.entities.THSummaryResultByStudent;
import vn.com.cyretro.qlth.entities.enums.StudyPrimaryEnum;
import vn.com.cyretro.qlth.entities.enums.THAssessmentEnum;
import vn.com.cyretro.qlth.entities.enums.ViewStatusEnum;
import vn.com.cyretro.qlth.parent.R;
import vn.com.cyretro.qlth.parentv2.base2.BasePresenter;
import vn.com.cyretro.qlth.parentv2.cache.StudyPrimaryCache;
import vn.com.cyretro.qlth.parentv2.ui.studyprimary.adapter.StudyCompletion;
import vn.com.cyretro.qlth.parentv2.ui.studyprimary.adapter.StudyPrimaryDetail;
import vn.com.cyretro.qlth.parentv2.ui.studyprimary.adapter.SubjectGroup;
import vn.com.cyretro.qlth.parentv2.ui.studyprimary.adapter.SubjectResult;
import vn.com.cyretro.qlth.servicev2.ParentStudentApiClient;

public class DetailPresenter extends BasePresenter<DetailView> {
    /**
     * Used for the string resources in the built groups and for the logout on an unauthenticated
     * reply.
     */
    private Context context;

    public DetailPresenter(final DetailView view, final Context context) {
        super(view);
        this.context = context;
    }

    /**
     * semester goes unchanged into the request and into StudyCompletion.setSequence. The view is
     * null-checked at each step because release detaches it, and that can happen while the call is
     * in flight.
     */
    public void loadSummary(final int semester) {
        try {
            // Offline with an attached view: show the connect error, stop the spinner and send
            // nothing.
            if (!MISACommon.checkNetwork()) {
                if (getView() != null) {
                    getView().showConnectError();
                    getView().hideLoading();
                    return;
                }
            }
            if (getView() != null) getView().showLoading();
            // Class id and student id are read from MISACache, so they must be cached before this
            // runs; the school year is the current one from MISACommon.
            final ReqGetTHSummaryResultByStudent reqGetTHSummaryResultByStudent = new ReqGetTHSummaryResultByStudent();
            reqGetTHSummaryResultByStudent.setClassID(MISACache.getInstance().getInt(MISAConstant.CLASS_ID_INFOR));
            reqGetTHSummaryResultByStudent.setSchoolYear(MISACommon.getSchoolYear().getSchoolYear());
            reqGetTHSummaryResultByStudent.setSemester(semester);
            reqGetTHSummaryResultByStudent.setStudentID(MISACache.getInstance().getString(MISAConstant.STUDENT_ID_INFOR));
            // enqueue runs the call asynchronously; the surrounding try only guards building and
            // enqueuing, not the callback code.
            ParentStudentApiClient.getInstance().getTHSummaryResultByStudent(reqGetTHSummaryResultByStudent).enqueue(new Callback<ResponseResult>() {
                @Override
                public void onResponse(Call<ResponseResult> call, Response<ResponseResult> response) {
                    // A null body, which Retrofit gives for a non-2xx status, is reported as a
                    // network error in the last else branch.
                    final ResponseResult responseResult = response.body();
                    if (responseResult != null) {
                        // An error code of "NotAuthenticated" logs the user out and returns
                        // without hiding the spinner or touching the view.
                        if (!MISACommon.isNullOrEmpty(responseResult.getErrorCode()) && responseResult.getErrorCode().equals("NotAuthenticated")) {
                            MISACommon.logoutNotAuthen(context);
                            return;
                        }
                        if (responseResult.getResultValue() != null) {
                            // resultValue is turned back into text with toString and parsed by the
                            // Gson from GsonHelper.createWcfGson.
                            final THSummaryResultByStudent student = GsonHelper.createWcfGson().fromJson(responseResult.getResultValue().toString(), THSummaryResultByStudent.class);
                            if (student != null) {
                                // Data counts as present when either list has at least one entry;
                                // if both are missing or empty, the empty state is shown. For
                                // example, 0 scores with 2 assessment entries still builds the
                                // full detail.
                                if ((student.getTHSubjectScore() != null && student.getTHSubjectScore().size() != 0) || (student.getTHSummaryByAssessmentType() != null && student.getTHSummaryByAssessmentType().size() != 0)) {
                                    final StudyPrimaryDetail mStudyPrimaryDetail = new StudyPrimaryDetail();
                                    // mSubjectGroups is the final list; the other four collect the
                                    // rows for the subject, capacity, quality and review groups.
                                    RealmList<SubjectGroup> mSubjectGroups = new RealmList<>();
                                    RealmList<SubjectResult> mSubjectResults = new RealmList<>();
                                    RealmList<SubjectResult> mCapacity = new RealmList<>();
                                    RealmList<SubjectResult> mQuality = new RealmList<>();
                                    RealmList<SubjectResult> mReview = new RealmList<>();

                                    // A null list is replaced by an empty one, so the loop simply
                                    // runs zero times.
                                    final List<THSubjectScore> mTHSubjectScores = student.getTHSubjectScore() != null ? student.getTHSubjectScore() : new ArrayList<THSubjectScore>();
                                    for (THSubjectScore mTHSubjectScore : mTHSubjectScores) {
                                        final SubjectResult mSubjectResult = new SubjectResult();
                                        mSubjectResult.setScored(mTHSubjectScore.isAllowEditScore());
                                        mSubjectResult.setSubjectName(mTHSubjectScore.getSubjectName());
                                        mSubjectResult.setScore(mTHSubjectScore.getScore());
                                        // The evaluation level is copied only when non-null;
                                        // otherwise the row keeps whatever SubjectResult holds by
                                        // default.
                                        if(mTHSubjectScore.getCompleteLevelID() !=null)
                                        mSubjectResult.setEvaluateLevel(mTHSubjectScore.getCompleteLevelID());
                                        mSubjectResult.setComment(mTHSubjectScore.getComment());
                                        // Subject rows are marked VISIBLE_BG_TEXT, capacity and
                                        // quality rows VISIBLE_FLOW, and review rows GONE_ALL.
                                        mSubjectResult.setViewStatus(ViewStatusEnum.VISIBLE_BG_TEXT.getValue());
                                        mSubjectResults.add(mSubjectResult);
                                    }

                                    final List<THSummaryByAssessmentType> mSummaryByAssessmentTypeList = student.getTHSummaryByAssessmentType() != null ? student.getTHSummaryByAssessmentType() : new ArrayList<THSummaryByAssessmentType>();
                                    for (final THSummaryByAssessmentType mSummaryByAssessmentType : mSummaryByAssessmentTypeList) {
                                        // Each assessment entry is routed by its detail id.
                                        // SelfService, Cooperate and SelfStudy go to the capacity
                                        // group, StudyHard, Cocksure, Honest and Unite go to the
                                        // quality group, and any other id is dropped. The row name
                                        // is the string resource looked up for the same id. For
                                        // example, entries for SelfStudy and Honest give one
                                        // capacity row and one quality row.
                                        switch (THAssessmentEnum.getEnumWithId(mSummaryByAssessmentType.getTHAssessmentTypeDetailID())) {
                                            case SelfService:
                                                SubjectResult subjectReview = new SubjectResult();
                                                subjectReview.setSubjectName(context.getString(THAssessmentEnum.getStringWithId(mSummaryByAssessmentType.getTHAssessmentTypeDetailID())));
                                                subjectReview.setEvaluateLevel(mSummaryByAssessmentType.getLevelID());
                                                subjectReview.setComment(mSummaryByAssessmentType.getComment());
                                                subjectReview.setViewStatus(ViewStatusEnum.VISIBLE_FLOW.getValue());
                                                mCapacity.add(subjectReview);
                                                break;
                                            case Cooperate:
                                                SubjectResult subjectCooperate = new SubjectResult();
                                                subjectCooperate.setSubjectName(context.getString(THAssessmentEnum.getStringWithId(mSummaryByAssessmentType.getTHAssessmentTypeDetailID())));
                                                subjectCooperate.setEvaluateLevel(mSummaryByAssessmentType.getLevelID());
                                                subjectCooperate.setComment(mSummaryByAssessmentType.getComment());
                                                subjectCooperate.setViewStatus(ViewStatusEnum.VISIBLE_FLOW.getValue());
                                                mCapacity.add(subjectCooperate);
                                                break;
                                            case SelfStudy:
                                                SubjectResult subjectselfStudy = new SubjectResult();
                                                subjectselfStudy.setSubjectName(context.getString(THAssessmentEnum.getStringWithId(mSummaryByAssessmentType.getTHAssessmentTypeDetailID())));
                                                subjectselfStudy.setEvaluateLevel(mSummaryByAssessmentType.getLevelID());
                                                subjectselfStudy.setComment(mSummaryByAssessmentType.getComment());
                                                subjectselfStudy.setViewStatus(ViewStatusEnum.VISIBLE_FLOW.getValue());
                                                mCapacity.add(subjectselfStudy);
                                                break;
                                            case StudyHard:
                                                SubjectResult subjectStudyHard = new SubjectResult();
                                                subjectStudyHard.setSubjectName(context.getString(THAssessmentEnum.getStringWithId(mSummaryByAssessmentType.getTHAssessmentTypeDetailID())));
                                                subjectStudyHard.setEvaluateLevel(mSummaryByAssessmentType.getLevelID());
                                                subjectStudyHard.setComment(mSummaryByAssessmentType.getComment());
                                                subjectStudyHard.setViewStatus(ViewStatusEnum.VISIBLE_FLOW.getValue());
                                                mQuality.add(subjectStudyHard);
                                                break;
                                            case Cocksure:
                                                SubjectResult subjectCocksure = new SubjectResult();
                                                subjectCocksure.setSubjectName(context.getString(THAssessmentEnum.getStringWithId(mSummaryByAssessmentType.getTHAssessmentTypeDetailID())));
                                                subjectCocksure.setEvaluateLevel(mSummaryByAssessmentType.getLevelID());
                                                subjectCocksure.setComment(mSummaryByAssessmentType.getComment());
                                                subjectCocksure.setViewStatus(ViewStatusEnum.VISIBLE_FLOW.getValue());
                                                mQuality.add(subjectCocksure);
                                                break;
                                            case Honest:
                                                SubjectResult subjectHonest = new SubjectResult();
                                                subjectHonest.setSubjectName(context.getString(THAssessmentEnum.getStringWithId(mSummaryByAssessmentType.getTHAssessmentTypeDetailID())));
                                                subjectHonest.setEvaluateLevel(mSummaryByAssessmentType.getLevelID());
                                                subjectHonest.setComment(mSummaryByAssessmentType.getComment());
                                                subjectHonest.setViewStatus(ViewStatusEnum.VISIBLE_FLOW.getValue());
                                                mQuality.add(subjectHonest);
                                                break;
                                            case Unite:
                                                SubjectResult mUnite = new SubjectResult();
                                                mUnite.setSubjectName(context.getString(THAssessmentEnum.getStringWithId(mSummaryByAssessmentType.getTHAssessmentTypeDetailID())));
                                                mUnite.setEvaluateLevel(mSummaryByAssessmentType.getLevelID());
                                                mUnite.setComment(mSummaryByAssessmentType.getComment());
                                                mUnite.setViewStatus(ViewStatusEnum.VISIBLE_FLOW.getValue());
                                                mQuality.add(mUnite);
                                                break;
                                            default:
                                                break;
                                        }

                                    }
                                    // The summary result feeds both the completion card and the
                                    // review rows, so the response must carry it whenever either
                                    // list is non-empty.
                                    final THSummaryResult mTHSummaryResult = student.getTHSummaryResult();
                                    StudyCompletion mStudyCompletion = new StudyCompletion();
                                    mStudyCompletion.setProgramName(mTHSummaryResult.getCompleteLevelName());
                                    mStudyCompletion.setLevelUp(mTHSummaryResult.isLevelUp());
                                    mStudyCompletion.setCommented(mTHSummaryResult.isComment());
                                    mStudyCompletion.setGradeLevel(mTHSummaryResult.getGradeID());
                                    // The requested semester is stored as the card's sequence.
                                    mStudyCompletion.setSequence(semester);

                                    // The capacity and quality groups share the QUALITY_CAPACITY
                                    // type, while subjects use EDUCATIONAL_ACTIVITIES and the
                                    // review group uses NONE.
                                    final SubjectGroup subjectGroupBySubject = new SubjectGroup(context.getString(R.string.EvaluateBySubject), mSubjectResults, StudyPrimaryEnum.EDUCATIONAL_ACTIVITIES.getValue());
                                    final SubjectGroup subjectGroupByCapacity = new SubjectGroup(context.getString(R.string.EvaluateByCapacity), mCapacity, StudyPrimaryEnum.QUALITY_CAPACITY.getValue());
                                    final SubjectGroup subjectGroupByQuality = new SubjectGroup(context.getString(R.string.EvaluateByQuality), mQuality, StudyPrimaryEnum.QUALITY_CAPACITY.getValue());

                                    // The review group always holds exactly two rows, the general
                                    // remark from getRecomment and the award text, even when those
                                    // values are empty.
                                    SubjectResult mReviewGeneral = new SubjectResult();
                                    mReviewGeneral.setSubjectName(context.getString(R.string.review_general));
                                    mReviewGeneral.setComment(mTHSummaryResult.getRecomment());
                                    mReviewGeneral.setViewStatus(ViewStatusEnum.GONE_ALL.getValue());
                                    mReview.add(mReviewGeneral);

                                    SubjectResult mBonus = new SubjectResult();
                                    mBonus.setSubjectName(context.getString(R.string.bonus));
                                    mBonus.setComment(mTHSummaryResult.getAward());
                                    mBonus.setViewStatus(ViewStatusEnum.GONE_ALL.getValue());
                                    mReview.add(mBonus);

                                    final SubjectGroup subjectReview = new SubjectGroup(context.getString(R.string.review), mReview, StudyPrimaryEnum.NONE.getValue());

                                    // The order added here is the on-screen order: subject,
                                    // capacity, quality, review. For example, 3 scores plus
                                    // SelfStudy and Honest entries give groups of 3, 1, 1 and 2
                                    // rows.
                                    mSubjectGroups.add(subjectGroupBySubject);
                                    mSubjectGroups.add(subjectGroupByCapacity);
                                    mSubjectGroups.add(subjectGroupByQuality);
                                    mSubjectGroups.add(subjectReview);

                                    mStudyPrimaryDetail.setOrder(1);
                                    mStudyPrimaryDetail.setSubjects(mSubjectGroups);
                                    mStudyPrimaryDetail.setStudyCompletion(mStudyCompletion);

                                    // The cache is written before anything is drawn, so
                                    // loadFromCache shows this same detail; clearItems and
                                    // showDetail then draw it a second time before the spinner
                                    // stops.
                                    StudyPrimaryCache.getInstance().setDetail(mStudyPrimaryDetail);
                                    loadFromCache();
                                    if (getView() != null) {
                                        getView().clearItems();
                                        getView().showDetail(mStudyPrimaryDetail);
                                        getView().hideLoading();
                                    }
                                } else {
                                    if (getView() != null) {
                                        getView().showEmptyState();
                                        getView().hideLoading();
                                    }
                                }
                            } else {
                                if (getView() != null) {
                                    getView().showEmptyState();
                                    getView().hideLoading();
                                }
                            }
                        } else {
                            if (getView() != null) {
                                getView().showEmptyState();
                                getView().hideLoading();
                            }
                        }
                    } else {
                        // No body: stop the spinner first, then report a network error, as
                        // onFailure does.
                        if (getView() != null) {
                            getView().hideLoading();
                            getView().showNetworkError();
                        }
                    }
                }

                @Override
                public void onFailure(Call<ResponseResult> call, Throwable t) {
                    if (getView() != null) {
                        getView().hideLoading();
                        getView().showNetworkError();
                    }
                }
            });

        } catch (Exception e) {
            // Reached when building or enqueuing the request throws; the user sees the same
            // network error as for a failed call.
            if (getView() != null) {
                getView().hideLoading();
                getView().showNetworkError();
            }
            MISACommon.handleException(e);
        }

    }

    /**
     * Draws whatever StudyPrimaryCache holds, which after a successful loadSummary is the latest
     * detail; a null cached detail makes showDetail only clear its list.
     */
    public void loadFromCache() {
        try {
            final StudyPrimaryDetail detail = StudyPrimaryCache.getInstance().getDetail();
            if (getView() != null) getView().showDetail(detail);
        } catch (Exception e) {
            MISACommon.handleException(e);
        }
    }
}
