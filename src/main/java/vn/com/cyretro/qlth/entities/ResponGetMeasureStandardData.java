/*
 * Bundles a ResponseObjectResult with two lists, MeasureDetail entries and MeasureStandard
 * entries, so one response carries both.
 */
package vn.com.cyretro.qlth.entities;

import java.util.List;

public class ResponGetMeasureStandardData {
	private ResponseObjectResult ObjectResult;

	private List<MeasureDetail> MeasureDetails;

	/**
	 * Set separately from MeasureDetails; nothing here ties the two lists' sizes or order
	 * together.
	 */
	private List<MeasureStandard> MMeasureStandards;

	public ResponseObjectResult getObjectResult() {
		return this.ObjectResult;
	}

	public void setObjectResult(ResponseObjectResult ObjectResult) {
		this.ObjectResult = ObjectResult;
	}

	public List<MeasureDetail> getMeasureDetails() {
		return this.MeasureDetails;
	}

	public void setMeasureDetails(List<MeasureDetail> MeasureDetails) {
		this.MeasureDetails = MeasureDetails;
	}

	public List<MeasureStandard> getMMeasureStandards() {
		return this.MMeasureStandards;
	}

	public void setMMeasureStandards(List<MeasureStandard> MMeasureStandards) {
		this.MMeasureStandards = MMeasureStandards;
	}
}
