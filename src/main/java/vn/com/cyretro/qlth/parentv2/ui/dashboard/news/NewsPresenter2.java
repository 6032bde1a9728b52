/*
 * Presents the dashboard's timetable, recent scores and fees. The load methods build requests from
 * cached student data and hand them to NewsModel, and the ModelCallback methods turn the results
 * into NewsView calls. Timetable results are sorted by section and saved per student.
 * fillScheduleByType then lays them out as six day schedules, whose shape depends on the child's
 * learning time: either morning and afternoon session lists, or subject names with a parallel list
 * of full names. Scores get their first and last entries flagged before display, and fees pass
 * through unchanged.
 */
package vn.com.cyretro.qlth.parentv2.ui.dashboard.news;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

import vn.com.cyretro.qlth.common.CommonEnum;
import vn.com.cyretro.qlth.common.MISACache;
import vn.com.cyretro.qlth.common.MISACommon;
import vn.com.cyretro.qlth.common.MISAConstant;
import vn.com.cyretro.qlth.entities.ListFeeInfo;
import vn.com.cyretro.qlth.entities.RequestGetRecentScore_SecondAndHighSchool;
import vn.com.cyretro.qlth.entities.RequestSchoolYearAndStudentID;
import vn.com.cyretro.qlth.entities.Schedule;
import vn.com.cyretro.qlth.entities.ScheduleByDay;
import vn.com.cyretro.qlth.entities.SessionSubject;
import vn.com.cyretro.qlth.entities.TestMarksStudy;
import vn.com.cyretro.qlth.entities.TimeTable;
import vn.com.cyretro.qlth.parentv2.base.BasePresenter;
import vn.com.cyretro.qlth.parentv2.base.ContextHolder;

/**
 * Acts as both presenter and the model's listener, so createNewsModel passes this to the NewsModel
 * it builds.
 */
public class NewsPresenter2 extends BasePresenter implements NewsPresenter,NewsModel.ModelCallback {

    /**
     * Read once from MISACache in the constructor, so a later change to the cached value is not
     * seen by this presenter.
     */
    String companyCode;
    public NewsPresenter2(NewsView mView){
        super(mView);
        companyCode = MISACache.getInstance().getString("CompanyCode");

    }

    @Override
    public ContextHolder createModel() {
        // Returns a NewsModel, matching the cast to NewsModel in each load method.
        return createNewsModel();
    }

    public NewsModel createNewsModel(){
        return new NewsModel(this);
    }

    /**
     * Requests the timetable. The request takes the school year and student ID from MISACache plus
     * the current date, and the result comes back through onTimeTableLoaded or onTimeTableFailed.
     */
    @Override
    public void loadStudyInfo() {
        try {
            RequestSchoolYearAndStudentID requestSchoolYearAndStudentID = new RequestSchoolYearAndStudentID();
            // Only this request sets the current date; the fee request built in loadSchoolFee
            // leaves it unset.
            requestSchoolYearAndStudentID.setCurrentDate(new Date());
            requestSchoolYearAndStudentID.setSchoolYear(MISACache.getInstance().getInt(MISAConstant.SCHOOLYEAR_NUMBER));
            requestSchoolYearAndStudentID.setStudentID(MISACache.getInstance().getString(MISAConstant.STUDENT_ID_INFOR));
            ((NewsModel) model).loadTimeTable(requestSchoolYearAndStudentID,companyCode);
        } catch (Exception e) {
            MISACommon.handleException(e, " NewsPresenter getDataSchedule");
        }
    }

    /**
     * Requests recent scores for the cached student ID with skip 0 and limit 3. The result comes
     * back through onStudyScoresLoaded or onStudyFailed.
     */
    @Override
    public void loadSchedule() {
        try {
            RequestGetRecentScore_SecondAndHighSchool requestGetRecentScore_secondAndHighSchool = new RequestGetRecentScore_SecondAndHighSchool();

            requestGetRecentScore_secondAndHighSchool.setStudentID(MISACache.getInstance().getString(MISAConstant.STUDENT_ID_INFOR));
            requestGetRecentScore_secondAndHighSchool.setSkip(0);
            requestGetRecentScore_secondAndHighSchool.setLimit(3);
            ((NewsModel) model).loadStudyScores(requestGetRecentScore_secondAndHighSchool,companyCode);
        } catch (Exception e) {
            MISACommon.handleException(e, " NewsPresenter getDataStudyInfor");
        }
    }

