/*
 * Lists two student award levels with ids 1 and 2; getType decodes an id, and getString gives each
 * level a localized label from the application context.
 */
package vn.com.cyretro.qlth.entities.enums;

import android.content.Context;

import vn.com.cyretro.qlth.parent.R;
import vn.com.cyretro.qlth.parent.main.QLTHApplication;

public enum StudentAwardIDEnum {
    STUDENT_GOOD(1), STUDENT_ADVANCED(2);

    private final int value;

    StudentAwardIDEnum(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    public static StudentAwardIDEnum getType(int type) {
        switch (type) {
            case 1:
                return STUDENT_GOOD;
            case 2:
                return STUDENT_ADVANCED;
        }
        // Unknown ids, such as 0 or 3, default to STUDENT_ADVANCED, the second constant, not the
        // first.
        return StudentAwardIDEnum.STUDENT_ADVANCED;
    }

    /**
     * Needs the context from QLTHApplication to be available; the fallback label is the advanced
     * one, matching getType's default.
     */
    public String getString() {
        Context context = QLTHApplication.getContext();
        switch (value) {
            case 1:
                return context.getString(R.string.label_student_study_good);
            case 2:
                return context.getString(R.string.label_student_study_advanced);
        }
        return context.getString(R.string.label_student_study_advanced);
    }
}
