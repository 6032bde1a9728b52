/*
 * Codes three view display states as 0 to 2 and decodes them with getType.
 */
package vn.com.cyretro.qlth.entities.enums;

public enum ViewStatusEnum {
    GONE_ALL(0), VISIBLE_FLOW(1), VISIBLE_BG_TEXT(2);
    private final int value;

    ViewStatusEnum(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    public static ViewStatusEnum getType(int type) {
        switch (type) {
            case 0:
                return GONE_ALL;
            case 1:
                return VISIBLE_FLOW;
            case 2:
                return VISIBLE_BG_TEXT;
        }

        // Unknown codes fall back to GONE_ALL, the same as code 0.
        return ViewStatusEnum.GONE_ALL;
    }

}
