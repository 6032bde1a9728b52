package vn.com.cyretro.qlth.entities;

/**
 * Dòng thông báo không có dữ liệu trên bảng tin
 */
public class ItemContenEmpty {
	private String content;

	public ItemContenEmpty(String content) {
		this.content = content;
	}

	public String getContent() {
		return content;
	}
}
