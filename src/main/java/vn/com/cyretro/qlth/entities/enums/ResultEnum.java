/*
 * Lists result outcomes with codes 1 to 4; getType decodes a code, and getString turns each
 * constant into a localized label through the application context.
 */
package vn.com.cyretro.qlth.entities.enums;

import android.content.Context;

import vn.com.cyretro.qlth.parent.R;
import vn.com.cyretro.qlth.parent.main.QLTHApplication;

public enum ResultEnum {
    GO_TO_CLASS(1), REPETITION(2), RETEST(3), PRACTISE(4);
    private final int value;

    ResultEnum(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    public static ResultEnum getType(int type) {
        switch (type) {
            case 1:
                return GO_TO_CLASS;
            case 2:
                return REPETITION;
            case 3:
                return RETEST;
            case 4:
                return PRACTISE;
        }

        // Unknown codes, such as 0 or 5, become GO_TO_CLASS.
        return ResultEnum.GO_TO_CLASS;
    }

    /**
     * Reads the label through QLTHApplication.getContext(), so that context must be available
     * before this is called; the switch runs on this constant's own code, and a code without a
     * case gets the GO_TO_CLASS label, matching getType's default.
     */
    public String getString(){
        Context context = QLTHApplication.getContext();
        switch (value){
            case 1:
                return context.getString(R.string.label_go_to_class);
            case 2:
                return context.getString(R.string.label_repetition);
            case 3:
                return context.getString(R.string.label_retest);
            case 4:
                return context.getString(R.string.label_practise);
        }
        return context.getString(R.string.label_go_to_class);
    }
}