    /**
     * Builds the same request type as the timetable load, with school year and student ID but no
     * current date. The result comes back through onFeesLoaded or onFeesFailed.
     */
    @Override
    public void loadSchoolFee() {
        try {
            RequestSchoolYearAndStudentID requestSchoolYearAndStudentID = new RequestSchoolYearAndStudentID();
            requestSchoolYearAndStudentID.setSchoolYear(MISACache.getInstance().getInt(MISAConstant.SCHOOLYEAR_NUMBER));
            requestSchoolYearAndStudentID.setStudentID(MISACache.getInstance().getString(MISAConstant.STUDENT_ID_INFOR));
            ((NewsModel) model).loadSchoolFees(requestSchoolYearAndStudentID,companyCode);
        } catch (Exception e) {
            MISACommon.handleException(e, " NewsPresenter getDataSchoolFee");
        }
    }

    /**
     * Receives the timetable from NewsModel. An empty or null list does nothing here, so the view
     * gets neither a schedule nor a failure call.
     */
    @Override
    public void onTimeTableLoaded(List<TimeTable> listTimtableForParent) {
        try {
            if (listTimtableForParent != null && listTimtableForParent.size() > 0) {
                // Sorts in place by ascending section, so saveTimeTable and fillScheduleByType
                // both see entries in period order. Collections.sort is stable, so entries with
                // equal sections keep server order, and when two fill the same slot the later one
                // wins.
                Collections.sort(listTimtableForParent, new Comparator<TimeTable>() {
                    public int compare(TimeTable p1, TimeTable p2) {
                        return compareBySection(p1,p2); // Ascending
                    }

                    public int compareBySection(TimeTable p1, TimeTable p2) {
                        // Compares by plain subtraction. For example, sections 2 and 5 give -3, so
                        // section 2 sorts first.
                        return p1.getSection() - p2.getSection();
                    }
                });
                // Lưu thời khóa biểu theo học sinh để màn thời khóa biểu cả tuần đọc lại
                MISACommon.saveTimeTable(MISACache.getInstance().getString(MISAConstant.STUDENT_ID_INFOR), listTimtableForParent);
                // The layout type is the cached child's learning time, looked up by the same
                // student ID the timetable was saved under.
                fillScheduleByType(listTimtableForParent,MISACommon.getChildrenByID(MISACache.getInstance().getString(MISAConstant.STUDENT_ID_INFOR)).getLearningTime());
            }
        } catch (Exception ex) {
            MISACommon.handleException(ex, " NewsPresenter onGetScheduleSuccess");
        }
    }

