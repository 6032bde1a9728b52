/*
 * Carries one score record as a flat set of properties: identifiers for the class, student,
 * subject, score type and linked records, audit fields, display names, and numeric score values.
 * Most fields, dates included, are plain Strings, so no parsing or format checks happen here and
 * callers must convert them. Five counters, Status among them, plus a decimal flag are primitives
 * and start at 0 or false. Every accessor stores or returns its value directly.
 */
package vn.com.cyretro.qlth.entities;

public class ScoreStudy {
    private String ClassID;
    private String Comment;
    private String CreatedBy;
    /**
     * CreatedDate, ModifiedDate, DateOfScore and LeaveClassDate are Strings, not Date objects, so
     * their format depends wholly on whoever sets them.
     */
    private String CreatedDate;
    private String DateOfScore;
    /**
     * IsInsertItem is a String rather than a boolean, so it may be null, empty or any text, and
     * code reading it has to compare the text itself.
     */
    private String IsInsertItem;
    private String LastAction;
    private String MISAEntityState;
    private String ModifiedBy;
    private String ModifiedDate;
    private String NewID;
    private String OldSchoolYear;
    private String OrganizationID;
    /**
     * All identifier fields are Strings, so null and empty values are both possible and are stored
     * without checks.
     */
    private String ScoreID;
    private String ScoreIndex;
    private String ScoreInputListID;
    private String ScoreTypeID;
    private String Semester;
    private String StringEmpty;
    private String StudentID;
    private String SubjectID;
    private String UpdateAutoID;
    private String LeaveClassDate;
    private String EmployeeID;
    private String EmployeeName;
    private String ScoreBookDetailID;
    private String ClassStudentStatus;
    private String FullName;
    private String ClassName;
    private String StudentCode;
    /**
     * SchoolYear and OldSchoolYear are Strings, unlike the int year in SchoolYearWrapper, so
     * moving a value between the two needs parsing or formatting by the caller.
     */
    private String SchoolYear;
    private String ScoreItemIDReadOnly;
    private String ScoreStatisticLevelID;
    private String EvaluateMethod;
    /**
     * The int fields cannot hold null, so an unset score reads as 0 and cannot be told apart from
     * a real score of 0.
     */
    private int CommentScore;
    /**
     * Score is an int; a value with a fraction must be converted before setScore, and the
     * IsDecimal flag does not change how it is stored.
     */
    private int Score;
    /**
     * Stored as given; nothing here recomputes it from Score, so it matches the individual scores
     * only if the caller keeps it in step.
     */
    private int TotalScoreByType;
    /**
     * Status is an int here, not a boolean as in the result classes, so it can carry more than two
     * states.
     */
    private int Status;
    private int ScoreDupplicate;
    /**
     * Exposed through isDecimal and setDecimal, so the accessor names drop the Is prefix that the
     * field name carries.
     */
    private boolean IsDecimal;



    public int getStatus() {
        return Status;
    }

    public void setStatus(int status) {
        Status = status;
    }

    public String getEvaluateMethod() {
        return EvaluateMethod;
    }

    public void setEvaluateMethod(String evaluateMethod) {
        EvaluateMethod = evaluateMethod;
    }

    public String getScoreStatisticLevelID() {
        return ScoreStatisticLevelID;
    }

    public void setScoreStatisticLevelID(String scoreStatisticLevelID) {
        ScoreStatisticLevelID = scoreStatisticLevelID;
    }

    public int getCommentScore() {
        return CommentScore;
    }

    public void setCommentScore(int commentScore) {
        CommentScore = commentScore;
    }

    public String getStudentCode() {
        return StudentCode;
    }

    public void setStudentCode(String studentCode) {
        StudentCode = studentCode;
    }

    public String getClassName() {
        return ClassName;
    }

    public void setClassName(String className) {
        ClassName = className;
    }

    public int getScoreDupplicate() {
        return ScoreDupplicate;
    }

    public void setScoreDupplicate(int scoreDupplicate) {
        ScoreDupplicate = scoreDupplicate;
    }

    public String getScoreItemIDReadOnly() {
        return ScoreItemIDReadOnly;
    }

    public void setScoreItemIDReadOnly(String scoreItemIDReadOnly) {
        ScoreItemIDReadOnly = scoreItemIDReadOnly;
    }

    public String getClassStudentStatus() {
        return ClassStudentStatus;
    }

    public void setClassStudentStatus(String classStudentStatus) {
        ClassStudentStatus = classStudentStatus;
    }

    public String getLeaveClassDate() {
        return LeaveClassDate;
    }

    public void setLeaveClassDate(String leaveClassDate) {
        LeaveClassDate = leaveClassDate;
    }

    public String getEmployeeID() {
        return EmployeeID;
    }

    public void setEmployeeID(String employeeID) {
        EmployeeID = employeeID;
    }

    public String getEmployeeName() {
        return EmployeeName;
    }

