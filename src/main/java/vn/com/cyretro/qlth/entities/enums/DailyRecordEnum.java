/*
 * Assigns codes 0 through 4 to the daily record kinds, and getType decodes them back.
 */
package vn.com.cyretro.qlth.entities.enums;

public enum DailyRecordEnum {
    STICKY(0), AWARD(1), DISCIPLINE(2), ATTEND_PERMISSION(3), ATTEND_NOT_PERMISSION(4);
    private final int value;

    DailyRecordEnum(int value){
        this.value = value;
    }

    public int getValue(){
        return value;
    }

    public static DailyRecordEnum getType(int type){
        switch (type){
            case 0:
                return STICKY;
            case 1:
                return AWARD;
            case 2:
                return DISCIPLINE;
            case 3:
                return ATTEND_PERMISSION;
            case 4:
                return ATTEND_NOT_PERMISSION;
        }
        // Any code outside 0 to 4 falls back to AWARD rather than STICKY, so getType(9) returns
        // AWARD, whose value is 1.
        return AWARD;
    }
}
