package vn.com.cyretro.qlth.entities;

/**
 * Extends Contact with a title string and an int group type.
 */
public class ContactTitle extends Contact{

	private String mTile;
	private int typeGroup; 
	/**
	 * @return the mTile
	 */
	public String getmTile() {
		return mTile;
	}
	/**
	 * @param mTile the mTile to set
	 */
	public void setmTile(String mTile) {
		this.mTile = mTile;
	}
	/**
	 * @return the typeGroup
	 */
	public int getTypeGroup() {
		return typeGroup;
	}
	/**
	 * @param typeGroup the typeGroup to set
	 */
	public void setTypeGroup(int typeGroup) {
		this.typeGroup = typeGroup;
	}

	
	
}
