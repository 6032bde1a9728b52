/*
 * Pairs a ResponseObjectResult with a list of THListInfo entries, the same shape as
 * ResponGetMNStudentDailyInfo; both fields default to null.
 */
package vn.com.cyretro.qlth.entities;

import java.util.List;

public class ResponGetTHStudentDailyInfo {
	private ResponseObjectResult ObjectResult;

	private List<THListInfo> ListInfo;

	public List<THListInfo> getListInfo() {
		return this.ListInfo;
	}

	public void setListInfo(List<THListInfo> ListInfo) {
		this.ListInfo = ListInfo;
	}

	public ResponseObjectResult getObjectResult() {
		return this.ObjectResult;
	}

	public void setObjectResult(ResponseObjectResult ObjectResult) {
		this.ObjectResult = ObjectResult;
	}
}
