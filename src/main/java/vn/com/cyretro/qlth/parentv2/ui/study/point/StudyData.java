/*
 * Holds study results as one Serializable object. It groups lists of SubjectPoints rows, three
 * ListSummaryDetail summaries, two SubjectPoint lists and the notification data that led to the
 * screen. It also carries three boolean flags set by callers. Being Serializable lets the whole
 * object travel in a Bundle or Intent extra. It has no logic of its own.
 */
package vn.com.cyretro.qlth.parentv2.ui.study.point;

import java.io.Serializable;
import java.util.List;

import vn.com.cyretro.qlth.entities.ListSummaryDetail;
import vn.com.cyretro.qlth.model.NotificationDataClick;

public class StudyData implements Serializable {
    private List<SubjectPoints> subjectItems;
    private ListSummaryDetail semesterSummary;
    private ListSummaryDetail yearSummary;
    private ListSummaryDetail subjectSummary;
    /**
     * Two separate SubjectPoint lists, each of the kind SemesterPointFragment.newInstance and
     * SemesterDetailFragment.newInstance accept.
     */
    private List<SubjectPoint>firstPoints;
    private List<SubjectPoint>secondPoints;
    /**
     * The notification that opened the screen, if any; SemesterDetailFragment uses a
     * NotificationDataClick's subject id to pick the row to scroll to.
     */
    private NotificationDataClick notificationData;

    /**
     * All three flags start false and change only through the setters below; loaded and hasDetail
     * are read back with isLoaded and isHasDetail.
     */
    private boolean loaded = false;
    private boolean hasDetail = false;
    private boolean expanded = false;

    public NotificationDataClick getNotificationData() {
        return notificationData;
    }

    public void setNotificationData(NotificationDataClick notificationData) {
        this.notificationData = notificationData;
    }

    // GETTERS & SETTERS cho FLAG

    public boolean isLoaded() {
        return loaded;
    }

    public void setLoaded(boolean loaded) {
        this.loaded = loaded;
    }

    public boolean isHasDetail() {
        return hasDetail;
    }

    public void setHasDetail(boolean hasDetail) {
        this.hasDetail = hasDetail;
    }

    public void setExpanded(boolean expanded) {
        this.expanded = expanded;
    }

    public List<SubjectPoints> getSubjectItems() {
        return subjectItems;
    }

    public void setSubjectItems(List<SubjectPoints> subjectItems) {
        this.subjectItems = subjectItems;
    }

    public ListSummaryDetail getSemesterSummary() {
        return semesterSummary;
    }

    public void setSemesterSummary(ListSummaryDetail semesterSummary) {
        this.semesterSummary = semesterSummary;
    }

    public ListSummaryDetail getYearSummary() {
        return yearSummary;
    }

    public void setYearSummary(ListSummaryDetail yearSummary) {
        this.yearSummary = yearSummary;
    }

    public ListSummaryDetail getSubjectSummary() {
        return subjectSummary;
    }

    public void setSubjectSummary(ListSummaryDetail subjectSummary) {
        this.subjectSummary = subjectSummary;
    }

    public List<SubjectPoint> getFirstPoints() {
        return firstPoints;
    }

    public void setFirstPoints(List<SubjectPoint> firstPoints) {
        this.firstPoints = firstPoints;
    }

    public List<SubjectPoint> getSecondPoints() {
        return secondPoints;
    }

    public void setSecondPoints(List<SubjectPoint> secondPoints) {
        this.secondPoints = secondPoints;
    }
}
