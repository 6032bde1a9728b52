/*
 * Holds one row of a week plan laid out by weekday: a title flag plus one text cell for each day
 * from Monday through Sunday. Values come from the eight-argument constructor, whose day
 * parameters run in that order, or from setters after the no-arg constructor.
 */
package vn.com.cyretro.qlth.entities.predashboarh;

public class DataWeekPlanByStudentID {
    private boolean IsTitle;
    private String Monday;
    private String Tuesday;
    private String Wednesday;
    private String Thursday;
    private String Friday;
    private String Saturday;
    private String Sunday;

    public DataWeekPlanByStudentID() {
    }

    /**
     * Arguments are positional: the flag comes first, then the seven day strings from Monday to
     * Sunday, so swapping two adjacent strings still compiles but moves a cell to the wrong day.
     */
    public DataWeekPlanByStudentID(boolean isTitle, String monday, String tuesday, String wednesday, String thursday, String friday, String saturday, String sunday) {
        IsTitle = isTitle;
        Monday = monday;
        Tuesday = tuesday;
        Wednesday = wednesday;
        Thursday = thursday;
        Friday = friday;
        Saturday = saturday;
        Sunday = sunday;
    }

    /**
     * The flag is read and written through isTilte and setTilte, so bean-style tools see it under
     * the property name tilte.
     */
    public boolean isTilte() {
        return IsTitle;
    }

    public void setTilte(boolean tilte) {
        IsTitle = tilte;
    }

    public String getMonday() {
        return Monday;
    }

    public void setMonday(String monday) {
        Monday = monday;
    }

    public String getTuesday() {
        return Tuesday;
    }

    public void setTuesday(String tuesday) {
        Tuesday = tuesday;
    }

    /**
     * The Wednesday cell is exposed through getWebnesday and setWebnesday, so bean-style tools see
     * it under the property name webnesday.
     */
    public String getWebnesday() {
        return Wednesday;
    }

    public void setWebnesday(String webnesday) {
        Wednesday = webnesday;
    }

    public String getThursday() {
        return Thursday;
    }

    public void setThursday(String thursday) {
        Thursday = thursday;
    }

    public String getFriday() {
        return Friday;
    }

    public void setFriday(String friday) {
        Friday = friday;
    }

    public String getSaturday() {
        return Saturday;
    }

    public void setSaturday(String saturday) {
        Saturday = saturday;
    }

    public String getSunday() {
        return Sunday;
    }

    public void setSunday(String sunday) {
        Sunday = sunday;
    }
}
