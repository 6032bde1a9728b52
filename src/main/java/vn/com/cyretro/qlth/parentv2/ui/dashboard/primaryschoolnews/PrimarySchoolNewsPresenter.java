/*
 * Drives the primary-school dashboard. Three load methods read the school year and student ID from
 * MISACache and pass a request and the company code to a PrimarySchoolModel, and that model
 * reports back through the Callback methods in this class. Those callbacks turn the replies into
 * PrimarySchoolView calls. Timetable replies are sorted by section, saved per student, and laid
 * out as a Monday-to-Saturday Schedule whose shape depends on the child's learning time. Most
 * steps catch exceptions and pass them to MISACommon.handleException, so a failure ends that step
 * without updating the view.
 */
package vn.com.cyretro.qlth.parentv2.ui.dashboard.primaryschoolnews;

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
import vn.com.cyretro.qlth.entities.RequestSchoolYearAndStudentID;
import vn.com.cyretro.qlth.entities.RequestTHSummary;
import vn.com.cyretro.qlth.entities.Schedule;
import vn.com.cyretro.qlth.entities.ScheduleByDay;
import vn.com.cyretro.qlth.entities.SessionSubject;
import vn.com.cyretro.qlth.entities.TimeTable;
import vn.com.cyretro.qlth.entities.premarydashboard.DataPrimaryStudy;
import vn.com.cyretro.qlth.entities.premarydashboard.PrimaryStudy;
import vn.com.cyretro.qlth.parent.R;
import vn.com.cyretro.qlth.parentv2.base.BasePresenter;
import vn.com.cyretro.qlth.parentv2.base.ContextHolder;

/**
 * Acts as both presenter and model callback: createPresenter gives the new PrimarySchoolModel this
 * object, so the load requests made here come back into the on... methods of the same instance.
 */
public class PrimarySchoolNewsPresenter extends BasePresenter implements PrimarySchoolPresenter, PrimarySchoolModel.Callback {

    /**
     * Read from the cache once, when the presenter is built, and sent with every model request; a
     * company code changed in the cache later is not seen by this instance.
     */
    String companyCode = MISACache.getInstance().getString("CompanyCode");

    /**
     * Delegates to createPresenter; the casts to PrimarySchoolModel in the load methods rely on
     * model holding the object built there.
     */
    @Override
    public ContextHolder createModel() {
        return createPresenter();
    }

    public PrimarySchoolNewsPresenter(PrimarySchoolView view) {
        super(view);
    }

    public PrimarySchoolModel createPresenter() {
        return new PrimarySchoolModel(this);
    }

    /**
     * Builds a school-year plus student-ID request with no current date and sends it to the
     * model's getSchoolFee; a failure while building or sending is logged and nothing else
     * happens.
     */
    @Override
    public void loadTimeTable() {
        try {
            // tạo request
            RequestSchoolYearAndStudentID request = new RequestSchoolYearAndStudentID();
            request.setSchoolYear(MISACache.getInstance().getInt(MISAConstant.SCHOOLYEAR_NUMBER));
            request.setStudentID(MISACache.getInstance().getString(MISAConstant.STUDENT_ID_INFOR));
            ((PrimarySchoolModel) model).getSchoolFee(request, companyCode);
        } catch (Exception e) {
            MISACommon.handleException(e, " NewsPresenter getDataSchoolFee");
        }
    }

    /**
     * Unlike loadTimeTable, this request also carries today's date before it goes to
     * getTimeTableInfo.
     */
    @Override
    public void loadStudy() {
        try {
            // tạo request
            RequestSchoolYearAndStudentID request = new RequestSchoolYearAndStudentID();
            request.setCurrentDate(new Date());
            request.setSchoolYear(MISACache.getInstance().getInt(MISAConstant.SCHOOLYEAR_NUMBER));
            request.setStudentID(MISACache.getInstance().getString(MISAConstant.STUDENT_ID_INFOR));
            ((PrimarySchoolModel) model).getTimeTableInfo(request, companyCode);
        } catch (Exception e) {
            MISACommon.handleException(e, " NewsPresenter getDataSchedule");
        }
    }

