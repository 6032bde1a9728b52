/*
 * Realm-persisted result for one subject, holding a name, an optional comment, a score with a
 * scored flag, an evaluation level and a viewStatus that chooses how SubjectAdapter draws the row.
 * Every public getter and setter delegates to a realmGet$/realmSet$ method, which a managed Realm
 * proxy can override to work on the stored object. The constructor makes comment non-null from the
 * start.
 */
package vn.com.cyretro.qlth.parentv2.ui.studyprimary.adapter;

import io.realm.RealmObject;
import io.realm.vn_com_cyretro_qlth_parentv2_ui_studyprimary_adapter_SubjectResultRealmProxyInterface;
import io.realm.internal.RealmObjectProxy;

public class SubjectResult extends RealmObject implements vn_com_cyretro_qlth_parentv2_ui_studyprimary_adapter_SubjectResultRealmProxyInterface {
    private String subjectName;
    /**
     * Compared with ViewStatusEnum values in SubjectAdapter; a value that matches neither constant
     * gets the plain look.
     */
    private int viewStatus;
    private String comment;
    /**
     * Boxed so that a missing score can be null; SubjectAdapter shows it only when scored is also
     * true.
     */
    private Double score;
    private boolean scored;
    /**
     * Read against MISAEvaluateCapacityEnum or MISAEvaluateCompleteLevel, depending on viewStatus.
     */
    private int evaluateLevel;
    /**
     * Reached only through realmSet$remark and realmGet$remark; there is no public getter or setter.
     */
    private String remark;

    public SubjectResult() {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
        // The comment starts as an empty string and not null, so SubjectAdapter hides the comment
        // line for a new instance until setComment is called.
        realmSet$comment("");
    }

    /**
     * Public accessors go through the realmGet$/realmSet$ methods below, not the fields.
     */
    public Double getScore() {
        return realmGet$score();
    }

    public void setScore(Double score) {
        this.realmSet$score(score);
    }

    public boolean isScored() {
        return realmGet$scored();
    }

    public void setScored(boolean scored) {
        this.realmSet$scored(scored);
    }

    public int getViewStatus() {
        return realmGet$viewStatus();
    }

    public void setViewStatus(int viewStatus) {
        this.realmSet$viewStatus(viewStatus);
    }

    public String getComment() {
        return realmGet$comment();
    }

    public void setComment(String comment) {
        this.realmSet$comment(comment);
    }

    public int getEvaluateLevel() {
        return realmGet$evaluateLevel();
    }

    public void setEvaluateLevel(int evaluateLevel) {
        this.realmSet$evaluateLevel(evaluateLevel);
    }

    public String getSubjectName() {
        return realmGet$subjectName();
    }

    public void setSubjectName(String subjectName) {
        this.realmSet$subjectName(subjectName);
    }

    @Override
    public String realmGet$subjectName() {
        return this.subjectName;
    }

    @Override
    public void realmSet$evaluateLevel(int evaluateLevel) {
        this.evaluateLevel = evaluateLevel;
    }

    @Override
    public void realmSet$score(Double score) {
        this.score = score;
    }

    @Override
    public void realmSet$subjectName(String subjectName) {
        this.subjectName = subjectName;
    }

    @Override
    public void realmSet$scored(boolean scored) {
        this.scored = scored;
    }

    @Override
    public String realmGet$comment() {
        return this.comment;
    }

    @Override
    public void realmSet$viewStatus(int viewStatus) {
        this.viewStatus = viewStatus;
    }

    @Override
    public void realmSet$comment(String comment) {
        this.comment = comment;
    }

    @Override
    public void realmSet$remark(String remark) {
        this.remark = remark;
    }

    @Override
    public Double realmGet$score() {
        return this.score;
    }

    @Override
    public int realmGet$evaluateLevel() {
        return this.evaluateLevel;
    }

    @Override
    public int realmGet$viewStatus() {
        return this.viewStatus;
    }

    @Override
    public boolean realmGet$scored() {
        return this.scored;
    }

    @Override
    public String realmGet$remark() {
        return this.remark;
    }
}
