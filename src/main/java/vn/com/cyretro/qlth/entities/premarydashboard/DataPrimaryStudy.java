/*
 * Holds one flat record of primary-level results in three groups, subject, skill and quality, each
 * with a scale, a unit and a completion level name, all kept as strings. Values come from the
 * nine-argument constructor or from setters after the no-arg constructor. Nothing here parses or
 * checks the values.
 */
package vn.com.cyretro.qlth.entities.premarydashboard;

public class DataPrimaryStudy {
    /**
     * Subject group: scale, unit and level name, matching the first three constructor arguments.
     */
    private String SubjectScale;
    private String SubjectUnit;
    private String SubjectCompleteLevelName;
    /**
     * Skill group, matching constructor arguments four to six in the same scale, unit, level-name
     * order.
     */
    private String SkillScale;
    private String SkillUnit;
    private String SkillCompleteLevelName;
    /**
     * Quality group, matching the last three constructor arguments.
     */
    private String QualityScale;
    private String QualityUnit;
    private String QualityCompleteLevelName;

    /**
     * Arguments come in three triples, subject then skill then quality, each ordered as scale,
     * unit, level name. Because all nine are strings, a misplaced argument still compiles and
     * lands in the wrong field.
     */
    public DataPrimaryStudy(String subjectScale, String subjectUnit, String subjectCompleteLevelName, String skillScale, String skillUnit, String skillCompleteLevelName, String qualityScale, String qualityUnit, String qualityCompleteLevelName) {
        SubjectScale = subjectScale;
        SubjectUnit = subjectUnit;
        SubjectCompleteLevelName = subjectCompleteLevelName;
        SkillScale = skillScale;
        SkillUnit = skillUnit;
        SkillCompleteLevelName = skillCompleteLevelName;
        QualityScale = qualityScale;
        QualityUnit = qualityUnit;
        QualityCompleteLevelName = qualityCompleteLevelName;
    }

    /**
     * The no-arg constructor leaves all nine fields null until their setters run.
     */
    public DataPrimaryStudy() {
    }

    public String getSubjectScale() {
        return SubjectScale;
    }

    public void setSubjectScale(String subjectScale) {
        SubjectScale = subjectScale;
    }

    public String getSubjectUnit() {
        return SubjectUnit;
    }

    public void setSubjectUnit(String subjectUnit) {
        SubjectUnit = subjectUnit;
    }

    public String getSubjectCompleteLevelName() {
        return SubjectCompleteLevelName;
    }

    public void setSubjectCompleteLevelName(String subjectCompleteLevelName) {
        SubjectCompleteLevelName = subjectCompleteLevelName;
    }

    public String getSkillScale() {
        return SkillScale;
    }

    public void setSkillScale(String skillScale) {
        SkillScale = skillScale;
    }

    public String getSkillUnit() {
        return SkillUnit;
    }

    public void setSkillUnit(String skillUnit) {
        SkillUnit = skillUnit;
    }

    public String getSkillCompleteLevelName() {
        return SkillCompleteLevelName;
    }

    public void setSkillCompleteLevelName(String skillCompleteLevelName) {
        SkillCompleteLevelName = skillCompleteLevelName;
    }

    public String getQualityScale() {
        return QualityScale;
    }

    public void setQualityScale(String qualityScale) {
        QualityScale = qualityScale;
    }

    public String getQualityUnit() {
        return QualityUnit;
    }

    public void setQualityUnit(String qualityUnit) {
        QualityUnit = qualityUnit;
    }

    public String getQualityCompleteLevelName() {
        return QualityCompleteLevelName;
    }

    public void setQualityCompleteLevelName(String qualityCompleteLevelName) {
        QualityCompleteLevelName = qualityCompleteLevelName;
    }
}
