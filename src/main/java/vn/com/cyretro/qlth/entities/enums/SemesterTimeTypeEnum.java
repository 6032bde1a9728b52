/*
 * Codes which part of the school year a period covers: 1 and 2 for the two semesters and 0 for the
 * whole year.
 */
package vn.com.cyretro.qlth.entities.enums;

public enum SemesterTimeTypeEnum {
    SEMESTER_FIRST(1), SEMESTER_SECOND(2), ALL_YEAR(0);
    private final int value;

    SemesterTimeTypeEnum(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    public static SemesterTimeTypeEnum getType(int type) {
        switch (type) {
            case 0:
                return ALL_YEAR;
            case 1:
                return SEMESTER_FIRST;
            case 2:
                return SEMESTER_SECOND;
        }
        // Any other code, such as 3 or -1, defaults to SEMESTER_FIRST.
        return SemesterTimeTypeEnum.SEMESTER_FIRST;
    }
}
