/*
 * Holds one row of reference values for a given Monthly: Normal, Minus2SD, Minus3SD, SecondSD and
 * ThirtSD as doubles, a boolean Type and an ID. The class stores numbers only. It compares no
 * measurement against them and does not check that the values are in order.
 */
package vn.com.cyretro.qlth.entities;

public class MeasureStandard {

	private int ID;
	private double Minus2SD;
	private double Minus3SD;
	private int Monthly;
	private double Normal;
	private double SecondSD;
	private double ThirtSD;
	/**
	 * Type is a boolean, so it can mark only two kinds of row. It defaults to false.
	 */
	private boolean Type;

	public int getID() {
		return ID;
	}

	public boolean isType() {
		return Type;
	}

	public void setType(boolean type) {
		Type = type;
	}

	/**
	 * The parameter name iD comes from lower-casing the first letter of ID.
	 */
	public void setID(int iD) {
		ID = iD;
	}

	public double getMinus2SD() {
		return Minus2SD;
	}

	public void setMinus2SD(double minus2sd) {
		Minus2SD = minus2sd;
	}

	public double getMinus3SD() {
		return Minus3SD;
	}

	public void setMinus3SD(double minus3sd) {
		Minus3SD = minus3sd;
	}

	public int getMonthly() {
		return Monthly;
	}

	public void setMonthly(int monthly) {
		Monthly = monthly;
	}

	public double getNormal() {
		return Normal;
	}

	public void setNormal(double normal) {
		Normal = normal;
	}

	public double getSecondSD() {
		return SecondSD;
	}

	public void setSecondSD(double secondSD) {
		SecondSD = secondSD;
	}

	public double getThirtSD() {
		return ThirtSD;
	}

	public void setThirtSD(double thirtSD) {
		ThirtSD = thirtSD;
	}

}
