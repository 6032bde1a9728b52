/*
 * Data holder for one health incident: date, problem, handling and severity, plus a lastItem flag
 * that nothing here derives from the other fields, so whoever builds a list must set it.
 */
package vn.com.cyretro.qlth.model;

import java.util.Date;

public class HealthIncident {
    private Date IncidentDate;
    private String HealthProblem;
    private String Handling;
    private int Severity;
    private boolean lastItem;

    public boolean isLastItem() {
        return lastItem;
    }

    public void setLastItem(boolean lastItem) {
        this.lastItem = lastItem;
    }

    public int getSeverity() {
        return Severity;
    }

    public void setSeverity(int severity) {
        this.Severity = severity;
    }

    public String getHandling() {
        return Handling;
    }

    public void setHandling(String handling) {
        this.Handling = handling;
    }

    public String getHealthProblem() {
        return HealthProblem;
    }

    public void setHealthProblem(String healthProblem) {
        this.HealthProblem = healthProblem;
    }

    public Date getIncidentDate() {
        return IncidentDate;
    }

    /**
     * Stores the caller's Date reference itself, so later changes to that Date object show through
     * this incident.
     */
    public void setIncidentDate(Date incidentDate) {
        this.IncidentDate = incidentDate;
    }
}
