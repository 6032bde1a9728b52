/*
 * Holds one day's timetable as a day number plus ten strings: an S value and a C value for each of
 * sections 1 through 5. It extends SyncableEntity and adds only these fields and their accessors.
 */
package vn.com.cyretro.qlth.entities;

import vn.com.cyretro.qlth.parentv2.base.SyncableEntity;

public class TimetableByDay extends SyncableEntity {
    /**
     * Day is a primitive int and defaults to 0 when unset, while every section string defaults to
     * null.
     */
    private int Day;
    /**
     * The sections are separate fields rather than an array, so code that wants section n must
     * call the matching getter, for example getSection3C for section 3. Adding a sixth section
     * means adding new fields, getters and setters.
     */
    private String Section1S;
    private String Section1C;
    private String Section2S;
    private String Section2C;
    private String Section3S;
    private String Section3C;
    private String Section4S;
    private String Section4C;
    private String Section5S;
    private String Section5C;


    public int getDay() {
        return Day;
    }

    public void setDay(int day) {
        Day = day;
    }

    public String getSection1S() {
        return Section1S;
    }

    public void setSection1S(String section1S) {
        Section1S = section1S;
    }

    public String getSection1C() {
        return Section1C;
    }

    public void setSection1C(String section1C) {
        Section1C = section1C;
    }

    public String getSection2S() {
        return Section2S;
    }

    public void setSection2S(String section2S) {
        Section2S = section2S;
    }

    public String getSection2C() {
        return Section2C;
    }

    public void setSection2C(String section2C) {
        Section2C = section2C;
    }

    public String getSection3S() {
        return Section3S;
    }

    public void setSection3S(String section3S) {
        Section3S = section3S;
    }

    public String getSection3C() {
        return Section3C;
    }

    public void setSection3C(String section3C) {
        Section3C = section3C;
    }

    public String getSection4S() {
        return Section4S;
    }

    public void setSection4S(String section4S) {
        Section4S = section4S;
    }

    public String getSection4C() {
        return Section4C;
    }

    public void setSection4C(String section4C) {
        Section4C = section4C;
    }

    public String getSection5S() {
        return Section5S;
    }

    public void setSection5S(String section5S) {
        Section5S = section5S;
    }

    public String getSection5C() {
        return Section5C;
    }

    public void setSection5C(String section5C) {
        Section5C = section5C;
    }
}
