/*
 * Plain data holder for one health examination record. Every value, including the date, height and
 * weight, is a String. Each setter stores its argument unchanged, with no parsing, trimming or
 * range check, so callers must do any conversion themselves, and an unset field reads as null.
 */
package vn.com.cyretro.qlth.model;

public class HealthExamination {
    /**
     * Kept as text, so no date format is enforced or checked here.
     */
    private String createdDate;
    /**
     * Height and weight are strings too, so a value such as "abc" is accepted as readily as "120";
     * numeric use needs parsing by the caller.
     */
    private String height;
    private String weight;
    private String eyes;
    private String earNoseThroat;
    private String tooth;
    private String skin;
    private String internalMedicine;
    private String nervous;
    private String endocine;
    /**
     * Free-text summary, stored separately and not computed from the individual findings above.
     */
    private String summary;

    public String getCreatedDate() {
        return createdDate;
    }

    public void setCreatedDate(String createdDate) {
        this.createdDate = createdDate;
    }

    public String getHeight() {
        return height;
    }

    public void setHeight(String height) {
        this.height = height;
    }

    public String getWeight() {
        return weight;
    }

    public void setWeight(String weight) {
        this.weight = weight;
    }

    public String getEyes() {
        return eyes;
    }

    public void setEyes(String eyes) {
        this.eyes = eyes;
    }

    public String getEarNoseThroat() {
        return earNoseThroat;
    }

    public void setEarNoseThroat(String earNoseThroat) {
        this.earNoseThroat = earNoseThroat;
    }

    public String getTooth() {
        return tooth;
    }

    public void setTooth(String tooth) {
        this.tooth = tooth;
    }

    public String getSkin() {
        return skin;
    }

    public void setSkin(String skin) {
        this.skin = skin;
    }

    public String getInternalMedicine() {
        return internalMedicine;
    }

    public void setInternalMedicine(String internalMedicine) {
        this.internalMedicine = internalMedicine;
    }

    public String getNervous() {
        return nervous;
    }

    public void setNervous(String nervous) {
        this.nervous = nervous;
    }

    public String getEndocine() {
        return endocine;
    }

    public void setEndocine(String endocine) {
        this.endocine = endocine;
    }

    public String getSummary() {
        return summary;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }
}