    public void setEmployeeName(String employeeName) {
        EmployeeName = employeeName;
    }

    public String getScoreBookDetailID() {
        return ScoreBookDetailID;
    }

    public void setScoreBookDetailID(String scoreBookDetailID) {
        ScoreBookDetailID = scoreBookDetailID;
    }

    public int getTotalScoreByType() {
        return TotalScoreByType;
    }

    public void setTotalScoreByType(int totalScoreByType) {
        TotalScoreByType = totalScoreByType;
    }

    public String getMISAEntityState() {
        return MISAEntityState;
    }

    /**
     * The parameter is lower-cased while the field keeps its upper-case name, so the assignment
     * reaches the field without a this qualifier.
     */
    public void setMISAEntityState(String misaEntityState) {
        MISAEntityState = misaEntityState;
    }

    public String getOrganizationID() {
        return OrganizationID;
    }

    public void setOrganizationID(String organizationID) {
        OrganizationID = organizationID;
    }

    public String getIsInsertItem() {
        return IsInsertItem;
    }

    /**
     * Here the parameter has the same name as the field, so this is required; without it the
     * assignment would write the parameter to itself and leave the field unchanged.
     */
    public void setIsInsertItem(String IsInsertItem) {
        this.IsInsertItem = IsInsertItem;
    }

    public String getStringEmpty() {
        return StringEmpty;
    }

    public void setStringEmpty(String stringEmpty) {
        StringEmpty = stringEmpty;
    }

    public String getNewID() {
        return NewID;
    }

    public void setNewID(String newID) {
        NewID = newID;
    }

    public String getOldSchoolYear() {
        return OldSchoolYear;
    }

    public void setOldSchoolYear(String oldSchoolYear) {
        OldSchoolYear = oldSchoolYear;
    }

    public String getLastAction() {
        return LastAction;
    }

    public void setLastAction(String lastAction) {
        LastAction = lastAction;
    }

    public String getCreatedBy() {
        return CreatedBy;
    }

    public void setCreatedBy(String createdBy) {
        CreatedBy = createdBy;
    }

    public String getCreatedDate() {
        return CreatedDate;
    }

    public void setCreatedDate(String createdDate) {
        CreatedDate = createdDate;
    }

    public String getModifiedBy() {
        return ModifiedBy;
    }

    public void setModifiedBy(String modifiedBy) {
        ModifiedBy = modifiedBy;
    }

    public String getModifiedDate() {
        return ModifiedDate;
    }

    public void setModifiedDate(String modifiedDate) {
        ModifiedDate = modifiedDate;
    }

    public String getUpdateAutoID() {
        return UpdateAutoID;
    }

    public void setUpdateAutoID(String updateAutoID) {
        UpdateAutoID = updateAutoID;
    }

    public String getScoreID() {
        return ScoreID;
    }

    public void setScoreID(String scoreID) {
        ScoreID = scoreID;
    }

    public String getScoreInputListID() {
        return ScoreInputListID;
    }

    public void setScoreInputListID(String scoreInputListID) {
        ScoreInputListID = scoreInputListID;
    }

    public boolean isDecimal() {
        return IsDecimal;
    }

    public void setDecimal(boolean decimal) {
        IsDecimal = decimal;
    }

    public String getSchoolYear() {
        return SchoolYear;
    }

    public void setSchoolYear(String schoolYear) {
        SchoolYear = schoolYear;
    }

    public String getSemester() {
        return Semester;
    }

    public void setSemester(String semester) {
        Semester = semester;
    }

    public String getClassID() {
        return ClassID;
    }

    public void setClassID(String classID) {
        ClassID = classID;
    }

    public String getSubjectID() {
        return SubjectID;
    }

    public void setSubjectID(String subjectID) {
        SubjectID = subjectID;
    }

    public String getStudentID() {
        return StudentID;
    }

    public void setStudentID(String studentID) {
        StudentID = studentID;
    }

    public String getDateOfScore() {
        return DateOfScore;
    }

    public void setDateOfScore(String dateOfScore) {
        DateOfScore = dateOfScore;
    }

    public String getScoreTypeID() {
        return ScoreTypeID;
    }

    public void setScoreTypeID(String scoreTypeID) {
        ScoreTypeID = scoreTypeID;
    }

    public String getScoreIndex() {
        return ScoreIndex;
    }

    public void setScoreIndex(String scoreIndex) {
        ScoreIndex = scoreIndex;
    }

    public int getScore() {
        return Score;
    }

    /**
     * Accepts any int, negative values included; no range is enforced.
     */
    public void setScore(int score) {
        Score = score;
    }

    public String getComment() {
        return Comment;
    }

    public void setComment(String comment) {
        Comment = comment;
    }

    public String getFullName() {
        return FullName;
    }

    public void setFullName(String fullName) {
        FullName = fullName;
    }
}
