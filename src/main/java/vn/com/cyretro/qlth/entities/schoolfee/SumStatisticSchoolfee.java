package vn.com.cyretro.qlth.entities.schoolfee;

/**
 * Dòng tổng tiền của thống kê học phí
 */
public class SumStatisticSchoolfee {
	private String title;
	private double money;

	public SumStatisticSchoolfee(String title, double money) {
		this.title = title;
		this.money = money;
	}

	public String getTitle() {
		return title;
	}

	public double getMoney() {
		return money;
	}
}
