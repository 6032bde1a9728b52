/*
 * Realm-persisted record holding the SubjectGroup list that StudyPrimaryAdapter shows as cards,
 * and the StudyCompletion that CompleteStudyAdapter shows. Public accessors delegate to the
 * realmGet$/realmSet$ methods, which a managed Realm proxy can override to work on the stored
 * object instead of these fields.
 */
package vn.com.cyretro.qlth.parentv2.ui.studyprimary.adapter;

import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.vn_com_cyretro_qlth_parentv2_ui_studyprimary_adapter_StudyPrimaryDetailRealmProxyInterface;
import io.realm.internal.RealmObjectProxy;

/**
 * Realm-stored detail holding the subject groups and one completion summary. order is set through
 * setOrder and read only through realmGet$order().
 */
public class StudyPrimaryDetail extends RealmObject implements vn_com_cyretro_qlth_parentv2_ui_studyprimary_adapter_StudyPrimaryDetailRealmProxyInterface {
    private int order;
    private RealmList<SubjectGroup> subjects;
    private StudyCompletion studyCompletion;

    /**
     * Realm needs this no-argument constructor; a managed proxy gets its Realm context injected
     * here.
     */
    public StudyPrimaryDetail() {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    public void setOrder(int order) {
        this.realmSet$order(order);
    }

    public RealmList<SubjectGroup> getSubjects() {
        return realmGet$subjects();
    }

    /**
     * Stored through realmSet$subjects, which takes a raw RealmList, so the element type is not
     * checked when the list is set.
     */
    public void setSubjects(RealmList<SubjectGroup> subjects) {
        this.realmSet$subjects(subjects);
    }

    public StudyCompletion getStudyCompletion() {
        return realmGet$studyCompletion();
    }

    public void setStudyCompletion(StudyCompletion studyCompletion) {
        this.realmSet$studyCompletion(studyCompletion);
    }

    @Override
    public int realmGet$order() {
        return this .order;
    }

    public void realmSet$order(int value) {
        this.order = value;
    }

    public void realmSet$subjects(RealmList subjects) {
        this.subjects = subjects;
    }

    @Override
    public void realmSet$studyCompletion(StudyCompletion studyCompletion) {
        this.studyCompletion = studyCompletion;
    }

    @Override
    public RealmList realmGet$subjects() {
        return this.subjects;
    }

    @Override
    public StudyCompletion realmGet$studyCompletion() {
        return this.studyCompletion;
    }
}
