/*
 * Holds one monthly height and weight measurement along with text statuses for each. The status
 * strings are stored as given and are never computed from Height or Weight here.
 */
package vn.com.cyretro.qlth.entities;

public class MeasureDetail {
	private double Height;
	/**
	 * Monthly is an int that defaults to 0 until it is set.
	 */
	private int Monthly;
	private double Weight;
	private String WeightStatus;
	private String HeightStatus;

	public double getHeight() {
		return Height;
	}

	public void setHeight(double height) {
		Height = height;
	}

	public int getMonthly() {
		return Monthly;
	}

	public void setMonthly(int monthly) {
		Monthly = monthly;
	}

	public double getWeight() {
		return Weight;
	}

	public void setWeight(double weight) {
		Weight = weight;
	}

	public String getWeightStatus() {
		return WeightStatus;
	}

	public void setWeightStatus(String weightStatus) {
		WeightStatus = weightStatus;
	}

	public String getHeightStatus() {
		return HeightStatus;
	}

	public void setHeightStatus(String heightStatus) {
		HeightStatus = heightStatus;
	}

}
