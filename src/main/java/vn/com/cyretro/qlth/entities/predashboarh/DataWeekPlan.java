/*
 * Holds one row of week-plan data: a flag marking whether the row is a title, and its text
 * content, set by the constructor or by setters.
 */
package vn.com.cyretro.qlth.entities.predashboarh;

public class DataWeekPlan {
    private boolean IsTitle;
    private String Content;

    public DataWeekPlan() {
    }

    public DataWeekPlan(boolean isTitle, String content) {
        IsTitle = isTitle;
        Content = content;
    }

    public boolean isTitle() {
        return IsTitle;
    }

    public void setTitle(boolean title) {
        IsTitle = title;
    }

    public String getContent() {
        return Content;
    }

    public void setContent(String content) {
        Content = content;
    }
}
