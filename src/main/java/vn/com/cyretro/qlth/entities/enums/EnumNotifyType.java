/*
 * Lists notification categories with codes spaced by ten, from 10 for SCHOOL_FEE up to 70 for
 * SUBJECT_POINT; getType decodes a received code.
 */
package vn.com.cyretro.qlth.entities.enums;

public enum EnumNotifyType {
    SCHOOL_FEE(10), MEDICAL_INCIDENT(20), MEDICAL_EXAMINATION(30), WEIGHING(40), SCHEDULE(50), STUDENT_LEAVE(60), SUBJECT_POINT(70);
    private final int value;
    EnumNotifyType(int value){
        this.value = value;
    }
    public int getValue(){
        return value;
    }
    public static EnumNotifyType getType(int type){
        switch (type){
            case 10:
                return SCHOOL_FEE;
            case 20:
                return MEDICAL_INCIDENT;
            case 30:
                return MEDICAL_EXAMINATION;
            case 40:
                return WEIGHING;
            case 50:
                return SCHEDULE;
            case 60:
                return STUDENT_LEAVE;
            case 70:
                return SUBJECT_POINT;
        }
        // Codes that match no case exactly, such as 15 or 80, fall back to SCHOOL_FEE; there is no
        // rounding to the nearest category.
        return SCHOOL_FEE;
    }
}