    /**
     * Uses the RequestTHSummary type instead of RequestSchoolYearAndStudentID, filled from the
     * same two cache keys, and sends it to getDataStudy.
     */
    @Override
    public void loadSchoolFee() {
        try {
            RequestTHSummary requestSchoolFee = new RequestTHSummary();
            requestSchoolFee.setStudentID(MISACache.getInstance().getString(MISAConstant.STUDENT_ID_INFOR));
            requestSchoolFee.setSchoolYear(MISACache.getInstance().getInt(MISAConstant.SCHOOLYEAR_NUMBER));
            ((PrimarySchoolModel) model).getDataStudy(requestSchoolFee, companyCode);

        } catch (Exception ex) {
            MISACommon.handleException(ex, " PremarySchoolNewPresenter getDataStudy");
        }
    }

    /**
     * Turns a flat TimeTable list into six ScheduleByDay entries and hands them to the view;
     * typeSchedule selects whether each day is filled as morning and afternoon session lists or as
     * one session of parallel subject and teacher-name lists.
     */
    private void fillDataScheduleByTypeSchedule(List<TimeTable> data, int typeSchedule) {
        try {
            List<ScheduleByDay> scheduleByDays = new ArrayList<>();
            // With empty data neither branch runs, and the view still gets a Schedule with no
            // days; the only caller here never passes an empty list.
            if (data.size() > 0) {
                // Full-day mode is chosen only when typeSchedule equals the FullDay value; any
                // other value, including an unknown one, takes the one-session branch.
                if (typeSchedule == CommonEnum.TypeSchedule.FullDay.getValue()) {
                    // lịch học cả ngày
                    List<SessionSubject> listMondayMorning = Arrays.asList(new SessionSubject("", ""), new SessionSubject("", ""), new SessionSubject("", ""), new SessionSubject("", ""), new SessionSubject("", ""));
                    // Each list is a fixed-size five-slot list from Arrays.asList: set can replace
                    // a slot, but an index outside 0 to 4 throws. Slots that no entry fills stay
                    // as blank SessionSubject pairs.
                    List<SessionSubject> listMondayAfternoon = Arrays.asList(new SessionSubject("", ""), new SessionSubject("", ""), new SessionSubject("", ""), new SessionSubject("", ""), new SessionSubject("", ""));
                    List<SessionSubject> listTuesdayMorning = Arrays.asList(new SessionSubject("", ""), new SessionSubject("", ""), new SessionSubject("", ""), new SessionSubject("", ""), new SessionSubject("", ""));
                    List<SessionSubject> listTuesdayAfternoon = Arrays.asList(new SessionSubject("", ""), new SessionSubject("", ""), new SessionSubject("", ""), new SessionSubject("", ""), new SessionSubject("", ""));
                    List<SessionSubject> listWednesdayMorning = Arrays.asList(new SessionSubject("", ""), new SessionSubject("", ""), new SessionSubject("", ""), new SessionSubject("", ""), new SessionSubject("", ""));
                    List<SessionSubject> listWednesdayAfternoon = Arrays.asList(new SessionSubject("", ""), new SessionSubject("", ""), new SessionSubject("", ""), new SessionSubject("", ""), new SessionSubject("", ""));
                    List<SessionSubject> listThursdayMorning = Arrays.asList(new SessionSubject("", ""), new SessionSubject("", ""), new SessionSubject("", ""), new SessionSubject("", ""), new SessionSubject("", ""));
                    List<SessionSubject> listThursdayAfternoon = Arrays.asList(new SessionSubject("", ""), new SessionSubject("", ""), new SessionSubject("", ""), new SessionSubject("", ""), new SessionSubject("", ""));
                    List<SessionSubject> listFridayMorning = Arrays.asList(new SessionSubject("", ""), new SessionSubject("", ""), new SessionSubject("", ""), new SessionSubject("", ""), new SessionSubject("", ""));
                    List<SessionSubject> listFridayAfternoon = Arrays.asList(new SessionSubject("", ""), new SessionSubject("", ""), new SessionSubject("", ""), new SessionSubject("", ""), new SessionSubject("", ""));
                    List<SessionSubject> listSaturdayMorning = Arrays.asList(new SessionSubject("", ""), new SessionSubject("", ""), new SessionSubject("", ""), new SessionSubject("", ""), new SessionSubject("", ""));
                    List<SessionSubject> listSaturdayAfternoon = Arrays.asList(new SessionSubject("", ""), new SessionSubject("", ""), new SessionSubject("", ""), new SessionSubject("", ""), new SessionSubject("", ""));

                    // lặp data trả về
                    for (TimeTable item : data) {
                        // A fresh SessionSubject is built for each entry, so no two slots share
                        // one object.
                        SessionSubject sessionSubject = new SessionSubject(item.getSubjectName(), item.getFullName());
                        // là buổi sáng
                        if (item.getTime() == CommonEnum.TypeSchedule.Morning.getValue()) {
                            // An entry goes to the morning lists only if its time equals the
                            // Morning value; any other time, including 0, lands in the afternoon
                            // lists.
                            if (item.getDay() == CommonEnum.DayInWeekTimetable.Monday.getValue()) {
                                // The slot is section minus one, so section 3 fills index 2. A
                                // section outside 1 to 5 makes set throw, the outer catch takes
                                // over, and showSchedule is never called for this data.
                                listMondayMorning.set(item.getSection() - 1, sessionSubject);
                            } else if (item.getDay() == CommonEnum.DayInWeekTimetable.Tuesday.getValue()) {
                                listTuesdayMorning.set(item.getSection() - 1, sessionSubject);
                            } else if (item.getDay() == CommonEnum.DayInWeekTimetable.Wednesday.getValue()) {
                                listWednesdayMorning.set(item.getSection() - 1, sessionSubject);
                            } else if (item.getDay() == CommonEnum.DayInWeekTimetable.Thursday.getValue()) {
                                listThursdayMorning.set(item.getSection() - 1, sessionSubject);
                            } else if (item.getDay() == CommonEnum.DayInWeekTimetable.Friday.getValue()) {
                                listFridayMorning.set(item.getSection() - 1, sessionSubject);
                            } else {
                                // Any day value that is not Monday to Friday, such as Sunday or an
                                // unknown code, is written into Saturday.
                                listSaturdayMorning.set(item.getSection() - 1, sessionSubject);
                            }
                        } else {
                            // The afternoon side uses the same day matching and indexing. If two
                            // entries share a day, time and section, the later one overwrites the
                            // earlier.
                            if (item.getDay() == CommonEnum.DayInWeekTimetable.Monday.getValue()) {
                                listMondayAfternoon.set(item.getSection() - 1, sessionSubject);
                            } else if (item.getDay() == CommonEnum.DayInWeekTimetable.Tuesday.getValue()) {
                                listTuesdayAfternoon.set(item.getSection() - 1, sessionSubject);
                            } else if (item.getDay() == CommonEnum.DayInWeekTimetable.Wednesday.getValue()) {
                                listWednesdayAfternoon.set(item.getSection() - 1, sessionSubject);
                            } else if (item.getDay() == CommonEnum.DayInWeekTimetable.Thursday.getValue()) {
                                listThursdayAfternoon.set(item.getSection() - 1, sessionSubject);
                            } else if (item.getDay() == CommonEnum.DayInWeekTimetable.Friday.getValue()) {
                                listFridayAfternoon.set(item.getSection() - 1, sessionSubject);
                            } else {
                                listSaturdayAfternoon.set(item.getSection() - 1, sessionSubject);
                            }
                        }

                    }

                    // tạo từng ngày 1
                    ScheduleByDay monday = new ScheduleByDay(CommonEnum.DayInWeekTimetable.Monday.getValue(), new ArrayList<>(), new ArrayList<>(),
                            listMondayMorning, listMondayAfternoon);
                    // In full-day mode the two string lists stay empty and the SessionSubject
                    // lists carry the data; the one-session branch below does the reverse.
                    ScheduleByDay tuesday = new ScheduleByDay(CommonEnum.DayInWeekTimetable.Tuesday.getValue(), new ArrayList<>(), new ArrayList<>(),
                            listTuesdayMorning, listTuesdayAfternoon);
                    ScheduleByDay wednesday = new ScheduleByDay(CommonEnum.DayInWeekTimetable.Wednesday.getValue(), new ArrayList<>(), new ArrayList<>(),
                            listWednesdayMorning, listWednesdayAfternoon);
                    ScheduleByDay thurday = new ScheduleByDay(CommonEnum.DayInWeekTimetable.Thursday.getValue(), new ArrayList<>(), new ArrayList<>(),
                            listThursdayMorning, listThursdayAfternoon);
                    ScheduleByDay friday = new ScheduleByDay(CommonEnum.DayInWeekTimetable.Friday.getValue(), new ArrayList<>(), new ArrayList<>(),
                            listFridayMorning, listFridayAfternoon);
                    ScheduleByDay saturday = new ScheduleByDay(CommonEnum.DayInWeekTimetable.Saturday.getValue(), new ArrayList<>(), new ArrayList<>(),
                            listSaturdayMorning, listSaturdayAfternoon);
                    // thêm vào list ngày
                    scheduleByDays.add(monday);
                    // Days are always added in Monday-to-Saturday order, whatever order the
                    // entries came in.
                    scheduleByDays.add(tuesday);
                    scheduleByDays.add(wednesday);
                    scheduleByDays.add(thurday);
                    scheduleByDays.add(friday);
                    scheduleByDays.add(saturday);
                } else {
                    // lịch học một buổi
                    List<String> listSubjectNameMondayMorning = Arrays.asList("", "", "", "", "");
                    // The subject-name and full-name lists run in parallel: the same index in each
                    // holds the subject and teacher name of one period, and unfilled slots stay as
                    // empty strings.
                    List<String> listSubjectNameTuesdayMorning = Arrays.asList("", "", "", "", "");
                    List<String> listSubjectNameWednesdayMorning = Arrays.asList("", "", "", "", "");
                    List<String> listSubjectNameThursdayMorning = Arrays.asList("", "", "", "", "");
                    List<String> listSubjectNameFridayMorning = Arrays.asList("", "", "", "", "");
                    List<String> listSubjectNameSaturdayMorning = Arrays.asList("", "", "", "", "");
                    List<String> listFullNameMondayMorning = Arrays.asList("", "", "", "", "");
                    List<String> listFullNameTuesdayMorning = Arrays.asList("", "", "", "", "");
                    List<String> listFullNameWednesdayMorning = Arrays.asList("", "", "", "", "");
                    List<String> listFullNameThursdayMorning = Arrays.asList("", "", "", "", "");
                    List<String> listFullNameFridayMorning = Arrays.asList("", "", "", "", "");
                    List<String> listFullNameSaturdayMorning = Arrays.asList("", "", "", "", "");
                    for (TimeTable item : data) {
                        // Unlike the full-day branch, entries with no section, no time or a blank
                        // subject name are skipped here instead of filling a slot.
                        int position = getPositionSectionInDay(item);
                        if (position < 0) {
                            continue;
                        }
                        // Time is not used to pick a list here; every accepted entry goes into the
                        // single session of its day.
                        if (item.getDay() == CommonEnum.DayInWeekTimetable.Monday.getValue()) {
                            // đổ lịch học tiết theo thời gian
                            listSubjectNameMondayMorning.set(position, item.getSubjectName());
                            listFullNameMondayMorning.set(position, item.getFullName());
                        } else if (item.getDay() == CommonEnum.DayInWeekTimetable.Tuesday.getValue()) {
                            listSubjectNameTuesdayMorning.set(position, item.getSubjectName());
                            listFullNameTuesdayMorning.set(position, item.getFullName());
                        } else if (item.getDay() == CommonEnum.DayInWeekTimetable.Wednesday.getValue()) {
                            listSubjectNameWednesdayMorning.set(position, item.getSubjectName());
                            listFullNameWednesdayMorning.set(position, item.getFullName());
                        } else if (item.getDay() == CommonEnum.DayInWeekTimetable.Thursday.getValue()) {
                            listSubjectNameThursdayMorning.set(position, item.getSubjectName());
                            listFullNameThursdayMorning.set(position, item.getFullName());
                        } else if (item.getDay() == CommonEnum.DayInWeekTimetable.Friday.getValue()) {
                            listSubjectNameFridayMorning.set(position, item.getSubjectName());
                            listFullNameFridayMorning.set(position, item.getFullName());
                        } else {
                            // As in the full-day branch, any day outside Monday to Friday is filed
                            // under Saturday.
                            listSubjectNameSaturdayMorning.set(position, item.getSubjectName());
                            listFullNameSaturdayMorning.set(position, item.getFullName());
                        }
                    }
                    // tạo từng ngày 1
                    ScheduleByDay monday = new ScheduleByDay(CommonEnum.DayInWeekTimetable.Monday.getValue(), listSubjectNameMondayMorning, listFullNameMondayMorning, new ArrayList<>(), new ArrayList<>());
                    // Here the session lists are empty and the subject and full-name lists carry
                    // the data.
                    ScheduleByDay tuesday = new ScheduleByDay(CommonEnum.DayInWeekTimetable.Tuesday.getValue(), listSubjectNameTuesdayMorning, listFullNameTuesdayMorning, new ArrayList<>(), new ArrayList<>());
                    ScheduleByDay wednesday = new ScheduleByDay(CommonEnum.DayInWeekTimetable.Wednesday.getValue(), listSubjectNameWednesdayMorning, listFullNameWednesdayMorning, new ArrayList<>(), new ArrayList<>());
                    ScheduleByDay thurday = new ScheduleByDay(CommonEnum.DayInWeekTimetable.Thursday.getValue(), listSubjectNameThursdayMorning, listFullNameThursdayMorning, new ArrayList<>(), new ArrayList<>());
                    ScheduleByDay friday = new ScheduleByDay(CommonEnum.DayInWeekTimetable.Friday.getValue(), listSubjectNameFridayMorning, listFullNameFridayMorning, new ArrayList<>(), new ArrayList<>());
                    ScheduleByDay saturday = new ScheduleByDay(CommonEnum.DayInWeekTimetable.Saturday.getValue(), listSubjectNameSaturdayMorning, listFullNameSaturdayMorning, new ArrayList<>(), new ArrayList<>());
                    // thêm vào list ngày
                    scheduleByDays.add(monday);
                    scheduleByDays.add(tuesday);
                    scheduleByDays.add(wednesday);
                    scheduleByDays.add(thurday);
                    scheduleByDays.add(friday);
                    scheduleByDays.add(saturday);
                }


            }
            // The Schedule keeps typeSchedule with the days, so the mode that shaped the lists
            // travels with them to the view.
            Schedule data1 = new Schedule(scheduleByDays, typeSchedule);
            ((PrimarySchoolView) view).showSchedule(data1);
        } catch (Exception ex) {
            MISACommon.handleException(ex, " NewsPresenter fillDataScheduleByTypeSchedule");
        }
    }

