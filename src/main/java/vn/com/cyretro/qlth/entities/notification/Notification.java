/*
 * Holds one notification record of fourteen fields: numeric ids and codes, sender, recipient and
 * school strings, content and body text, a creation Date, extra data kept as a raw string, and two
 * read flags. Getters and setters pass values straight through with no checks or copying, so the
 * Date returned is the same object that was stored.
 */
package vn.com.cyretro.qlth.entities.notification;

import java.util.Date;

/**
 * model notification
 */

public class Notification {
    private int ActionType;
    private int BodyID;
    private String Content;
    private Date CreatedDate;
    private String ExtraData;
    /**
     * HadRead and IsRead are separate flags; isRead and setRead touch only IsRead, while isHadRead
     * and setHadRead touch only HadRead, so updating one leaves the other unchanged.
     */
    private boolean HadRead;
    private boolean IsRead;
    /**
     * NotifyID and NotificationID are two independent int fields, as are BodyID and Body for the
     * body; setting one of a pair never changes the other.
     */
    private int NotifyID;
    private String SchoolID;
    private int SendGroup;
    private String SendUserID;
    private String UserID;
    private int NotificationID;
    private String Body;

    public int getNotifyID() {
        return NotifyID;
    }

    public void setNotifyID(int notifyID) {
        NotifyID = notifyID;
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

    /**
     * Named isRead rather than isIsRead, so bean-style introspection derives a property called
     * read from this accessor and setRead.
     */
    public boolean isRead() {
        return IsRead;
    }

    public void setRead(boolean read) {
        IsRead = read;
    }

    /**
     * Fills only NotificationID and Body; NotifyID stays 0, Content and every other reference stay
     * null, and both read flags stay false.
     */
    public Notification(int notificationId, String body) {
        this.NotificationID = notificationId;
        this.Body = body;
    }

    /**
     * Leaves every field at its Java default: 0 for ints, false for the flags, null for strings
     * and the Date.
     */
    public Notification() {
    }

    public String getSchoolID() {
        return SchoolID;
    }

    public void setSchoolID(String schoolID) {
        SchoolID = schoolID;
    }


    public Date getCreatedDate() {
        return CreatedDate;
    }

    public void setCreatedDate(Date createdDate) {
        CreatedDate = createdDate;
    }

    public int getNotificationID() {
        return NotificationID;
    }

    public void setNotificationID(int notificationID) {
        NotificationID = notificationID;
    }

    public int getBodyID() {
        return BodyID;
    }

    public void setBodyID(int bodyID) {
        BodyID = bodyID;
    }

    public int getActionType() {
        return ActionType;
    }

    public void setActionType(int actionType) {
        ActionType = actionType;
    }

    public String getSendUserID() {
        return SendUserID;
    }

    public void setSendUserID(String sendUserID) {
        SendUserID = sendUserID;
    }

    public int getSendGroup() {
        return SendGroup;
    }

    public void setSendGroup(int sendGroup) {
        SendGroup = sendGroup;
    }

    public String getBody() {
        return Body;
    }

    public void setBody(String body) {
        Body = body;
    }

    public String getUserID() {
        return UserID;
    }

    public void setUserID(String userID) {
        UserID = userID;
    }

    public boolean isHadRead() {
        return HadRead;
    }

    public void setHadRead(boolean hadRead) {
        HadRead = hadRead;
    }

}
