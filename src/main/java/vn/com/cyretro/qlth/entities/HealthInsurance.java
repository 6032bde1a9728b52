package vn.com.cyretro.qlth.entities;

import java.util.Date;

/**
 * Start and end dates are not checked against each other, and both are kept by reference.
 */
public class HealthInsurance {

	private String HealthInsuranceCode;

	private Date InsuranceStartDate;

	private Date InsuranceEndDate;

	/**
	 * Every string here reads null until set.
	 */
	private String HealthCare;

	/**
	 * @return the healthCare
	 */
	public String getHealthCare() {
		return HealthCare;
	}

	/**
	 * @param healthCare
	 *            the healthCare to set
	 */
	public void setHealthCare(String healthCare) {
		HealthCare = healthCare;
	}

	/**
	 * @return the healthInsuranceCode
	 */
	public String getHealthInsuranceCode() {
		return HealthInsuranceCode;
	}

	/**
	 * @param healthInsuranceCode
	 *            the healthInsuranceCode to set
	 */
	public void setHealthInsuranceCode(String healthInsuranceCode) {
		HealthInsuranceCode = healthInsuranceCode;
	}

	/**
	 * @return the insuranceEndDate
	 */
	public Date getInsuranceEndDate() {
		return InsuranceEndDate;
	}

	/**
	 * @param insuranceEndDate
	 *            the insuranceEndDate to set
	 */
	public void setInsuranceEndDate(Date insuranceEndDate) {
		InsuranceEndDate = insuranceEndDate;
	}

	/**
	 * @return the insuranceStartDate
	 */
	public Date getInsuranceStartDate() {
		return InsuranceStartDate;
	}

	/**
	 * @param insuranceStartDate
	 *            the insuranceStartDate to set
	 */
	public void setInsuranceStartDate(Date insuranceStartDate) {
		InsuranceStartDate = insuranceStartDate;
	}

}