    /**
     * Turns a flat timetable into six ScheduleByDay entries, Monday to Saturday, and sends them to
     * the view as one Schedule tagged with typeSchedule. An empty list still sends a Schedule with
     * no days. Any exception while filling slots is logged, and the view is not called.
     */
    private void fillScheduleByType(List<TimeTable> listTimtableForParent, int typeSchedule) {
        try {
            List<ScheduleByDay> listSBD = new ArrayList<>();

            if (listTimtableForParent.size() > 0) {
                // FullDay keeps separate morning and afternoon SessionSubject lists per day. Every
                // other type uses one list of subject names per day plus a parallel list of full
                // names.
                if (typeSchedule == CommonEnum.TypeSchedule.FullDay.getValue()) {

                    // Arrays.asList gives fixed-size lists, so each day and session has exactly
                    // five slots, index 0 to 4. set replaces a slot without growing the list, and
                    // unfilled slots keep the empty SessionSubject.
                    List<SessionSubject> listMorningMonday = Arrays.asList(new SessionSubject("", ""), new SessionSubject("", ""), new SessionSubject("", ""), new SessionSubject("", ""), new SessionSubject("", ""));
                    List<SessionSubject> listAfternoonMonday = Arrays.asList(new SessionSubject("", ""), new SessionSubject("", ""), new SessionSubject("", ""), new SessionSubject("", ""), new SessionSubject("", ""));
                    List<SessionSubject> listMorningTuesday = Arrays.asList(new SessionSubject("", ""), new SessionSubject("", ""), new SessionSubject("", ""), new SessionSubject("", ""), new SessionSubject("", ""));
                    List<SessionSubject> listAfternoonTuesday = Arrays.asList(new SessionSubject("", ""), new SessionSubject("", ""), new SessionSubject("", ""), new SessionSubject("", ""), new SessionSubject("", ""));
                    List<SessionSubject> listMorningWen = Arrays.asList(new SessionSubject("", ""), new SessionSubject("", ""), new SessionSubject("", ""), new SessionSubject("", ""), new SessionSubject("", ""));
                    List<SessionSubject> listAfternoonWen = Arrays.asList(new SessionSubject("", ""), new SessionSubject("", ""), new SessionSubject("", ""), new SessionSubject("", ""), new SessionSubject("", ""));
                    List<SessionSubject> listMorningThursday = Arrays.asList(new SessionSubject("", ""), new SessionSubject("", ""), new SessionSubject("", ""), new SessionSubject("", ""), new SessionSubject("", ""));
                    List<SessionSubject> listAfternoonThursday = Arrays.asList(new SessionSubject("", ""), new SessionSubject("", ""), new SessionSubject("", ""), new SessionSubject("", ""), new SessionSubject("", ""));
                    List<SessionSubject> listMorningFriday = Arrays.asList(new SessionSubject("", ""), new SessionSubject("", ""), new SessionSubject("", ""), new SessionSubject("", ""), new SessionSubject("", ""));
                    List<SessionSubject> listAfternoonFriday = Arrays.asList(new SessionSubject("", ""), new SessionSubject("", ""), new SessionSubject("", ""), new SessionSubject("", ""), new SessionSubject("", ""));
                    List<SessionSubject> listMorningSaturday = Arrays.asList(new SessionSubject("", ""), new SessionSubject("", ""), new SessionSubject("", ""), new SessionSubject("", ""), new SessionSubject("", ""));
                    List<SessionSubject> listAfternoonSaturday = Arrays.asList(new SessionSubject("", ""), new SessionSubject("", ""), new SessionSubject("", ""), new SessionSubject("", ""), new SessionSubject("", ""));

                    //get dữ liệu lần lượt
                    for (TimeTable item : listTimtableForParent) {
                        SessionSubject sessionSubject = new SessionSubject(item.getSubjectName(), item.getFullName());
                        // Time selects the session: the Morning value goes to the morning list and
                        // any other value to the afternoon list. For example, a Tuesday entry with
                        // Morning time and section 3 is stored at index 2 of listMorningTuesday.
                        if (item.getTime() == CommonEnum.TypeSchedule.Morning.getValue()) {
                            if (item.getDay() == CommonEnum.DayInWeekTimetable.Monday.getValue()) {
                                // The slot index is the section minus one, taken directly here
                                // rather than through getPositionSectionInDay.
                                listMorningMonday.set(item.getSection() - 1, sessionSubject);
                            } else if (item.getDay() == CommonEnum.DayInWeekTimetable.Tuesday.getValue()) {
                                listMorningTuesday.set(item.getSection() - 1, sessionSubject);
                            } else if (item.getDay() == CommonEnum.DayInWeekTimetable.Wednesday.getValue()) {
                                listMorningWen.set(item.getSection() - 1, sessionSubject);
                            } else if (item.getDay() == CommonEnum.DayInWeekTimetable.Thursday.getValue()) {
                                listMorningThursday.set(item.getSection() - 1, sessionSubject);
                            } else if (item.getDay() == CommonEnum.DayInWeekTimetable.Friday.getValue()) {
                                listMorningFriday.set(item.getSection() - 1, sessionSubject);
                            } else {
                                // Any day value other than Monday to Friday is placed under
                                // Saturday.
                                listMorningSaturday.set(item.getSection() - 1, sessionSubject);
                            }
                        } else {
                            if (item.getDay() == CommonEnum.DayInWeekTimetable.Monday.getValue()) {
                                listAfternoonMonday.set(item.getSection() - 1, sessionSubject);
                            } else if (item.getDay() == CommonEnum.DayInWeekTimetable.Tuesday.getValue()) {
                                listAfternoonTuesday.set(item.getSection() - 1, sessionSubject);
                            } else if (item.getDay() == CommonEnum.DayInWeekTimetable.Wednesday.getValue()) {
                                listAfternoonWen.set(item.getSection() - 1, sessionSubject);
                            } else if (item.getDay() == CommonEnum.DayInWeekTimetable.Thursday.getValue()) {
                                listAfternoonThursday.set(item.getSection() - 1, sessionSubject);
                            } else if (item.getDay() == CommonEnum.DayInWeekTimetable.Friday.getValue()) {
                                listAfternoonFriday.set(item.getSection() - 1, sessionSubject);
                            } else {
                                listAfternoonSaturday.set(item.getSection() - 1, sessionSubject);
                            }
                        }
                    }

                    // In this layout the first two ScheduleByDay list arguments are left empty and
                    // the session lists carry the data; the other branch does the reverse.
                    ScheduleByDay monday = new ScheduleByDay(CommonEnum.DayInWeekTimetable.Monday.getValue(), new ArrayList<>(), new ArrayList<>(), listMorningMonday, listAfternoonMonday);
                    ScheduleByDay tuesday = new ScheduleByDay(CommonEnum.DayInWeekTimetable.Tuesday.getValue(), new ArrayList<>(), new ArrayList<>(), listMorningTuesday, listAfternoonTuesday);
                    ScheduleByDay wenday = new ScheduleByDay(CommonEnum.DayInWeekTimetable.Wednesday.getValue(), new ArrayList<>(), new ArrayList<>(), listMorningWen, listAfternoonWen);
                    ScheduleByDay thursday = new ScheduleByDay(CommonEnum.DayInWeekTimetable.Thursday.getValue(), new ArrayList<>(), new ArrayList<>(), listMorningThursday, listAfternoonThursday);
                    ScheduleByDay friday = new ScheduleByDay(CommonEnum.DayInWeekTimetable.Friday.getValue(), new ArrayList<>(), new ArrayList<>(), listMorningFriday, listAfternoonFriday);
                    ScheduleByDay saturday = new ScheduleByDay(CommonEnum.DayInWeekTimetable.Saturday.getValue(), new ArrayList<>(), new ArrayList<>(), listMorningSaturday, listAfternoonSaturday);

                    listSBD.add(monday);
                    listSBD.add(tuesday);
                    listSBD.add(wenday);
                    listSBD.add(thursday);
                    listSBD.add(friday);
                    listSBD.add(saturday);

                } else {

                    // Again five fixed slots per day. Subject names go in the listMorning lists
                    // and full names at the same index in the listFull lists, so a day's two lists
                    // stay aligned.
                    List<String> listMorningMonday = Arrays.asList("", "", "", "", "");
                    List<String> listMorningTuesday = Arrays.asList("", "", "", "", "");
                    List<String> listMorningWen = Arrays.asList("", "", "", "", "");
                    List<String> listMorningThursday = Arrays.asList("", "", "", "", "");
                    List<String> listMorningFriday = Arrays.asList("", "", "", "", "");
                    List<String> listMorningSaturday = Arrays.asList("", "", "", "", "");


                    List<String> listFullMonday = Arrays.asList("", "", "", "", "");
                    List<String> listFullTuesday = Arrays.asList("", "", "", "", "");
                    List<String> listFullWen = Arrays.asList("", "", "", "", "");
                    List<String> listFullThursday = Arrays.asList("", "", "", "", "");
                    List<String> listFullFriday = Arrays.asList("", "", "", "", "");
                    List<String> listFullSaturday = Arrays.asList("", "", "", "", "");


                    //get dữ liệu lần lượt
                    for (TimeTable item : listTimtableForParent) {
                        // The slot comes from getPositionSectionInDay, so incomplete entries take
                        // no slot.
                        int position = getPositionSectionInDay(item);
                        // Entries without a usable slot are skipped, and that slot keeps its empty
                        // strings.
                        if (position < 0) {
                            continue;
                        }
                        // Placement ignores which session the time names. For example, a Monday
                        // entry with section 4 and a subject name sets index 3 of both Monday
                        // lists.
                        if (item.getDay() == CommonEnum.DayInWeekTimetable.Monday.getValue()) {
                            listMorningMonday.set(position, item.getSubjectName());
                            listFullMonday.set(position, item.getFullName());
                        } else if (item.getDay() == CommonEnum.DayInWeekTimetable.Tuesday.getValue()) {
                            listMorningTuesday.set(position, item.getSubjectName());
                            listFullTuesday.set(position, item.getFullName());
                        } else if (item.getDay() == CommonEnum.DayInWeekTimetable.Wednesday.getValue()) {
                            listMorningWen.set(position, item.getSubjectName());
                            listFullWen.set(position, item.getFullName());

                        } else if (item.getDay() == CommonEnum.DayInWeekTimetable.Thursday.getValue()) {
                            listMorningThursday.set(position, item.getSubjectName());
                            listFullThursday.set(position, item.getFullName());

                        } else if (item.getDay() == CommonEnum.DayInWeekTimetable.Friday.getValue()) {
                            listMorningFriday.set(position, item.getSubjectName());
                            listFullFriday.set(position, item.getFullName());
                        } else {
                            // Any day value other than Monday to Friday is written to Saturday.
                            listMorningSaturday.set(position, item.getSubjectName());
                            listFullSaturday.set(position, item.getFullName());
                        }
                    }

                    // Here the string lists fill the first two ScheduleByDay arguments and the
                    // session lists are left empty.
                    ScheduleByDay monday = new ScheduleByDay(CommonEnum.DayInWeekTimetable.Monday.getValue(), listMorningMonday, listFullMonday, new ArrayList<>(), new ArrayList<>());
                    ScheduleByDay tuesday = new ScheduleByDay(CommonEnum.DayInWeekTimetable.Tuesday.getValue(), listMorningTuesday, listFullTuesday, new ArrayList<>(), new ArrayList<>());
                    ScheduleByDay wenday = new ScheduleByDay(CommonEnum.DayInWeekTimetable.Wednesday.getValue(), listMorningWen, listFullWen, new ArrayList<>(), new ArrayList<>());
                    ScheduleByDay thursday = new ScheduleByDay(CommonEnum.DayInWeekTimetable.Thursday.getValue(), listMorningThursday, listFullThursday, new ArrayList<>(), new ArrayList<>());
                    ScheduleByDay friday = new ScheduleByDay(CommonEnum.DayInWeekTimetable.Friday.getValue(), listMorningFriday, listFullFriday, new ArrayList<>(), new ArrayList<>());
                    ScheduleByDay saturday = new ScheduleByDay(CommonEnum.DayInWeekTimetable.Saturday.getValue(), listMorningSaturday, listFullSaturday, new ArrayList<>(), new ArrayList<>());

                    listSBD.add(monday);
                    listSBD.add(tuesday);
                    listSBD.add(wenday);
                    listSBD.add(thursday);
                    listSBD.add(friday);
                    listSBD.add(saturday);
                }
            }
            // Built after both branches, so the view always receives the layout type with the
            // days, even when no days were added.
            Schedule objSchedule = new Schedule(listSBD, typeSchedule);
            //điền vào lịch học
            ((NewsView) view).onScheduleLoaded(objSchedule);

        } catch (Exception ex) {
            MISACommon.handleException(ex, " NewsPresenter fillDataScheduleByTypeSchedule");
        }
    }

