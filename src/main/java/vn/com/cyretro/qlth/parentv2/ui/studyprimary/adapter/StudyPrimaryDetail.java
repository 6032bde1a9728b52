package vn.com.cyretro.qlth.parentv2.ui.studyprimary.adapter;

import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.ax;
import io.realm.internal.RealmObjectProxy;

/**
 * Realm-stored detail holding the subject groups and one completion summary. order is set through
 * setOrder and read only through a().
 */
public class StudyPrimaryDetail extends RealmObject implements ax {
    private int order;
    /**
     * Not initialised here, so it stays null until setSubjects is called.
     */
    private RealmList<SubjectGroup> subjects;
    private StudyCompletion studyCompletion;

    public StudyPrimaryDetail() {
        // A managed Realm proxy gets its object context injected here.
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    public void setOrder(int order) {
        this.a(order);
    }

    public RealmList<SubjectGroup> getSubjects() {
        return b();
    }

    public void setSubjects(RealmList<SubjectGroup> subjects) {
        this.a(subjects);
    }

    public StudyCompletion getStudyCompletion() {
        return e();
    }

    public void setStudyCompletion(StudyCompletion studyCompletion) {
        this.a(studyCompletion);
    }

    @Override
    public int a() {
        return this .order;
    }

    public void a(int value) {
        this.order = value;
    }

    public void a(RealmList subjects) {
        this.subjects = subjects;
    }

    @Override
    public void a(StudyCompletion studyCompletion) {
        this.studyCompletion = studyCompletion;
    }

    @Override
    public RealmList b() {
        return this.subjects;
    }

    @Override
    public StudyCompletion e() {
        return this.studyCompletion;
    }
}
