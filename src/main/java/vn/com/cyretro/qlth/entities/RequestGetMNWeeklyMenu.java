/*
 * Request body holding an age and a start date. Age defaults to 0 and StartDate to null.
 */
package vn.com.cyretro.qlth.entities;

import java.util.Date;

public class RequestGetMNWeeklyMenu {
	private int Age;
	private Date StartDate;
	public Date getStartDate() {
		return StartDate;
	}
	public void setStartDate(Date startDate) {
		StartDate = startDate;
	}
	public int getAge() {
		return Age;
	}
	public void setAge(int age) {
		Age = age;
	}
	
	
}
