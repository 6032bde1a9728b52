/*
 * Loads one student's attendance, lateness, absence, award and discipline data, for either one
 * semester or the whole year, and hands it to the view as a single PractiseDetailData. loadData
 * checks the network, builds the request from the cached school year, student ID and company code,
 * and enqueues it. The callback turns the response into three summaries. For a single semester it
 * reads only the first daily record; for the whole year it sorts the records and sums their
 * counts. fillRecordings is the shared step that splits each record's entries into excused and
 * unexcused date lists and into HTML absence and lateness text, writing them into the summaries
 * passed to it.
 */
package vn.com.cyretro.qlth.parentv2.ui.more.practise.practisedetail;

import android.content.Context;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

import vn.com.cyretro.qlth.common.MISACache;
import vn.com.cyretro.qlth.common.MISACommon;
import vn.com.cyretro.qlth.common.MISAConstant;
import vn.com.cyretro.qlth.entities.ListDailyRecord;
import vn.com.cyretro.qlth.entities.ListDailyRecording;
import vn.com.cyretro.qlth.entities.RequestGetStudentStudyAndDailyInfo;
import vn.com.cyretro.qlth.entities.ResponGetStudentStudyAndDailyInfo;
import vn.com.cyretro.qlth.entities.enums.AbsenceTypeEnum;
import vn.com.cyretro.qlth.entities.enums.DailyRecordEnum;
import vn.com.cyretro.qlth.entities.enums.SemesterTimeTypeEnum;
import vn.com.cyretro.qlth.parent.R;
import vn.com.cyretro.qlth.parentv2.base2.BasePresenter;
import vn.com.cyretro.qlth.parentv2.ui.more.practise.practisedetail.model.AttendanceRecord;
import vn.com.cyretro.qlth.parentv2.ui.more.practise.practisedetail.model.AttendanceSummary;
import vn.com.cyretro.qlth.parentv2.ui.more.practise.practisedetail.model.AwardSummary;
import vn.com.cyretro.qlth.parentv2.ui.more.practise.practisedetail.model.PractiseDetailData;
import vn.com.cyretro.qlth.parentv2.ui.more.practise.practisedetail.model.PractiseDetailInfo;
import vn.com.cyretro.qlth.servicev2.ParentStudentApiClient;

public class PractiseDetailPresenter extends BasePresenter<PractiseDetailView> {
    /**
     * Used only to resolve the subject label string while building the absence and lateness text.
     */
    private Context context;

    public PractiseDetailPresenter(PractiseDetailView view, Context context) {
        super(view);
        this.context = context;
    }

