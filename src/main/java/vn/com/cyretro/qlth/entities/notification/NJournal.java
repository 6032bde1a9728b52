/*
 * Holds six fields for one entry: an int JournalID, content and teacher name strings, a boolean
 * Gender, and JournalComments and JournalLikes kept as strings rather than numbers. Gender is read
 * through isGender and defaults to false, JournalID defaults to 0, and unset strings read back
 * null; no accessor validates or converts its value.
 */
package vn.com.cyretro.qlth.entities.notification;

// journal
public class NJournal {
    private String JournalComments;
    private String JournalLikes;
    private boolean Gender;
    private int JournalID;
    private String JournalContent;
    private String TeacherName;

    public String getJournalComments() {
        return JournalComments;
    }

    public void setJournalComments(String journalComments) {
        JournalComments = journalComments;
    }

    public String getJournalLikes() {
        return JournalLikes;
    }

    public void setJournalLikes(String journalLikes) {
        JournalLikes = journalLikes;
    }

    public boolean isGender() {
        return Gender;
    }

    public void setGender(boolean gender) {
        Gender = gender;
    }

    public int getJournalID() {
        return JournalID;
    }

    public void setJournalID(int journalID) {
        JournalID = journalID;
    }

    public String getJournalContent() {
        return JournalContent;
    }

    public void setJournalContent(String journalContent) {
        JournalContent = journalContent;
    }

    public String getTeacherName() {
        return TeacherName;
    }

    public void setTeacherName(String teacherName) {
        TeacherName = teacherName;
    }
}
