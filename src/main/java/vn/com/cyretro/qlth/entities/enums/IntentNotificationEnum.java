/*
 * Decodes notification intent codes 1 to 3 into constants; any other code gives null, so the
 * result must be checked for null before use.
 */
package vn.com.cyretro.qlth.entities.enums;

public enum IntentNotificationEnum {
	MEDICAL_INCIDENT(1), MEDICAL_HEALTH(2), PRACTIES(3);

	private final int value;

	IntentNotificationEnum(int value) {
		this.value = value;
	}

	public int getValue() {
		return value;
	}

	public static IntentNotificationEnum getType(int type) {
		switch (type) {
		case 1:
			return MEDICAL_INCIDENT;
		case 2:
			return MEDICAL_HEALTH;
		case 3:
			return PRACTIES;
		}
		return null;
	}
}
