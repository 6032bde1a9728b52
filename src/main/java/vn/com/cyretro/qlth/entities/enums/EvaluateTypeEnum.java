/*
 * Holds the two subject evaluation kinds, with SUBJECT_REVIEW coded 1 and SUBJECT_NORMAL coded 0.
 */
package vn.com.cyretro.qlth.entities.enums;

public enum EvaluateTypeEnum {
    SUBJECT_REVIEW(1), SUBJECT_NORMAL(0);
    private final int value;

    EvaluateTypeEnum(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    /**
     * Matches 1 to SUBJECT_REVIEW and 2 to SUBJECT_NORMAL; every other code, including 0, which is
     * SUBJECT_NORMAL's own value, also ends at SUBJECT_NORMAL.
     */
    public static EvaluateTypeEnum getType(int type) {
        switch (type) {
            case 1:
                return SUBJECT_REVIEW;
            case 2:
                return SUBJECT_NORMAL;
        }
        return EvaluateTypeEnum.SUBJECT_NORMAL;
    }
}
