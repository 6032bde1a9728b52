package vn.com.cyretro.qlth.entities;

/**
 * A named amount. money is a double, so adding many amounts can carry floating-point rounding.
 */
public class ItemDataSchoolFee {

	private String name;

	private double money;

	private boolean isLastItem;

	

	/**
	 * @return the isLastItem
	 */
	public boolean isLastItem() {
		return isLastItem;
	}

	/**
	 * @param isLastItem the isLastItem to set
	 */
	public void setLastItem(boolean isLastItem) {
		this.isLastItem = isLastItem;
	}

	/**
	 * Leaves name null, money 0.0 and isLastItem false.
	 */
	public ItemDataSchoolFee() {
		super();
	}

	/**
	 * @param name
	 * @param money
	 */
	public ItemDataSchoolFee(String name, double money) {
		// isLastItem stays false here.
		super();
		this.name = name;
		this.money = money;
	}
	
	

	/**
	 * @param name
	 * @param money
	 * @param isLastItem
	 */
	public ItemDataSchoolFee(String name, double money, boolean isLastItem) {
		super();
		this.name = name;
		this.money = money;
		this.isLastItem = isLastItem;
	}

	/**
	 * @return the name
	 */
	public String getName() {
		return name;
	}

	/**
	 * @param name
	 *            the name to set
	 */
	public void setName(String name) {
		this.name = name;
	}

	/**
	 * @return the money
	 */
	public double getMoney() {
		return money;
	}

	/**
	 * @param money
	 *            the money to set
	 */
	public void setMoney(double money) {
		this.money = money;
	}

}
