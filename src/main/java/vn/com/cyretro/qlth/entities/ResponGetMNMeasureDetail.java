/*
 * Pairs a ResponseObjectResult with a list of MeasureDetail entries. The list stays null unless
 * setMeasureDetails is called, so readers need a null check.
 */
package vn.com.cyretro.qlth.entities;

import java.util.List;

public class ResponGetMNMeasureDetail {
	private ResponseObjectResult ObjectResult;

	private List<MeasureDetail> MeasureDetails;

	public List<MeasureDetail> getMeasureDetails() {
		return this.MeasureDetails;
	}

	public void setMeasureDetails(List<MeasureDetail> MeasureDetails) {
		this.MeasureDetails = MeasureDetails;
	}

	public ResponseObjectResult getObjectResult() {
		return this.ObjectResult;
	}

	public void setObjectResult(ResponseObjectResult ObjectResult) {
		this.ObjectResult = ObjectResult;
	}
}