    /**
     * The semester argument is compared with SemesterTimeTypeEnum.ALL_YEAR to choose between
     * reading one record and summing all of them. Each view call is guarded by a getView() null
     * check because getView() may return null while the request is in flight.
     */
    public void loadData(final int semester) {
        try {
            // The early return needs both a failed network check and an attached view. With no
            // view attached, the request is still built and sent.
            if (MISACommon.checkNetwork() == false && getView() != null) {
                getView().showNoNetwork();
                getView().hideLoading();
                return;
            }

            if (getView() != null)
                getView().showLoading();

            // Created before the call and captured by the callback. It stays without summaries
            // when the response has no daily info, and it is still passed to showData in that
            // case.
            final PractiseDetailData detailData = new PractiseDetailData();
            RequestGetStudentStudyAndDailyInfo request = new RequestGetStudentStudyAndDailyInfo();
            // The request is built from cached values plus the semester argument. The company code
            // goes to the API client as a separate argument.
            request.setSchoolYear(MISACache.getInstance().getInt(MISAConstant.SCHOOLYEAR_NUMBER));
            request.setStudentID(MISACache.getInstance().getString(MISAConstant.STUDENT_ID_INFOR));
            request.setSemester(semester);
            String agenCode = MISACache.getInstance().getString("CompanyCode");
            ParentStudentApiClient.getInstance().getStudentStudyAndDailyInfo(request, agenCode).enqueue(new Callback<ResponGetStudentStudyAndDailyInfo>() {
                @Override
                public void onResponse(Call<ResponGetStudentStudyAndDailyInfo> call, Response<ResponGetStudentStudyAndDailyInfo> response) {
                    if (response != null) {
                        ResponGetStudentStudyAndDailyInfo result = response.body();
                        if (result != null) {
                            // An error code of NotAuthenticated ends processing here: the view is
                            // told, and no data or loading change follows. Any other error code
                            // falls through to normal processing.
                            if (!MISACommon.isNullOrEmpty(result.getObjectResult().getErrorCode()) &&
                                    result.getObjectResult().getErrorCode().equals("NotAuthenticated")) {
                                if (getView() != null)
                                    getView().onNotAuthenticated();
                                return;
                            }

                            if (getView() != null) {
                                getView().hideErrorView();
                                getView().hideLoading();
                            }
                            if (result.getDailyInfo() != null) {
                                List<ListDailyRecord> listDailyRecords = result.getDailyInfo().getListDailyRecord();
                                AttendanceSummary attendanceSummary = new AttendanceSummary();
                                PractiseDetailInfo stickySummary = new PractiseDetailInfo();
                                AwardSummary awardSummary = new AwardSummary();
                                StringBuilder lateStr = new StringBuilder();
                                StringBuilder absStr = new StringBuilder();
                                List<AttendanceRecord> listMustPermission = new ArrayList<>();
                                List<AttendanceRecord> listUnPermission = new ArrayList<>();
                                // Single-semester case: the server's counts in the first record
                                // are used as they are, and only that record's entries feed the
                                // date lists and text. A missing or empty list leaves every
                                // summary at its defaults.
                                if (semester != SemesterTimeTypeEnum.ALL_YEAR.getValue()) {
                                    ListDailyRecord listDailyRecord = (listDailyRecords != null && !listDailyRecords.isEmpty()) ? listDailyRecords.get(0) : null;
                                    if (listDailyRecord != null) {
                                        attendanceSummary.setPermissionCount(listDailyRecord.getNumberStudentAttendencePermission());
                                        attendanceSummary.setNotPermissionCount(listDailyRecord.getNumberStudentAttendenceNotPermission());
                                        // PractiseDetailInfo fields are reused: order holds the
                                        // late count and total holds the absence count.
                                        // fillRecordings later puts the absence text in
                                        // description and the late text in name, and StickyAdapter
                                        // reads them back with the same mapping.
                                        stickySummary.setOrder(listDailyRecord.getNumberOfLate());
                                        stickySummary.setTotal(listDailyRecord.getNumberOfAbsence());
                                        awardSummary.setAwardCount(listDailyRecord.getNumberOfAward());
                                        awardSummary.setDisciplineCount(listDailyRecord.getNumberOfDiscipline());
                                        List<ListDailyRecording> dailyRecordings = listDailyRecord.getListDailyRecording();
                                        if (dailyRecordings != null && dailyRecordings.size() > 0) {
                                            fillRecordings(dailyRecordings, listMustPermission, listUnPermission, attendanceSummary, stickySummary, absStr, lateStr);
                                        }
                                    }
                                } else if (listDailyRecords != null) {
                                    // Sorts by semester in descending order, so later semesters
                                    // come first and their entries are appended first to the
                                    // shared lists and text. For example, semesters 1 and 2 are
                                    // visited as 2, then 1.
                                    Collections.sort(listDailyRecords, new Comparator<ListDailyRecord>() {
                                        @Override
                                        public int compare(ListDailyRecord o1, ListDailyRecord o2) {
                                            return o1.getSemester() < o2.getSemester() ? 1 : -1;
                                        }
                                    });

                                    // Running totals across all semesters. For example, 2 late
                                    // days in semester 1 and 3 in semester 2 give an order of 5 on
                                    // the sticky summary.
                                    int _AttendancePermission = 0;
                                    int _AttendanceNotPermission = 0;
                                    int _Late = 0;
                                    int _Absence = 0;
                                    int _Award = 0;
                                    int _Discipline = 0;
                                    for (ListDailyRecord item : listDailyRecords) {
                                        _AttendancePermission += item.getNumberStudentAttendencePermission();
                                        _AttendanceNotPermission += item.getNumberStudentAttendenceNotPermission();
                                        _Late += item.getNumberOfLate();
                                        _Absence += item.getNumberOfAbsence();
                                        _Award += item.getNumberOfAward();
                                        _Discipline += item.getNumberOfDiscipline();
                                        // Each call appends to the same lists and builders and
                                        // sets them on the summaries again, so after the loop they
                                        // hold every semester's entries.
                                        fillRecordings(item.getListDailyRecording(), listMustPermission, listUnPermission, attendanceSummary, stickySummary, absStr, lateStr);
                                    }

                                    attendanceSummary.setPermissionCount(_AttendancePermission);
                                    attendanceSummary.setNotPermissionCount(_AttendanceNotPermission);
                                    stickySummary.setOrder(_Late);
                                    stickySummary.setTotal(_Absence);
                                    awardSummary.setAwardCount(_Award);
                                    awardSummary.setDisciplineCount(_Discipline);
                                }

                                // Summaries are attached only when daily info exists; otherwise
                                // detailData keeps null summaries.
                                detailData.setAttendanceSummary(attendanceSummary);
                                detailData.setStickySummary(stickySummary);
                                detailData.setAwardSummary(awardSummary);

                            } else {
                                if (getView() != null) {
                                    getView().hideErrorView();
                                    getView().hideLoading();
                                }
                            }

                            // Reached from both the daily-info and the no-daily-info branches, so
                            // an attached view receives detailData whenever a body arrived that
                            // was not NotAuthenticated.
                            if (getView() != null) {
                                getView().showData(detailData);
                                getView().resetDeleteFlag();
                                getView().hideLoading();
                            }

                        } else {
                            // A response without a body is treated as an error, the same as a
                            // failed call.
                            if (getView() != null) {
                                getView().showErrorView();
                                getView().hideLoading();
                            }
                        }
                    } else {
                        if (getView() != null) {
                            getView().showErrorView();
                            getView().hideLoading();
                        }
                    }
                }

                @Override
                public void onFailure(Call<ResponGetStudentStudyAndDailyInfo> call, Throwable t) {
                    // Network or conversion failures show the error view. Exceptions from the view
                    // calls go to handleException instead of escaping the callback.
                    try {
                        if (getView() != null) {
                            getView().showErrorView();
                            getView().hideLoading();
                        }
                    } catch (Exception e) {
                        MISACommon.handleException(e);
                    }
                }
            });
        } catch (Exception e) {
            // Covers exceptions raised while building or enqueueing the request, not those raised
            // later inside the callback.
            if (getView() != null) {
                getView().showErrorView();
                getView().hideLoading();
            }
            MISACommon.handleException(e);
        }
    }

