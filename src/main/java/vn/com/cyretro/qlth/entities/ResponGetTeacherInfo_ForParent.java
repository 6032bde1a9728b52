/*
 * Pairs a ResponseObjectResult with a list of TeacherInfo entries, held in a field of the same
 * name. The accessors store and return that list reference unchanged.
 */
package vn.com.cyretro.qlth.entities;

import java.util.List;

public class ResponGetTeacherInfo_ForParent {
	private ResponseObjectResult ObjectResult;
	private List<TeacherInfo> TeacherInfo;

	public List<vn.com.cyretro.qlth.entities.TeacherInfo> getTeacherInfo() {
		return TeacherInfo;
	}

	public void setTeacherInfo(List<vn.com.cyretro.qlth.entities.TeacherInfo> teacherInfo) {
		TeacherInfo = teacherInfo;
	}

	public ResponseObjectResult getObjectResult() {
		return this.ObjectResult;
	}

	public void setObjectResult(ResponseObjectResult ObjectResult) {
		this.ObjectResult = ObjectResult;
	}
}
