package vn.com.cyretro.qlth.entities;

import java.util.List;

/**
 * Một loại điểm danh (muộn, vắng, khen thưởng, kỷ luật): mô tả, số lượng và danh sách bản ghi
 */
public class UIHelperDailyRecord {
	private String des;

	private int value;

	private List<ListDailyRecording> listDailyRecording;

	public String getDes() {
		return des;
	}

	public void setDes(String des) {
		this.des = des;
	}

	public int getValue() {
		return value;
	}

	public void setValue(int value) {
		this.value = value;
	}

	public List<ListDailyRecording> getListDailyRecording() {
		return listDailyRecording;
	}

	public void setListDailyRecording(List<ListDailyRecording> listDailyRecording) {
		this.listDailyRecording = listDailyRecording;
	}
}
