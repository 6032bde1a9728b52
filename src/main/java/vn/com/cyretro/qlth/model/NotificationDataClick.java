/*
 * Serializable carrier for the subject and semester taken from a subject-point push and put into
 * the notification intent's Bundle; fields absent from the push keep the int default 0.
 */
package vn.com.cyretro.qlth.model;

import java.io.Serializable;

/**
 * Xử lý notify click push
 */
public class NotificationDataClick implements Serializable {

    private int notifiId;
    private int semester;
    private int subjectId;

    public int getSubjectId() {
        return subjectId;
    }

    public void setSubjectId(int subjectId) {
        this.subjectId = subjectId;
    }

    public int getNotifiId() {
        return notifiId;
    }

    public void setNotifiId(int notifiId) {
        this.notifiId = notifiId;
    }

    public int getSemester() {
        return semester;
    }

    public void setSemester(int semester) {
        this.semester = semester;
    }
}
