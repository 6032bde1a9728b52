/*
 * Holds a chosen time span as two int dates, two Date objects and a label string. It also nests a
 * holder that keeps a reference to an Android TextView. The ints and Dates are set separately, so
 * nothing keeps date with startDate, or dateEnd with endDate, in agreement.
 */
package vn.com.cyretro.qlth.entities;

import android.widget.TextView;

import java.util.Date;

public class SelectTime {
    private int date;
    private int dateEnd;

    private Date startDate;
    private Date endDate;

    private String item;


    public void setDateEnd(int dateEnd) {
        this.dateEnd = dateEnd;
    }

    public int getDateEnd() {
        return dateEnd;
    }

    public Date getEndDate() {
        return endDate;
    }

    public void setEndDate(Date endDate) {
        this.endDate = endDate;
    }

    public void setDate(int date) {
        this.date = date;
    }

    public int getDate() {
        return date;
    }

    public String getItem() {
        return item;
    }

    public Date getStartDate() {
        return startDate;
    }

    public void setStartDate(Date startDate) {
        this.startDate = startDate;
    }

    public void setItem(String item) {
        this.item = item;
    }

    /**
     * Static nested class, so it holds no reference to an outer SelectTime; its TextView stays
     * null until setItem is called.
     */
    public static class SelectItemHolder {
        private TextView item;

        public TextView getItem() {
            return item;
        }

        public void setItem(TextView item) {
            this.item = item;
        }
    }
}