    /**
     * Failure and authentication callbacks pass straight to the matching NewsView method without
     * any checks.
     */
    @Override
    public void onTimeTableFailed() {
        ((NewsView) view).onScheduleFail();
    }

    @Override
    public void onStudyScoresLoaded(List<TestMarksStudy> listTestMarksStudy) {
        try {
            // Flags the first and last entries; a one-entry list gets both flags on the same item.
            // An empty list reaches the view unflagged.
            if (listTestMarksStudy.size() > 0){
                listTestMarksStudy.get(0).setStartItem(true);
                listTestMarksStudy.get(listTestMarksStudy.size()-1).setLastItem(true);
            }
            ((NewsView) view).onStudyLoaded(listTestMarksStudy);

        } catch (Exception ex) {
            MISACommon.handleException(ex, " NewsPresenter onGetStudyInfoSuccess");
        }
    }

    @Override
    public void onStudyFailed() {
        ((NewsView) view).onStudyFail();
    }

    /**
     * Forwards the fee list unchanged. NewsModel reports an empty list through onFeesFailed, so
     * this method only sees non-empty lists from it.
     */
    @Override
    public void onFeesLoaded(List<ListFeeInfo> listFeeInfo) {
        try{
            ((NewsView) view).onSchoolFeeLoaded(listFeeInfo);
        }catch (Exception ex) {
            MISACommon.handleException(ex, " NewsPresenter onGetSchooFeeSuccess");
        }
    }

    @Override
    public void onFeesFailed() {
        ((NewsView) view).onSchoolFeeFail();
    }

    /**
     * Shared by all three loads, so each request that sees the NotAuthenticated code calls it,
     * possibly more than once.
     */
    @Override
    public void onNotAuthenticated() {
        ((NewsView) view).onNotAuthenticated();
    }


    /**
     * Returns section - 1 only when the section and time are non-zero and a subject name is
     * present. Otherwise it returns -1, and the entry takes no slot. For example, section 4 gives
     * 3, and section 0 gives -1.
     */
    private int getPositionSectionInDay(TimeTable item) {
        int position = -1;

        try {
            // Time is only tested for being nonzero; which session it names does not change the
            // slot.
            if (item.getSection() != 0 && item.getTime() != 0 && !MISACommon.isNullOrEmpty(item.getSubjectName())) {
                position = item.getSection() - 1;
            }
        } catch (Exception ex) {
            // An exception, for example from a null item, is logged and the method returns -1.
            MISACommon.handleException(ex, " NewsPresenter getPositionSectionInDay");
        }
        return position;

    }



}
