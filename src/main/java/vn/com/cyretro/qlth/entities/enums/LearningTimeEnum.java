/*
 * Codes the part of the day a class runs: 0 for all day, 1 for morning and 2 for afternoon.
 */
package vn.com.cyretro.qlth.entities.enums;

public enum LearningTimeEnum {
    ALL_DAY(0), MORNING(1), AFTERNOON(2);
    private final int value;

    LearningTimeEnum(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    public static LearningTimeEnum getType(int type) {
        switch (type) {
            case 0:
                return ALL_DAY;
            case 1:
                return MORNING;
            case 2:
                return AFTERNOON;
        }

        // Unknown codes are treated as ALL_DAY, the same as code 0.
        return LearningTimeEnum.ALL_DAY;
    }

}
