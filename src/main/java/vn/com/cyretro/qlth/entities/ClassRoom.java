package vn.com.cyretro.qlth.entities;

// lop hoc
public class ClassRoom {
	/**
	 * ClassID and GradeID read 0 until set, and ClassName reads null.
	 */
	private int ClassID;
	private int GradeID;
	private String ClassName;
	
	
	/**
	 * @return the classID
	 */
	public int getClassID() {
		return ClassID;
	}
	/**
	 * @param classID the classID to set
	 */
	public void setClassID(int classID) {
		ClassID = classID;
	}
	/**
	 * @return the gradeID
	 */
	public int getGradeID() {
		return GradeID;
	}
	/**
	 * @param gradeID the gradeID to set
	 */
	public void setGradeID(int gradeID) {
		GradeID = gradeID;
	}
	/**
	 * @return the className
	 */
	public String getClassName() {
		return ClassName;
	}
	/**
	 * @param className the className to set
	 */
	public void setClassName(String className) {
		ClassName = className;
	}
}
