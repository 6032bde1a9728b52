package vn.com.cyretro.qlth.parentv2.ui.studyprimary.adapter;

import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.az;
import io.realm.internal.RealmObjectProxy;

/**
 * Realm-stored group of subject results. type decides which info item StudyPrimaryAdapter puts
 * before the subjects.
 */
public class SubjectGroup extends RealmObject implements az {
    private int type;
    private String name;
    /**
     * Left null by the no-argument constructor.
     */
    private RealmList<SubjectResult> subjects;

    public RealmList<SubjectResult> getSubjects() {
        return e();
    }

    public SubjectGroup() {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    /**
     * Values are assigned through the setters below, after context injection, not directly to the
     * fields.
     */
    public SubjectGroup(String name, RealmList<SubjectResult> subjects, int type) {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
        this.a(type);
        this.a(name);
        this.a(subjects);
    }

    public String getName() {
        return b();
    }

    public int getType() {
        return a();
    }

    @Override
    public int a() {
        return this.type;
    }

    @Override
    public void a(int type) {
        this.type = type;
    }

    public void a(RealmList subjects) {
        this.subjects = subjects;
    }

    @Override
    public void a(String name) {
        this.name = name;
    }

    @Override
    public String b() {
        return this.name;
    }

    @Override
    public RealmList e() {
        return this.subjects;
    }
}
