/*
 * Realm-persisted completion result holding a grade level, a program name, a sequence and flags
 * for moving up and for being commented on. Each public getter and setter delegates to the
 * matching realmGet$/realmSet$ method. A managed Realm proxy can override those methods so that
 * reads and writes reach the stored object instead of these plain fields. CompleteStudyAdapter
 * reads gradeLevel, programName, levelUp and commented to build its row.
 */
package vn.com.cyretro.qlth.parentv2.ui.studyprimary.adapter;

import io.realm.RealmObject;
import io.realm.vn_com_cyretro_qlth_parentv2_ui_studyprimary_adapter_StudyCompletionRealmProxyInterface;
import io.realm.internal.RealmObjectProxy;

public class StudyCompletion extends RealmObject implements vn_com_cyretro_qlth_parentv2_ui_studyprimary_adapter_StudyCompletionRealmProxyInterface {
    /**
     * CompleteStudyAdapter compares this with 5 to choose the primary-program label and result
     * texts.
     */
    private int gradeLevel;
    private int sequence;
    /**
     * May be null or empty, in which case CompleteStudyAdapter hides the program line.
     */
    private String programName;
    /**
     * Chooses between the moved-up and not-moved-up result, or for grade 5 between completed and
     * not completed.
     */
    private boolean levelUp;
    private boolean commented;

    /**
     * Realm needs a public no-argument constructor. When the instance is a managed proxy,
     * realm$injectObjectContext attaches it to its Realm context before use.
     */
    public StudyCompletion() {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    public int getGradeLevel() {
        return realmGet$gradeLevel();
    }

    public void setGradeLevel(int gradeLevel) {
        this.realmSet$gradeLevel(gradeLevel);
    }

    /**
     * sequence can be set here but is read only through realmGet$sequence(); there is no public getter.
     */
    public void setSequence(int sequence) {
        this.realmSet$sequence(sequence);
    }

    public String getProgramName() {
        return realmGet$programName();
    }

    public void setProgramName(String programName) {
        this.realmSet$programName(programName);
    }

    public boolean isLevelUp() {
        return realmGet$levelUp();
    }

    public void setLevelUp(boolean levelUp) {
        this.realmSet$levelUp(levelUp);
    }

    public boolean isCommented() {
        return realmGet$commented();
    }

    public void setCommented(boolean commented) {
        this.realmSet$commented(commented);
    }

    @Override
    public String realmGet$programName() {
        return this.programName;
    }

    @Override
    public void realmSet$sequence(int sequence) {
        this.sequence = sequence;
    }

    @Override
    public void realmSet$programName(String programName) {
        this.programName = programName;
    }

    @Override
    public void realmSet$levelUp(boolean levelUp) {
        this.levelUp = levelUp;
    }

    @Override
    public void realmSet$gradeLevel(int gradeLevel) {
        this.gradeLevel = gradeLevel;
    }

    @Override
    public void realmSet$commented(boolean commented) {
        this.commented = commented;
    }

    @Override
    public boolean realmGet$levelUp() {
        return this.levelUp;
    }

    @Override
    public boolean realmGet$commented() {
        return this.commented;
    }

    @Override
    public int realmGet$sequence() {
        return this.sequence;
    }

    @Override
    public int realmGet$gradeLevel() {
        return this.gradeLevel;
    }
}
