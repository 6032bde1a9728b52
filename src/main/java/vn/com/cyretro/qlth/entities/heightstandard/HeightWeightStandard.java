package vn.com.cyretro.qlth.entities.heightstandard;

/**
 * Khoảng chuẩn (thấp nhất - cao nhất) của chiều cao / cân nặng tại một điểm trên biểu đồ
 */
public class HeightWeightStandard {
    private double minValue;
    private double maxValue;

    public HeightWeightStandard(double minValue, double maxValue) {
        this.minValue = minValue;
        this.maxValue = maxValue;
    }

    public double getMinValue() {
        return minValue;
    }

    public double getMaxValue() {
        return maxValue;
    }
}
