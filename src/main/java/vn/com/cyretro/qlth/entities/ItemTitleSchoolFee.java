package vn.com.cyretro.qlth.entities;

/**
 * Holds one title. The no-arg constructor leaves it null.
 */
public class ItemTitleSchoolFee {

	private String tilte;

	public ItemTitleSchoolFee() {
		super();
	}

	public ItemTitleSchoolFee(String tilte) {
		super();
		this.tilte = tilte;
	}

	/**
	 * @return the tilte
	 */
	public String getTilte() {
		return tilte;
	}

	/**
	 * @param tilte
	 *            the tilte to set
	 */
	public void setTilte(String tilte) {
		this.tilte = tilte;
	}

}
