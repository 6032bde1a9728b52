package vn.com.cyretro.qlth.entities;

/**
 * Request xuất hóa đơn điện tử theo danh sách ID
 */
public class RequestSaveExportEInvoice {
	private String Ids;

	public void setIds(String Ids) {
		this.Ids = Ids;
	}
}
