/*
 * Pairs a ResponseObjectResult with a list of TimeTable entries, held in a field of the same name.
 * The setter keeps the caller's list and the getter returns it as is.
 */
package vn.com.cyretro.qlth.entities;

import java.util.List;

public class ResponGetTimeTableInfo_ForParent {
	private ResponseObjectResult ObjectResult;
	private List<TimeTable> TimeTable;

	public List<vn.com.cyretro.qlth.entities.TimeTable> getTimeTable() {
		return TimeTable;
	}

	public void setTimeTable(List<vn.com.cyretro.qlth.entities.TimeTable> timeTable) {
		TimeTable = timeTable;
	}

	public ResponseObjectResult getObjectResult() {
		return this.ObjectResult;
	}

	public void setObjectResult(ResponseObjectResult ObjectResult) {
		this.ObjectResult = ObjectResult;
	}
}
