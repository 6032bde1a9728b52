/*
 * Holds seven double values for one measurement entry, each exposed through a getter and setter
 * that read or write the field directly. No setter validates a value or relates it to another
 * field, so any combination of numbers is accepted as given, and a freshly built instance reports
 * 0.0 for every field until its setters run.
 */
package vn.com.cyretro.qlth.entities.heightstandard;

public class HealthMeasure {
    private double HeightByMonth;
    private double MaxHight;
    private double MinHight;
    private double MinNormal;
    private double MinShort;
    /**
     * NumberOfMonths is stored as a double like the other fields, so a whole count such as 24 is
     * returned as 24.0 and a fractional value is kept rather than rounded.
     */
    private double NumberOfMonths;
    private double WeightByMonth;

    public double getHeightByMonth() {
        return HeightByMonth;
    }

    public void setHeightByMonth(double heightByMonth) {
        HeightByMonth = heightByMonth;
    }

    public double getMaxHight() {
        return MaxHight;
    }

    public void setMaxHight(double maxHight) {
        MaxHight = maxHight;
    }

    public double getMinHight() {
        return MinHight;
    }

    public void setMinHight(double minHight) {
        MinHight = minHight;
    }

    public double getMinNormal() {
        return MinNormal;
    }

    public void setMinNormal(double minNormal) {
        MinNormal = minNormal;
    }

    public double getMinShort() {
        return MinShort;
    }

    public void setMinShort(double minShort) {
        MinShort = minShort;
    }

    public double getNumberOfMonths() {
        return NumberOfMonths;
    }

    public void setNumberOfMonths(double numberOfMonths) {
        NumberOfMonths = numberOfMonths;
    }

    public double getWeightByMonth() {
        return WeightByMonth;
    }

    public void setWeightByMonth(double weightByMonth) {
        WeightByMonth = weightByMonth;
    }

}
