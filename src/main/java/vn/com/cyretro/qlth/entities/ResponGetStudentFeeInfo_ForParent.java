/*
 * Pairs a ResponseObjectResult with a list of ListFeeInfo entries, held in a field that shares the
 * type's name. The accessors store and return that reference as is.
 */
package vn.com.cyretro.qlth.entities;

import java.util.List;

public class ResponGetStudentFeeInfo_ForParent {
	private ResponseObjectResult ObjectResult;

	private List<ListFeeInfo> ListFeeInfo;

	public ResponseObjectResult getObjectResult() {
		return this.ObjectResult;
	}

	public void setObjectResult(ResponseObjectResult ObjectResult) {
		this.ObjectResult = ObjectResult;
	}

	public List<ListFeeInfo> getListFeeInfo() {
		return this.ListFeeInfo;
	}

	public void setListFeeInfo(List<ListFeeInfo> ListFeeInfo) {
		this.ListFeeInfo = ListFeeInfo;
	}
}
