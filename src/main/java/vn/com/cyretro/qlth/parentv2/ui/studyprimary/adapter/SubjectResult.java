package vn.com.cyretro.qlth.parentv2.ui.studyprimary.adapter;

import io.realm.RealmObject;
import io.realm.at;
import io.realm.internal.RealmObjectProxy;

/**
 * Realm-stored result for one subject. SubjectAdapter reads its name, comment, optional score and
 * evaluation level.
 */
public class SubjectResult extends RealmObject implements at {
    private String subjectName;
    private int viewStatus;
    private String comment;
    /**
     * Boxed, so a subject without a score keeps null. The scored flag alone does not guarantee a
     * value.
     */
    private Double score;
    private boolean scored;
    /**
     * Compared with MISAEvaluateCapacityEnum or MISAEvaluateCompleteLevel values, depending on
     * viewStatus.
     */
    private int evaluateLevel;
    /**
     * Reached only through c(String) and i(); there is no public getter or setter.
     */
    private String remark;

    public SubjectResult() {
        // A managed Realm proxy needs its object context injected before the setter below runs on
        // it.
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
        // The comment starts as an empty string rather than null.
        b("");
    }

    /**
     * Public accessors go through the short interface methods below, not the fields.
     */
    public Double getScore() {
        return e();
    }

    public void setScore(Double score) {
        this.a(score);
    }

    public boolean isScored() {
        return h();
    }

    public void setScored(boolean scored) {
        this.a(scored);
    }

    public int getViewStatus() {
        return g();
    }

    public void setViewStatus(int viewStatus) {
        this.b(viewStatus);
    }

    public String getComment() {
        return b();
    }

    public void setComment(String comment) {
        this.b(comment);
    }

    public int getEvaluateLevel() {
        return f();
    }

    public void setEvaluateLevel(int evaluateLevel) {
        this.a(evaluateLevel);
    }

    public String getSubjectName() {
        return a();
    }

    public void setSubjectName(String subjectName) {
        this.a(subjectName);
    }

    @Override
    public String a() {
        return this.subjectName;
    }

    @Override
    public void a(int evaluateLevel) {
        this.evaluateLevel = evaluateLevel;
    }

    @Override
    public void a(Double score) {
        this.score = score;
    }

    @Override
    public void a(String subjectName) {
        this.subjectName = subjectName;
    }

    @Override
    public void a(boolean scored) {
        this.scored = scored;
    }

    @Override
    public String b() {
        return this.comment;
    }

    @Override
    public void b(int viewStatus) {
        this.viewStatus = viewStatus;
    }

    @Override
    public void b(String comment) {
        this.comment = comment;
    }

    @Override
    public void c(String remark) {
        this.remark = remark;
    }

    @Override
    public Double e() {
        return this.score;
    }

    @Override
    public int f() {
        return this.evaluateLevel;
    }

    @Override
    public int g() {
        return this.viewStatus;
    }

    @Override
    public boolean h() {
        return this.scored;
    }

    @Override
    public String i() {
        return this.remark;
    }
}
