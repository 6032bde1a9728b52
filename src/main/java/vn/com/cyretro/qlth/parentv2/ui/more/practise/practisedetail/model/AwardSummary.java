/*
 * Carries award and discipline counts, copied from one semester's record or summed over all
 * records; it offers setters only.
 */
package vn.com.cyretro.qlth.parentv2.ui.more.practise.practisedetail.model;

import java.io.Serializable;

public class AwardSummary implements Serializable {
    private int awardCount;
    private int disciplineCount;

    public void setAwardCount(int awardCount) {
        this.awardCount = awardCount;
    }

    public void setDisciplineCount(int disciplineCount) {
        this.disciplineCount = disciplineCount;
    }
}
