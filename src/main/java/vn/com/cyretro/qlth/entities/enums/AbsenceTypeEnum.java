/*
 * Maps the integer codes 1 and 2 to the two absence kinds and back; getType turns any other code,
 * such as 0 or 7, into OF_ABSENCE.
 */
package vn.com.cyretro.qlth.entities.enums;

public enum AbsenceTypeEnum {
    OF_ABSENCE(1), OF_LATE(2);

    private final int value;

    AbsenceTypeEnum(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    public static AbsenceTypeEnum getType(int type) {
        switch (type) {
            case 1:
                return OF_ABSENCE;
            case 2:
                return OF_LATE;
        }

        return AbsenceTypeEnum.OF_ABSENCE;
    }
}
