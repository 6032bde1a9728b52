/*
 * Translates integer attendance result codes 0 to 3 into constants, and back again through
 * getValue.
 */
package vn.com.cyretro.qlth.entities.enums;

public enum AttendenceEnum {
    AttendenceSuccess(0), AttendenceError(1), HolidayError(2), AllDayError(3);

    private final int value;

    AttendenceEnum(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    public static AttendenceEnum getType(int type) {
        switch (type) {
            case 0:
                return AttendenceSuccess;
            case 1:
                return AttendenceError;
            case 2:
                return HolidayError;
            case 3:
                return AllDayError;
        }

        // Codes outside 0 to 3 yield null rather than a default, so callers must check the result
        // before calling getValue on it.
        return null;
    }

}
