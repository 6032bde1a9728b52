/*
 * Bundles the three summaries the presenter builds into one object passed to the view's showData.
 * Any summary may be null when the response carried no daily info, because the presenter then
 * leaves the setters uncalled.
 */
package vn.com.cyretro.qlth.parentv2.ui.more.practise.practisedetail.model;

import java.io.Serializable;

public class PractiseDetailData implements Serializable {
    private AttendanceSummary attendanceSummary;
    private PractiseDetailInfo stickySummary;
    private AwardSummary awardSummary;

    public AttendanceSummary getAttendanceSummary() {
        return attendanceSummary;
    }

    public void setAttendanceSummary(AttendanceSummary attendanceSummary) {
        this.attendanceSummary = attendanceSummary;
    }

    public PractiseDetailInfo getStickySummary() {
        return stickySummary;
    }

    public void setStickySummary(PractiseDetailInfo stickySummary) {
        this.stickySummary = stickySummary;
    }

    public void setAwardSummary(AwardSummary awardSummary) {
        this.awardSummary = awardSummary;
    }
}
