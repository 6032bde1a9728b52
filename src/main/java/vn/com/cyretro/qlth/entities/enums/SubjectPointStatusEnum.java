/*
 * Marks whether a semester has a subject point yet: 0 for none and 1 for present.
 */
package vn.com.cyretro.qlth.entities.enums;

public enum SubjectPointStatusEnum {
    SEMESTER_NO_POINT(0), SEMESTER_HAS_POINT(1);
    private final int value;

    SubjectPointStatusEnum(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    public static SubjectPointStatusEnum getType(int type) {
        switch (type) {
            case 0:
                return SEMESTER_NO_POINT;
            case 1:
                return SEMESTER_HAS_POINT;
        }

        // Unknown codes are read as SEMESTER_NO_POINT, the same as code 0.
        return SubjectPointStatusEnum.SEMESTER_NO_POINT;
    }

}
