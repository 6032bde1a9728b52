/*
 * Pairs two page positions with codes 0 and 1; getType reverses getValue and sends any other code,
 * for example -1 or 2, to CURRENT_FIRST.
 */
package vn.com.cyretro.qlth.entities.enums;

public enum  CurrentPage {
    CURRENT_FIRST(0), CURRENT_SECOND(1);

    private final int value;

    CurrentPage(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    public static CurrentPage getType(int type) {
        switch (type) {
            case 0:
                return CURRENT_FIRST;
            case 1:
                return CURRENT_SECOND;
        }

        return CurrentPage.CURRENT_FIRST;
    }
}
