/*
 * Plain mutable holder for a type id, order, count, average and title, with a getter and setter
 * per field. The average is a boxed Double so it can be null, while the int fields default to 0
 * until set.
 */
package vn.com.cyretro.qlth.parentv2.ui.study.allyear;

public class AllYearSummary {
    private int typeId;
    private int order;
    private int count;
    private Double average;
    private String title;


    public int getTypeId() {
        return typeId;
    }

    public void setTypeId(int typeId) {
        this.typeId = typeId;
    }

    public int getOrder() {
        return order;
    }

    public void setOrder(int order) {
        this.order = order;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public Double getAverage() {
        return average;
    }

    public void setAverage(Double average) {
        this.average = average;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
