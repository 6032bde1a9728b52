/*
 * Describes one line of a fee invoice: a category name, amount, unit, number of units, repayment
 * count and the paid and remaining amounts. Values are stored exactly as given. Its FeeInvoiceID
 * has the same name and type as the one on ListFeeInfo.
 */
package vn.com.cyretro.qlth.entities;

public class ListFeeInvoiceDetail {

	/**
	 * Amount and NumberOfRepay are doubles, while FeeUnit, NumberOfUnit, PaymentAmount and
	 * RemainingAmount are ints. Mixing them in arithmetic needs explicit casts.
	 */
	private double Amount;
	private String FeeCategoryName;
	private int FeeInvoiceID;
	private int FeeUnit;
	private double NumberOfRepay;
	 private int NumberOfUnit;
	 /**
	  * PaymentAmount and RemainingAmount hold whole numbers only. Assigning one from a double
	  * needs a cast, and the cast drops the fraction, so 12.9 becomes 12.
	  */
	 private int PaymentAmount;
	 private int RemainingAmount;
	 
	 public int getPaymentAmount() {
		return PaymentAmount;
	}

	public void setPaymentAmount(int paymentAmount) {
		PaymentAmount = paymentAmount;
	}

	public int getRemainingAmount() {
		return RemainingAmount;
	}

	public void setRemainingAmount(int remainingAmount) {
		RemainingAmount = remainingAmount;
	}

	public int getFeeUnit() {
		return FeeUnit;
	}

	public void setFeeUnit(int feeUnit) {
		FeeUnit = feeUnit;
	}

	public double getAmount() {
		return Amount;
	}

	public void setAmount(double amount) {
		Amount = amount;
	}

	public String getFeeCategoryName() {
		return FeeCategoryName;
	}

	public void setFeeCategoryName(String feeCategoryName) {
		FeeCategoryName = feeCategoryName;
	}

	public int getFeeInvoiceID() {
		return FeeInvoiceID;
	}

	public void setFeeInvoiceID(int feeInvoiceID) {
		FeeInvoiceID = feeInvoiceID;
	}

	public double getNumberOfRepay() {
		return NumberOfRepay;
	}

	public void setNumberOfRepay(double numberOfRepay) {
		NumberOfRepay = numberOfRepay;
	}

	public int getNumberOfUnit() {
		return NumberOfUnit;
	}

	public void setNumberOfUnit(int numberOfUnit) {
		NumberOfUnit = numberOfUnit;
	}
	
}
