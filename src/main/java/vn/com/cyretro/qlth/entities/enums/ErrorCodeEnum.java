/*
 * Maps error codes 4, 0 and 5 to named errors; getType returns null for any other code, including
 * 1, 2 and 3.
 */
package vn.com.cyretro.qlth.entities.enums;

public enum ErrorCodeEnum {
	NotExistUser(4), NotAuthenticated(0), HasUserInMultiCompany(5);

	private final int value;

	ErrorCodeEnum(int value) {
		this.value = value;
	}

	public int getValue() {
		return value;
	}

	public static ErrorCodeEnum getType(int type) {
		switch (type) {
		case 4:
			return NotExistUser;
		case 0:
			return NotAuthenticated;
		case 5:
			return HasUserInMultiCompany;
		}

		return null;
	}

}
