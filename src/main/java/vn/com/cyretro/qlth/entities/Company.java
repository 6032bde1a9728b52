/*
 * Serializable record of a company's identifiers, name and location, plus a full code derived from
 * its own code and its parent's code. Address, District and Provine start as empty strings, while
 * the other text fields start null.
 */
package vn.com.cyretro.qlth.entities;

import java.io.Serializable;

import vn.com.cyretro.qlth.common.MISACommon;

/**
 * Company object
 * 
 */
public class Company implements Serializable {

	private String CompanyID;

	private String CompanyCode;

	private String CompanyName;

	private String Address = "";

	private String OrganizationID;

	private String ParentCompanyCode;

	private String District = "";

	private String Provine = "";

	private String FullCompanyCode;

	public String getCompanyID() {
		return CompanyID;
	}

	public void setCompanyID(String companyID) {
		CompanyID = companyID;
	}

	public String getCompanyCode() {
		return CompanyCode;
	}

	public void setCompanyCode(String companyCode) {
		CompanyCode = companyCode;
	}

	public String getCompanyName() {
		return CompanyName;
	}

	public void setCompanyName(String companyName) {
		CompanyName = companyName;
	}

	public String getAddress() {
		return Address;
	}

	public void setAddress(String address) {
		Address = address;
	}

	public String getOrganizationID() {
		return OrganizationID;
	}

	public void setOrganizationID(String organizationID) {
		OrganizationID = organizationID;
	}

	public String getParentCompanyCode() {
		return ParentCompanyCode;
	}

	public void setParentCompanyCode(String parentCompanyCode) {
		ParentCompanyCode = parentCompanyCode;
	}

	public String getDistrict() {
		return District;
	}

	public void setDistrict(String district) {
		District = district;
	}

	public String getProvine() {
		return Provine;
	}

	public void setProvine(String provine) {
		Provine = provine;
	}

	public String getFullCompanyCode() {
		// Computed from the current CompanyCode and ParentCompanyCode, not from the stored field.
		// Returns empty when MISACommon.isNullOrEmpty reports either part; otherwise it joins them
		// with a dot, so code "A1" with parent "P9" gives "A1.P9".
		if (MISACommon.isNullOrEmpty(CompanyCode) || MISACommon.isNullOrEmpty(ParentCompanyCode))
			return "";
		return CompanyCode + "." + ParentCompanyCode;
	}

	/**
	 * Builds the value from the arguments rather than from this object's fields.
	 * getFullCompanyCode never reads the field this sets.
	 */
	public void setFullCompanyCode(String companyCode, String parentCompanyCode) {
		if (MISACommon.isNullOrEmpty(companyCode) || MISACommon.isNullOrEmpty(parentCompanyCode))
			this.FullCompanyCode = "";
		else
			FullCompanyCode = companyCode + "." + parentCompanyCode;
	}
}
