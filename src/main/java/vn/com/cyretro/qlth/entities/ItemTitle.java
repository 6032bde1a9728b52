package vn.com.cyretro.qlth.entities;

public class ItemTitle {

	private String tilte;

	private int type;

	private String more;

	/**
	 * @return the more
	 */
	public String getMore() {
		return more;
	}

	/**
	 * @param more
	 *            the more to set
	 */
	public void setMore(String more) {
		this.more = more;
	}

	public ItemTitle() {
		super();
	}

	/**
	 * The argument order is tilte, more, type. That differs from the field order, so call sites
	 * must follow the parameters.
	 */
	public ItemTitle(String tilte, String more, int type) {
		super();
		this.tilte = tilte;
		this.type = type;
		this.more = more;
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

	/**
	 * @return the type
	 */
	public int getType() {
		return type;
	}

	/**
	 * @param type
	 *            the type to set
	 */
	public void setType(int type) {
		this.type = type;
	}

}
