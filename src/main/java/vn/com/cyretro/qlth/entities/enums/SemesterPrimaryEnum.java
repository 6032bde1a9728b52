/*
 * Codes semester periods for primary grades; no constant uses code 2.
 */
package vn.com.cyretro.qlth.entities.enums;

public enum SemesterPrimaryEnum {
    ALL_YEAR(0), SEMESTER_FIRST(1), SEMESTER_BETWEEN_FIRST(3), SEMESTER_BETWEEN_SECOND(4);
    private final int value;

    SemesterPrimaryEnum(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    public static SemesterPrimaryEnum getType(int type) {
        switch (type) {
            case 0:
                return ALL_YEAR;
            case 1:
                return SEMESTER_FIRST;
            case 3:
                return SEMESTER_BETWEEN_FIRST;
            case 4:
                return SEMESTER_BETWEEN_SECOND;
        }
        // Unknown codes, including 2, map to SEMESTER_FIRST rather than ALL_YEAR, so
        // getType(2).getValue() returns 1.
        return SemesterPrimaryEnum.SEMESTER_FIRST;
    }
}