    /**
     * Splits entries by type. Excused and unexcused attendance entries become dated
     * AttendanceRecord rows. STICKY entries become HTML text lines, sent to absence or late text
     * by their absence type. Entries matching none of these are ignored. Each line is '<br>'
     * followed by the dd/MM/yyyy date, the subject label and the subject name, so the text starts
     * with '<br>', which StickyAdapter strips. The lists and builders belong to the caller and may
     * already hold earlier entries.
     */
    private void fillRecordings(List<ListDailyRecording> dailyRecordings,
                                List<AttendanceRecord> listMustPermission, List<AttendanceRecord> listUnPermission,
                                AttendanceSummary attendanceSummary,
                                PractiseDetailInfo stickySummary,
                                StringBuilder absStr, StringBuilder lateStr) {
        try {
            for (ListDailyRecording item : dailyRecordings) {
                if (item.getType() == DailyRecordEnum.ATTEND_PERMISSION.getValue()) {
                    AttendanceRecord model = new AttendanceRecord
                            (MISACommon.convertDateToString("dd/MM/yyyy", item.getCurrentDate(), Locale.ENGLISH),
                                    item.getType(), item.isAllowDelete());
                    listMustPermission.add(model);
                } else if (item.getType() == DailyRecordEnum.ATTEND_NOT_PERMISSION.getValue()) {
                    AttendanceRecord model = new AttendanceRecord
                            (MISACommon.convertDateToString("dd/MM/yyyy", item.getCurrentDate(), Locale.ENGLISH),
                                    item.getType(), item.isAllowDelete());
                    listUnPermission.add(model);
                } else if (item.getType() == DailyRecordEnum.STICKY.getValue() && item.getAbsenceType() == AbsenceTypeEnum.OF_ABSENCE.getValue()) {
                    absStr.append("<br>");
                    absStr.append(MISACommon.convertDateToString("dd/MM/yyyy", item.getCurrentDate(), Locale.ENGLISH));
                    absStr.append(context.getString(R.string.label_subject));
                    absStr.append(item.getSubjectName());
                } else if (item.getType() == DailyRecordEnum.STICKY.getValue() && item.getAbsenceType() == AbsenceTypeEnum.OF_LATE.getValue()) {
                    lateStr.append("<br>");
                    lateStr.append(MISACommon.convertDateToString("dd/MM/yyyy", item.getCurrentDate(), Locale.ENGLISH));
                    lateStr.append(context.getString(R.string.label_subject));
                    lateStr.append(item.getSubjectName());
                }
            }

            // Setting the lists and text at the end of every call is harmless when the method is
            // called repeatedly, because the same objects are set again with more content.
            attendanceSummary.setPermissionRecords(listMustPermission);
            attendanceSummary.setNotPermissionRecords(listUnPermission);
            stickySummary.setDescription(absStr.toString());
            stickySummary.setName(lateStr.toString());
        } catch (Exception e) {
            MISACommon.handleException(e);
        }
    }
}
