package vn.com.cyretro.qlth.entities.medicalhealth;

/**
 * Dòng thông báo không có dữ liệu của màn hình sức khỏe
 */
public class ItemContenEmptyMedicalHealth {
	private String content;

	public ItemContenEmptyMedicalHealth(String content) {
		this.content = content;
	}

	public String getContent() {
		return content;
	}
}
