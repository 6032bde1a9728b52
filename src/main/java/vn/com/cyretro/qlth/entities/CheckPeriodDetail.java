package vn.com.cyretro.qlth.entities;

import java.util.Date;

/**
 * One health check record. Setters store values without any checks. Int and double fields read 0
 * and strings read null until set.
 */
public class CheckPeriodDetail {

	private int HealthCheckPeriodDetailID;

	private int HealthCheckPeriodID;

	/**
	 * The Date is stored and returned by reference, so changing it through a caller also changes
	 * this record.
	 */
	private Date HealthCheckDate;

	/**
	 * The accessors for this field are isNoCheck and setNoCheck, without the extra "Is".
	 */
	private boolean IsNoCheck;

	private int HealthGrade;

	/**
	 * Height and Weight are doubles, and 0.0 cannot be told apart from a value that was never set.
	 */
	private double Height;

	private double Weight;

	private String InternalMedicine;

	private String ENT;

	private String SpinalColumnAndSkin;

	private String Nerve;

	private String Eyes;

	private String Summary;

	private String Dental;

	private String Surgery;

	/**
	 * A flag kept apart from the check data, with its own isLastItem and setLastItem pair.
	 */
	private boolean lastItem;

	/**
	 * @return the dental
	 */
	public String getDental() {
		return Dental;
	}

	public boolean isNoCheck() {
		return IsNoCheck;
	}

	public void setNoCheck(boolean isNoCheck) {
		IsNoCheck = isNoCheck;
	}

	public boolean isLastItem() {
		return lastItem;
	}

	public void setLastItem(boolean lastItem) {
		this.lastItem = lastItem;
	}

	/**
	 * @param dental
	 *            the dental to set
	 */
	public void setDental(String dental) {
		Dental = dental;
	}

	/**
	 * @return the eNT
	 */
	public String getENT() {
		return ENT;
	}

	/**
	 * @param eNT
	 *            the eNT to set
	 */
	public void setENT(String eNT) {
		ENT = eNT;
	}

	/**
	 * @return the eyes
	 */
	public String getEyes() {
		return Eyes;
	}

	/**
	 * @param eyes
	 *            the eyes to set
	 */
	public void setEyes(String eyes) {
		Eyes = eyes;
	}

	/**
	 * @return the healthCheckDate
	 */
	public Date getHealthCheckDate() {
		return HealthCheckDate;
	}

	/**
	 * @param healthCheckDate
	 *            the healthCheckDate to set
	 */
	public void setHealthCheckDate(Date healthCheckDate) {
		HealthCheckDate = healthCheckDate;
	}

	/**
	 * @return the healthCheckPeriodDetailID
	 */
	public int getHealthCheckPeriodDetailID() {
		return HealthCheckPeriodDetailID;
	}

	/**
	 * @param healthCheckPeriodDetailID
	 *            the healthCheckPeriodDetailID to set
	 */
	public void setHealthCheckPeriodDetailID(int healthCheckPeriodDetailID) {
		HealthCheckPeriodDetailID = healthCheckPeriodDetailID;
	}

	/**
	 * @return the healthCheckPeriodID
	 */
	public int getHealthCheckPeriodID() {
		return HealthCheckPeriodID;
	}

	/**
	 * @param healthCheckPeriodID
	 *            the healthCheckPeriodID to set
	 */
	public void setHealthCheckPeriodID(int healthCheckPeriodID) {
		HealthCheckPeriodID = healthCheckPeriodID;
	}

	/**
	 * @return the healthGrade
	 */
	public int getHealthGrade() {
		return HealthGrade;
	}

	/**
	 * @param healthGrade
	 *            the healthGrade to set
	 */
	public void setHealthGrade(int healthGrade) {
		HealthGrade = healthGrade;
	}

	/**
	 * @return the internalMedicine
	 */
	public String getInternalMedicine() {
		return InternalMedicine;
	}

	/**
	 * @param internalMedicine
	 *            the internalMedicine to set
	 */
	public void setInternalMedicine(String internalMedicine) {
		InternalMedicine = internalMedicine;
	}

	/**
	 * @return the nerve
	 */
	public String getNerve() {
		return Nerve;
	}

	/**
	 * @param nerve
	 *            the nerve to set
	 */
	public void setNerve(String nerve) {
		Nerve = nerve;
	}

	/**
	 * @return the spinalColumnAndSkin
	 */
	public String getSpinalColumnAndSkin() {
		return SpinalColumnAndSkin;
	}

	/**
	 * @param spinalColumnAndSkin
	 *            the spinalColumnAndSkin to set
	 */
	public void setSpinalColumnAndSkin(String spinalColumnAndSkin) {
		SpinalColumnAndSkin = spinalColumnAndSkin;
	}

	/**
	 * @return the surgery
	 */
	public String getSurgery() {
		return Surgery;
	}

	/**
	 * @param surgery
	 *            the surgery to set
	 */
	public void setSurgery(String surgery) {
		Surgery = surgery;
	}

	/**
	 * @return the height
	 */
	public double getHeight() {
		return Height;
	}

	/**
	 * @param height
	 *            the height to set
	 */
	public void setHeight(double height) {
		Height = height;
	}

	/**
	 * @return the weight
	 */
	public double getWeight() {
		return Weight;
	}

	/**
	 * @param weight
	 *            the weight to set
	 */
	public void setWeight(double weight) {
		Weight = weight;
	}

	/**
	 * @return the summary
	 */
	public String getSummary() {
		return Summary;
	}

	/**
	 * @param summary
	 *            the summary to set
	 */
	public void setSummary(String summary) {
		Summary = summary;
	}

}
