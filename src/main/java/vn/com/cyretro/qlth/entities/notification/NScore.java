/*
 * Holds a double Score with an int ScoreType and student and subject name strings; Score keeps
 * fractions, so a value such as 8.5 round-trips unchanged, and no accessor checks ranges or nulls.
 */
package vn.com.cyretro.qlth.entities.notification;

public class NScore {
    private double Score;
    private int ScoreType;
    private String StudentName;
    private String SubjectName;

    public int getScoreType() {
        return ScoreType;
    }

    public void setScoreType(int scoreType) {
        ScoreType = scoreType;
    }

    public String getStudentName() {
        return StudentName;
    }

    public void setStudentName(String studentName) {
        StudentName = studentName;
    }

    public double getScore() {
        return Score;
    }

    public void setScore(double score) {
        Score = score;
    }

    public String getSubjectName() {
        return SubjectName;
    }

    public void setSubjectName(String subjectName) {
        SubjectName = subjectName;
    }
}
