/*
 * Serializable holder for one Date, kept by reference, so later changes to that Date object show
 * through the getter.
 */
package vn.com.cyretro.qlth.entities;

import java.io.Serializable;
import java.util.Date;

public class SchoolDateInfor  implements Serializable {
    private Date lastDateForYear;

    public Date getLastDateForYear() {
        return lastDateForYear;
    }

    public void setLastDateForYear(Date lastDateForYear) {
        this.lastDateForYear = lastDateForYear;
    }
}
