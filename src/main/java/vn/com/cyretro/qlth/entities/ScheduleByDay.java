/*
 * Describes one timetable day as a day number, lists of subject and teacher strings, and morning
 * and afternoon lists of SessionSubject. Each constructor fills a longer prefix of these fields,
 * and every field it leaves out stays null until its setter runs. No list is copied; each is kept
 * by reference.
 */
package vn.com.cyretro.qlth.entities;

import java.util.List;

public class ScheduleByDay {
    private int day;
    private List<String> listSubject;
    private List<String> listTeacher;
    private List<SessionSubject> sessionSubjectListMorning;
    private List<SessionSubject> sessionSubjectListAfternoon;

    /**
     * After this constructor day is 0 and every list field is null.
     */
    public ScheduleByDay() {
    }

    /**
     * listTeacher and both session lists remain null here, so code reading them must check for
     * null before iterating.
     */
    public ScheduleByDay(int day, List<String> listSubject) {
        this.day = day;
        this.listSubject = listSubject;
    }

    /**
     * The morning and afternoon session lists remain null with this constructor.
     */
    public ScheduleByDay(int day, List<String> listSubject, List<String> listTeacher) {
        this.day = day;
        this.listSubject = listSubject;
        this.listTeacher = listTeacher;
    }

    /**
     * Sets all five fields at once; any list argument may be null, since none is checked.
     */
    public ScheduleByDay(int day, List<String> listSubject, List<String> listTeacher, List<SessionSubject> sessionSubjectListMorning, List<SessionSubject> sessionSubjectListAfternoon) {
        this.day = day;
        this.listSubject = listSubject;
        this.listTeacher = listTeacher;
        this.sessionSubjectListMorning = sessionSubjectListMorning;
        this.sessionSubjectListAfternoon = sessionSubjectListAfternoon;
    }

    /**
     * Returns the stored list itself, so adding to or removing from it changes this day's data
     * directly.
     */
    public List<SessionSubject> getSessionSubjectListMorning() {
        return sessionSubjectListMorning;
    }

    public void setSessionSubjectListMorning(List<SessionSubject> sessionSubjectListMorning) {
        this.sessionSubjectListMorning = sessionSubjectListMorning;
    }

    public List<SessionSubject> getSessionSubjectListAfternoon() {
        return sessionSubjectListAfternoon;
    }

    public void setSessionSubjectListAfternoon(List<SessionSubject> sessionSubjectListAfternoon) {
        this.sessionSubjectListAfternoon = sessionSubjectListAfternoon;
    }

    public List<String> getListTeacher() {
        return listTeacher;
    }

    public void setListTeacher(List<String> listTeacher) {
        this.listTeacher = listTeacher;
    }

    public int getDay() {
        return day;
    }

    public void setDay(int day) {
        this.day = day;
    }

    public List<String> getListSubject() {
        return listSubject;
    }

    public void setListSubject(List<String> listSubject) {
        this.listSubject = listSubject;
    }
}
