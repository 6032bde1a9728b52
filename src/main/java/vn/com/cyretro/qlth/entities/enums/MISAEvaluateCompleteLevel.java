/*
 * Converts completion-level ids into constants and into string resource ids for their labels; id 0
 * and any unrecognised id stand for no evaluation.
 */
package vn.com.cyretro.qlth.entities.enums;

import vn.com.cyretro.qlth.parent.R;

public enum MISAEvaluateCompleteLevel {
    EvaluateCompleteNull(0), EvaluateCompleteGood(3), EvaluateCompletePass(4), EvaluateCompleteFail(5);

    private int value;

    MISAEvaluateCompleteLevel(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    public static MISAEvaluateCompleteLevel getEnumWithId(int id) {
        switch (id) {
            case 3:
                return EvaluateCompleteGood;
            case 4:
                return EvaluateCompletePass;
            case 5:
                return EvaluateCompleteFail;
        }
        // Ids outside 3 to 5 give EvaluateCompleteNull, whose value is 0, so
        // getEnumWithId(7).getValue() returns 0.
        return EvaluateCompleteNull;
    }

    public static int getStringWithId(int id) {
        switch (id) {
            case 3:
                return R.string.CompleteGood;
            case 4:
                return R.string.Complete;
            case 5:
                return R.string.Uncomplete;
        }
        // The no_review label pairs with EvaluateCompleteNull, covering the same unmatched ids.
        return R.string.no_review;
    }
}