    /**
     * lấy ra tiết học vào vị trí nào trong ngày
     */
    private int getPositionSectionInDay(TimeTable timeTable) {
        // The result is section - 1 only when section, time and subject name are all set; for
        // example section 3 gives 2. Otherwise it stays -1, and the entry takes no slot.
        int position = -1;
        // If reading the entry throws, for example on a null timeTable, the catch logs it and -1
        // is returned, so the entry is skipped.
        try {
            // nếu nội dung tiết học không rổng thì mới xét
            if (timeTable.getSection() != 0 && timeTable.getTime() != 0 && !MISACommon.isNullOrEmpty(timeTable.getSubjectName())) {
                position = timeTable.getSection() - 1;
            }
        } catch (Exception e) {
            MISACommon.handleException(e, " NewsPresenter getPositionSectionInDay");
        }
        return position;
    }

    /**
     * A null or empty list does nothing here and makes no view call; an empty timetable reaches
     * the view only through onTimeTableEmpty.
     */
    @Override
    public void onTimeTableLoaded(List<TimeTable> list) {
        try {
            // check lấy lịch học theo buổi
            if (list != null && list.size() > 0) {
                // sắp xếp theo thứ tự tiết học
                Collections.sort(list, new Comparator() {
                    @Override
                    public int compare(Object i, Object j) {
                        // Sorting happens in place on the list the model passed in, so the list
                        // saved below is also in section order.
                        return compareSection((TimeTable) i, (TimeTable) j);
                    }

                    public int compareSection(TimeTable i, TimeTable j) {
                        // Sorts in ascending order: sections 2 and 5 give -3, so section 2 comes
                        // first. Collections.sort is stable, so entries with equal sections keep
                        // their input order, and during the fill the later one wins a shared slot.
                        return i.getSection() - j.getSection();
                    }
                });
                // Lưu thời khóa biểu theo học sinh để màn thời khóa biểu cả tuần đọc lại
                MISACommon.saveTimeTable(MISACache.getInstance().getString(MISAConstant.STUDENT_ID_INFOR), list);
                // kiểm tra học buổi nào
                fillDataScheduleByTypeSchedule(list, MISACommon.getChildrenByID(MISACache.getInstance().getString(MISAConstant.STUDENT_ID_INFOR))
                        .getLearningTime());
            }
        } catch (Exception e) {
            // A failure while saving, looking up the child or filling is logged here, and no
            // schedule is shown.
            MISACommon.handleException(e, " NewsPresenter onGetScheduleSuccess");
        }
    }

