/*
 * Holds six notification fields where everything except the IsRead flag is a String, including
 * NotifyID and time, so the id and time are stored and returned as text with no parsing or
 * formatting. Accessors read and write fields directly; unset strings are null and IsRead defaults
 * to false, read through isRead.
 */
package vn.com.cyretro.qlth.entities.notification;

public class NotificationBinder {
    private String NotifyID;
    private String Content;
    private String ExtraData;
    private String UserID;
    private String time;
    private boolean IsRead;

    public String getNotifyID() {
        return NotifyID;
    }

    public void setNotifyID(String notifyID) {
        NotifyID = notifyID;
    }

    public String getUserID() {
        return UserID;
    }

    public void setUserID(String userID) {
        UserID = userID;
    }

    public String getContent() {
        return Content;
    }

    public void setContent(String content) {
        Content = content;
    }

    public String getExtraData() {
        return ExtraData;
    }

    public void setExtraData(String extraData) {
        ExtraData = extraData;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public boolean isRead() {
        return IsRead;
    }

    public void setRead(boolean read) {
        IsRead = read;
    }
}
