/*
 * Pairs a ResponseObjectResult with a list of WeeklyMenuDetail rows; both fields are plain
 * references, set and read directly and null until assigned.
 */
package vn.com.cyretro.qlth.entities;

import java.util.List;

public class ResponGetMNWeeklyMenu {
	private ResponseObjectResult ObjectResult;

	private List<WeeklyMenuDetail> WeeklyMenuDetails;

	public ResponseObjectResult getObjectResult() {
		return this.ObjectResult;
	}

	public void setObjectResult(ResponseObjectResult ObjectResult) {
		this.ObjectResult = ObjectResult;
	}

	public List<WeeklyMenuDetail> getWeeklyMenuDetails() {
		return this.WeeklyMenuDetails;
	}

	public void setWeeklyMenuDetails(List<WeeklyMenuDetail> WeeklyMenuDetails) {
		this.WeeklyMenuDetails = WeeklyMenuDetails;
	}
}
