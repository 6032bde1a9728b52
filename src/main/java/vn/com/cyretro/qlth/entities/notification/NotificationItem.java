/*
 * Holds six notification fields: NotifyID, UserID, Content and ExtraData as strings, a CreatedDate
 * as java.util.Date, and an IsRead flag. It matches NotificationBinder except that the time is
 * kept as a Date rather than text, and here NotifyID is a String while Notification stores it as
 * an int. Accessors assign and return fields directly, so the Date returned is the object that was
 * stored.
 */
package vn.com.cyretro.qlth.entities.notification;

import java.util.Date;

// model notification
public class NotificationItem {
    private String NotifyID;
    private String UserID;
    private String Content;
    private String ExtraData;
    private Date CreatedDate;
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

    public Date getCreatedDate() {
        return CreatedDate;
    }

    public void setCreatedDate(Date createdDate) {
        CreatedDate = createdDate;
    }

    public boolean isRead() {
        return IsRead;
    }

    public void setRead(boolean read) {
        IsRead = read;
    }
}
