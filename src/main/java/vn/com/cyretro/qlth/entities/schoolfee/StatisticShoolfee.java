package vn.com.cyretro.qlth.entities.schoolfee;

/**
 * Một khoản trong thống kê học phí: tên, số tiền, tỷ lệ và màu của phần trên biểu đồ
 */
public class StatisticShoolfee {
	private String label;
	private double value;
	private double percent;
	private int color;

	public StatisticShoolfee(String label, double value) {
		this.label = label;
		this.value = value;
	}

	public String getLabel() {
		return label;
	}

	public double getValue() {
		return value;
	}

	public void setValue(double value) {
		this.value = value;
	}

	public double getPercent() {
		return percent;
	}

	public void setPercent(double percent) {
		this.percent = percent;
	}

	public int getColor() {
		return color;
	}

	public void setColor(int color) {
		this.color = color;
	}
}
