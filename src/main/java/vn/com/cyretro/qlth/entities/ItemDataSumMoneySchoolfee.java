package vn.com.cyretro.qlth.entities;

/**
 * Dòng tổng số tiền học phí còn phải nộp
 */
public class ItemDataSumMoneySchoolfee {
	private double sumMoney;

	public ItemDataSumMoneySchoolfee(double sumMoney) {
		this.sumMoney = sumMoney;
	}

	public double getSumMoney() {
		return sumMoney;
	}
}
