/*
 * Converts capacity evaluation ids 3, 4 and 5 into constants and into Android string resource ids
 * for display; both lookups use the same ids.
 */
package vn.com.cyretro.qlth.entities.enums;

import vn.com.cyretro.qlth.parent.R;

public enum MISAEvaluateCapacityEnum {
    Good(3), Pass(4), Fail(5);

    private int value;

    MISAEvaluateCapacityEnum(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    public static MISAEvaluateCapacityEnum getEnumWithId(int id) {
        switch (id) {
            case 3:
                return Good;
            case 4:
                return Pass;
            // Any id other than 3 or 4, including 0 or 99, is reported as Fail.
            default:
                return Fail;
        }
    }

    public static int getStringWithId(int id) {
        switch (id) {
            case 3:
                return R.string.evaluate_capacity_good;
            case 4:
                return R.string.evaluate_capacity_pass;
            // As in getEnumWithId, every id other than 3 or 4 gets the fail label.
            default:
                return R.string.evaluate_capacity_fail;
        }
    }

}
