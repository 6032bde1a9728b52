/*
 * Describes one fee invoice: its identifiers, period name, total, paid and remaining amounts, a
 * signing status code and its ListFeeInvoiceDetail lines. It also carries two flags, lastItem and
 * isCollapse, which can be set independently of the invoice data. Each value is stored and
 * returned as given. In particular, RemainingTotalAmount is never computed from TotalAmount and
 * PaymentTotalAmount here.
 */
package vn.com.cyretro.qlth.entities;

import java.util.List;

public class ListFeeInfo {

	/**
	 * Unlike the other fields, this name is lower-case. Its setter therefore needs this. to tell
	 * the field apart from the parameter.
	 */
	private boolean lastItem;
	private int FeeInvoiceID;
	private String FeeInvoiceNumber;
	private String FeePeriodName;
	private String InvNo;
	private String InvoiceElectronicID;
	/**
	 * The detail list stays null until it is set, so callers must check for null before iterating.
	 */
	private List<ListFeeInvoiceDetail> ListFeeInvoiceDetail;
	private double PaymentTotalAmount;
	private double RemainingTotalAmount;
	private int SignStatus;
	private double TotalAmount;
	/**
	 * The field has the same name as its getter. This is legal in Java because fields and methods
	 * live in separate namespaces.
	 */
	private boolean isCollapse;

	public String getInvNo() {
		return InvNo;
	}

	public void setInvNo(String invNo) {
		InvNo = invNo;
	}

	public boolean isLastItem() {
		return lastItem;
	}

	public void setLastItem(boolean lastItem) {
		// The parameter shadows the field. Without this., the assignment would only overwrite the
		// parameter and the flag would stay false.
		this.lastItem = lastItem;
	}

	public int getFeeInvoiceID() {
		return FeeInvoiceID;
	}

	public void setFeeInvoiceID(int feeInvoiceID) {
		FeeInvoiceID = feeInvoiceID;
	}

	public String getFeeInvoiceNumber() {
		return FeeInvoiceNumber;
	}

	public void setFeeInvoiceNumber(String feeInvoiceNumber) {
		FeeInvoiceNumber = feeInvoiceNumber;
	}

	public String getFeePeriodName() {
		return FeePeriodName;
	}

	public void setFeePeriodName(String feePeriodName) {
		FeePeriodName = feePeriodName;
	}

	public List<ListFeeInvoiceDetail> getListFeeInvoiceDetail() {
		return ListFeeInvoiceDetail;
	}

	public void setListFeeInvoiceDetail(List<ListFeeInvoiceDetail> listFeeInvoiceDetail) {
		ListFeeInvoiceDetail = listFeeInvoiceDetail;
	}

	public double getPaymentTotalAmount() {
		return PaymentTotalAmount;
	}

	public void setPaymentTotalAmount(double paymentTotalAmount) {
		PaymentTotalAmount = paymentTotalAmount;
	}

	public double getRemainingTotalAmount() {
		return RemainingTotalAmount;
	}

	public void setRemainingTotalAmount(double remainingTotalAmount) {
		RemainingTotalAmount = remainingTotalAmount;
	}

	public double getTotalAmount() {
		return TotalAmount;
	}

	public void setTotalAmount(double totalAmount) {
		TotalAmount = totalAmount;
	}

	public boolean isCollapse() {
		return isCollapse;
	}

	public void setCollapse(boolean isCollapse) {
		// this. is required here because the parameter shares the field's name.
		this.isCollapse = isCollapse;
	}

	public String getInvoiceElectronicID() {
		return InvoiceElectronicID;
	}

	public void setInvoiceElectronicID(String invoiceElectronicID) {
		InvoiceElectronicID = invoiceElectronicID;
	}

	public int getSignStatus() {
		return SignStatus;
	}

	public void setSignStatus(int signStatus) {
		SignStatus = signStatus;
	}

}
