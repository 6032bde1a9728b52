package vn.com.cyretro.qlth.parentv2.ui.studyprimary.adapter;

import io.realm.RealmObject;
import io.realm.av;
import io.realm.internal.RealmObjectProxy;

/**
 * Realm-stored completion summary. A gradeLevel of 5 changes how CompleteStudyAdapter labels the
 * program and result.
 */
public class StudyCompletion extends RealmObject implements av {
    private int gradeLevel;
    private int sequence;
    private String programName;
    private boolean levelUp;
    private boolean commented;

    /**
     * A managed Realm proxy gets its object context injected here.
     */
    public StudyCompletion() {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    public int getGradeLevel() {
        return g();
    }

    public void setGradeLevel(int gradeLevel) {
        this.b(gradeLevel);
    }

    /**
     * sequence can be set here but is read only through f(); there is no public getter.
     */
    public void setSequence(int sequence) {
        this.a(sequence);
    }

    public String getProgramName() {
        return a();
    }

    public void setProgramName(String programName) {
        this.a(programName);
    }

    public boolean isLevelUp() {
        return b();
    }

    public void setLevelUp(boolean levelUp) {
        this.a(levelUp);
    }

    public boolean isCommented() {
        return e();
    }

    public void setCommented(boolean commented) {
        this.b(commented);
    }

    @Override
    public String a() {
        return this.programName;
    }

    @Override
    public void a(int sequence) {
        this.sequence = sequence;
    }

    @Override
    public void a(String programName) {
        this.programName = programName;
    }

    @Override
    public void a(boolean levelUp) {
        this.levelUp = levelUp;
    }

    @Override
    public void b(int gradeLevel) {
        this.gradeLevel = gradeLevel;
    }

    @Override
    public void b(boolean commented) {
        this.commented = commented;
    }

    @Override
    public boolean b() {
        return this.levelUp;
    }

    @Override
    public boolean e() {
        return this.commented;
    }

    @Override
    public int f() {
        return this.sequence;
    }

    @Override
    public int g() {
        return this.gradeLevel;
    }
}
