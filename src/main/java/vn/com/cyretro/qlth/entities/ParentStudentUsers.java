/*
 * Holds a company code and an active flag. The flag defaults to false.
 */
package vn.com.cyretro.qlth.entities;

public class ParentStudentUsers {

	private String CompanyCode;
	private boolean IsActive;
	
	public String getCompanyCode() {
		return CompanyCode;
	}
	public void setCompanyCode(String companyCode) {
		CompanyCode = companyCode;
	}
	/**
	 * The getter is named isActive although the field is IsActive.
	 */
	public boolean isActive() {
		return IsActive;
	}
	public void setActive(boolean isActive) {
		IsActive = isActive;
	}
	
}
