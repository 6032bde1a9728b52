package vn.com.cyretro.qlth.entities;

import java.util.List;

public class DailyInfo {

	/**
	 * The field shares its name with its element type. Java keeps type names and field names
	 * apart.
	 */
	private List<ListDailyRecord> ListDailyRecord;

	/**
	 * @return the listDailyRecord
	 */
	public List<ListDailyRecord> getListDailyRecord() {
		return ListDailyRecord;
	}

	/**
	 * @param listDailyRecord
	 *            the listDailyRecord to set
	 */
	public void setListDailyRecord(List<ListDailyRecord> listDailyRecord) {
		ListDailyRecord = listDailyRecord;
	}

}
