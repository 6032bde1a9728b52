/*
 * Holds the excused and unexcused absence counts and the dated records behind them. The presenter
 * sets the counts from server totals and the lists from fillRecordings.
 * AttendancePermissionAdapter reads both and, after a confirmed delete, lowers permissionCount by
 * one and removes the record from the same list object, so counts and lists are shared, mutable
 * state.
 */
package vn.com.cyretro.qlth.parentv2.ui.more.practise.practisedetail.model;

import java.io.Serializable;
import java.util.List;

public class AttendanceSummary implements Serializable {
    private List<AttendanceRecord> permissionRecords;
    private List<AttendanceRecord> notPermissionRecords;
    private int permissionCount;
    private int notPermissionCount;

    public List<AttendanceRecord> getPermissionRecords() {
        return permissionRecords;
    }

    public void setPermissionRecords(List<AttendanceRecord> permissionRecords) {
        this.permissionRecords = permissionRecords;
    }

    public List<AttendanceRecord> getNotPermissionRecords() {
        return notPermissionRecords;
    }

    public void setNotPermissionRecords(List<AttendanceRecord> notPermissionRecords) {
        this.notPermissionRecords = notPermissionRecords;
    }


    public int getPermissionCount() {
        return permissionCount;
    }

    public void setPermissionCount(int permissionCount) {
        this.permissionCount = permissionCount;
    }

    public int getNotPermissionCount() {
        return notPermissionCount;
    }

    public void setNotPermissionCount(int notPermissionCount) {
        this.notPermissionCount = notPermissionCount;
    }
}
