/*
 * Flags whether semester detail is shown, with 0 meaning no and 1 meaning yes; getType treats any
 * other code as NO_SEE_DETAIL.
 */
package vn.com.cyretro.qlth.entities.enums;

public enum SemesterTypeEnum {
    NO_SEE_DETAIL(0), SEE_DETAIL(1);
    private final int value;

    SemesterTypeEnum(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    public static SemesterTypeEnum getType(int type) {
        switch (type) {
            case 0:
                return NO_SEE_DETAIL;
            case 1:
                return SEE_DETAIL;
        }

        return SemesterTypeEnum.NO_SEE_DETAIL;
    }
}
