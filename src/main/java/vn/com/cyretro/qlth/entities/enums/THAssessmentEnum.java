/*
 * Maps assessment quality ids 8 through 14 to constants and to Android string resource ids used as
 * labels; both lookups share the same ids.
 */
package vn.com.cyretro.qlth.entities.enums;

import vn.com.cyretro.qlth.parent.R;

public enum THAssessmentEnum {
    SelfService(8), Cooperate(9), SelfStudy(10), StudyHard(11), Cocksure(12), Honest(13), Unite(14);

    private int value;

    THAssessmentEnum(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    /**
     * Has no case for 14; Unite is reached through the fallback, which also catches every id
     * outside 8 to 13.
     */
    public static THAssessmentEnum getEnumWithId(int id) {
        switch (id) {
            case 8:
                return SelfService;
            case 9:
                return Cooperate;
            case 10:
                return SelfStudy;
            case 11:
                return StudyHard;
            case 12:
                return Cocksure;
            case 13:
                return Honest;
        }
        return Unite;
    }

    /**
     * Mirrors getEnumWithId: ids 8 to 13 each have their own label, and 14 plus every unknown id
     * get the unite label, so getStringWithId(3) returns the unite resource.
     */
    public static int getStringWithId(int id) {
        switch (id) {
            case 8:
                return R.string.assessment_type_self_service;
            case 9:
                return R.string.assessment_type_self_cooperate;
            case 10:
                return R.string.assessment_type_self_study;
            case 11:
                return R.string.assessment_type_self_study_hard;
            case 12:
                return R.string.assessment_type_self_cocksure;
            case 13:
                return R.string.assessment_type_self_honest;
        }
        return R.string.assessment_type_self_unite;
    }

}
