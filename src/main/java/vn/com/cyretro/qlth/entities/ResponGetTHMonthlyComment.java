/*
 * Pairs a ResponseObjectResult with a list of MonthlyComment entries. The getter returns the
 * stored list itself, so changes made through it alter this object's contents.
 */
package vn.com.cyretro.qlth.entities;

import java.util.List;

public class ResponGetTHMonthlyComment {
	private ResponseObjectResult ObjectResult;

	private List<MonthlyComment> MonthlyComments;

	public ResponseObjectResult getObjectResult() {
		return this.ObjectResult;
	}

	public void setObjectResult(ResponseObjectResult ObjectResult) {
		this.ObjectResult = ObjectResult;
	}

	public List<MonthlyComment> getMonthlyComments() {
		return this.MonthlyComments;
	}

	public void setMonthlyComments(List<MonthlyComment> MonthlyComments) {
		this.MonthlyComments = MonthlyComments;
	}
}
