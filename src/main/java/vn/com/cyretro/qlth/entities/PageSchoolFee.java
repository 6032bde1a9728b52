/*
 * Carries one boolean flag. The no-argument constructor leaves it false, and the other constructor
 * sets it.
 */
package vn.com.cyretro.qlth.entities;

public class PageSchoolFee {
	private boolean isToPageSchoolFee;

	public PageSchoolFee() {
	}

	public PageSchoolFee(boolean isToPageSchoolFee) {
		super();
		// this. is needed because the parameter shadows the field of the same name.
		this.isToPageSchoolFee = isToPageSchoolFee;
	}

	public boolean isToPageSchoolFee() {
		return isToPageSchoolFee;
	}

	public void setToPageSchoolFee(boolean isToPageSchoolFee) {
		this.isToPageSchoolFee = isToPageSchoolFee;
	}

}
