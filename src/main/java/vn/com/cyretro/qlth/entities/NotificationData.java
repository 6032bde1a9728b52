/*
 * Carries a notification's type code, message, organization name and electronic invoice ID. All
 * values are stored without checks, and NotificationType defaults to 0.
 */
package vn.com.cyretro.qlth.entities;

public class NotificationData {

	private String InvoiceElectronicID;
	private String Message;
	private int NotificationType;
	private String OrganizationName;

	public int getNotificationType() {
		return NotificationType;
	}

	public void setNotificationType(int notificationType) {
		NotificationType = notificationType;
	}

	public String getOrganizationName() {
		return OrganizationName;
	}

	public void setOrganizationName(String organizationName) {
		OrganizationName = organizationName;
	}

	public String getMessage() {
		return Message;
	}

	public void setMessage(String message) {
		Message = message;
	}

	public String getInvoiceElectronicID() {
		return InvoiceElectronicID;
	}

	public void setInvoiceElectronicID(String invoiceElectronicID) {
		InvoiceElectronicID = invoiceElectronicID;
	}

}
