/*
 * Pairs a ResponseObjectResult with a list of Info entries; the list is stored and returned by
 * reference, with no copy.
 */
package vn.com.cyretro.qlth.entities;

import java.util.List;

public class ResponGetStudentDailyInfo_ForParent {
	private ResponseObjectResult ObjectResult;

	private List<Info> ListInfo;

	public ResponseObjectResult getObjectResult() {
		return this.ObjectResult;
	}

	public void setObjectResult(ResponseObjectResult ObjectResult) {
		this.ObjectResult = ObjectResult;
	}

	public List<Info> getListInfo() {
		return this.ListInfo;
	}

	public void setListInfo(List<Info> ListInfo) {
		this.ListInfo = ListInfo;
	}
}
