/*
 * Holds five fields for one record: class name, student id, student name and problem text as
 * strings, plus an IncidentDate. The date accessors store and return the same mutable
 * java.util.Date reference, so a caller that changes the returned object also changes the value
 * held here.
 */
package vn.com.cyretro.qlth.entities.notification;

import java.util.Date;

// health incident
public class NHealthIncident {
    private String ClassName;
    private String HealthProblem;
    private Date IncidentDate;
    private String StudentID;
    private String StudentName;

    public String getStudentID() {
        return StudentID;
    }

    public void setStudentID(String studentID) {
        StudentID = studentID;
    }

    public Date getIncidentDate() {
        return IncidentDate;
    }

    public void setIncidentDate(Date incidentDate) {
        IncidentDate = incidentDate;
    }

    public String getStudentName() {
        return StudentName;
    }

    public void setStudentName(String studentName) {
        StudentName = studentName;
    }

    public String getClassName() {
        return ClassName;
    }

    public void setClassName(String className) {
        ClassName = className;
    }

    public String getHealthProblem() {
        return HealthProblem;
    }

    public void setHealthProblem(String healthProblem) {
        HealthProblem = healthProblem;
    }
}
