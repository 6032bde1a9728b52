/*
 * Holds one menu entry: a description, a meal name and an integer day of week, stored through
 * plain accessors. The day defaults to 0 and is not range-checked.
 */
package vn.com.cyretro.qlth.entities;

public class WeeklyMenuDetail {
    private String Description;
    private String MNMealName;
    private int DayOfWeek;

    public int getDayOfWeek() {
        return DayOfWeek;
    }

    public void setDayOfWeek(int dayOfWeek) {
        DayOfWeek = dayOfWeek;
    }

    public String getDescription() {
        return Description;
    }

    public void setDescription(String description) {
        Description = description;
    }

    public String getMNMealName() {
        return MNMealName;
    }

    public void setMNMealName(String MNMealName) {
        this.MNMealName = MNMealName;
    }
}
