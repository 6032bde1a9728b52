package vn.com.cyretro.qlth.parentv2.ui.more.practise.practisedetail.model;

import java.io.Serializable;

import vn.com.cyretro.qlth.entities.enums.DailyRecordEnum;

/**
 * Một ngày nghỉ (có phép hoặc không phép) hiển thị trong AttendancePermissionAdapter
 */
public class AttendanceRecord implements Serializable {
    private String date;
    private int type;
    private boolean allowDelete;

    public AttendanceRecord(String date, int type, boolean allowDelete) {
        this.date = date;
        this.type = type;
        this.allowDelete = allowDelete;
    }

    public String getDate() {
        return date;
    }

    public boolean isAllowDelete() {
        return allowDelete;
    }

    /**
     * Nhãn loại nghỉ hiển thị cạnh ngày
     */
    public String getLeaveText() {
        return type == DailyRecordEnum.ATTEND_NOT_PERMISSION.getValue() ? "Không phép" : "Có phép";
    }
}