    /**
     * Passes the empty case straight to the view, with no exception handling.
     */
    @Override
    public void onTimeTableEmpty() {
        ((PrimarySchoolView) view).showTimeTableEmpty();
    }

    /**
     * The fee list reaches the view unchanged; nothing here sorts, filters or checks it for null.
     */
    @Override
    public void onFeeLoaded(List<ListFeeInfo> list) {
        try {
            ((PrimarySchoolView) view).showFeeInfo(list);
        } catch (Exception e) {
            MISACommon.handleException(e, " NewsPresenter onGetSchooFeeSuccess");
        }
    }

    /**
     * An empty fee reply calls the view's general showEmpty, not a fee-specific method.
     */
    @Override
    public void onFeeEmpty() {
        ((PrimarySchoolView) view).showEmpty();
    }

    /**
     * On an authentication failure the presenter only hides the loading indicator; no message or
     * navigation is started here.
     */
    @Override
    public void onNotAuthenticated() {
        ((PrimarySchoolView) view).hideLoading();
    }

    /**
     * Passes the empty study case straight to the view, with no exception handling.
     */
    @Override
    public void onStudyEmpty() {
        ((PrimarySchoolView) view).showEmptyStudy();
    }

    /**
     * Builds three display rows from one DataPrimaryStudy, in the fixed order subject, capacity,
     * quality, each with its unit, scale and completion-level name. A null argument throws inside
     * the try, so nothing is shown.
     */
    @Override
    public void onStudyLoaded(DataPrimaryStudy dataPrimaryStudy) {
        try {
            List<PrimaryStudy> listMark = new ArrayList<>();
            PrimaryStudy markSubject = new PrimaryStudy();
            // Row titles come from string resources through the presenter's context, so the labels
            // follow the app's locale, not the server data.
            markSubject.setName(context.getString(R.string.EvaluateBySubject));
            markSubject.setUnit(dataPrimaryStudy.getSubjectUnit());
            markSubject.setScale(dataPrimaryStudy.getSubjectScale());
            markSubject.setLevelName(dataPrimaryStudy.getSubjectCompleteLevelName());
            markSubject.setLastItem(false);
            PrimaryStudy markSkill = new PrimaryStudy();
            markSkill.setName(context.getString(R.string.EvaluateByCapacity));
            markSkill.setUnit(dataPrimaryStudy.getSkillUnit());
            markSkill.setScale(dataPrimaryStudy.getSkillScale());
            markSkill.setLevelName(dataPrimaryStudy.getSkillCompleteLevelName());
            markSkill.setLastItem(false);
            PrimaryStudy markQuality = new PrimaryStudy();
            markQuality.setName(context.getString(R.string.EvaluateByQuality));
            markQuality.setUnit(dataPrimaryStudy.getQualityUnit());
            markQuality.setScale(dataPrimaryStudy.getQualityScale());
            markQuality.setLevelName(dataPrimaryStudy.getQualityCompleteLevelName());
            // Only the quality row is marked as the last item, so the view can treat the final row
            // of the three differently.
            markQuality.setLastItem(true);
            listMark.add(markSubject);
            listMark.add(markSkill);
            listMark.add(markQuality);
            ((PrimarySchoolView) view).showStudyInfo(listMark);
        } catch (Exception ex) {
            MISACommon.handleException(ex, " PremarySchoolNewPresenter onGetDataStudySuccess");
        }
    }
}
