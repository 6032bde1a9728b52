/*
 * Gathers the fields of one outgoing chat message: conversation ID and type, creation date,
 * description text, and the sender's user ID, name and type. It also holds a group flag, a list of
 * notification entries, and recipient and student IDs packed into single Strings. Every accessor
 * stores or returns its value directly, and the Date and notification list are kept by reference.
 */
package vn.com.cyretro.qlth.entities;

import java.util.Date;
import java.util.List;

public class SendChat {
    private int ConversationID;
    /**
     * ConversionType and ConversationID are separate ints, and both read 0 when never set.
     */
    private int ConversionType;
    private Date CreatedDate;
    private String Description;
    /**
     * The boolean field is named IsSendToGroup, so its accessors are isIsSendToGroup and
     * setIsSendToGroup, with the prefix repeated.
     */
    private boolean IsSendToGroup;
    /**
     * Null until setNotifications is called. getNotifications returns the same list object, so
     * adding to it changes this message.
     */
    private List<MConversationNotification> Notifications;
    /**
     * ReceivedUserIDList and StudentIDList each pack several IDs into one String. The separator is
     * not fixed by this class, so the code that builds the text and the code that splits it must
     * agree on it.
     */
    private String ReceivedUserIDList;
    private String StudentIDList;
    private String UserID;
    private String UserName;
    private int UserType;

    public boolean isIsSendToGroup() {
        return IsSendToGroup;
    }

    public void setIsSendToGroup(boolean sendToGroup) {
        IsSendToGroup = sendToGroup;
    }

    public Date getCreatedDate() {
        return CreatedDate;
    }

    public void setCreatedDate(Date createdDate) {
        CreatedDate = createdDate;
    }

    public List<MConversationNotification> getNotifications() {
        return Notifications;
    }

    public int getConversationID() {
        return ConversationID;
    }

    public void setConversationID(int conversationID) {
        ConversationID = conversationID;
    }

    public void setNotifications(List<MConversationNotification> notifications) {
        Notifications = notifications;
    }

    public int getConversionType() {
        return ConversionType;
    }

    public void setConversionType(int conversionType) {
        ConversionType = conversionType;
    }

    public String getDescription() {
        return Description;
    }

    public void setDescription(String description) {
        Description = description;
    }

    public String getReceivedUserIDList() {
        return ReceivedUserIDList;
    }

    public void setReceivedUserIDList(String receivedUserIDList) {
        ReceivedUserIDList = receivedUserIDList;
    }

    public String getStudentIDList() {
        return StudentIDList;
    }

    public void setStudentIDList(String studentIDList) {
        StudentIDList = studentIDList;
    }

    public String getUserID() {
        return UserID;
    }

    public void setUserID(String userID) {
        UserID = userID;
    }

    public String getUserName() {
        return UserName;
    }

    public void setUserName(String userName) {
        UserName = userName;
    }

    public int getUserType() {
        return UserType;
    }

    public void setUserType(int userType) {
        UserType = userType;
    }
}
