/*
 * Realm-persisted group of subject results with a display name and a type code.
 * StudyPrimaryAdapter shows the name as the card title, compares the type with StudyPrimaryEnum
 * values to choose a header marker, and lists the subjects in the nested list. Accessors go
 * through the realmGet$/realmSet$ methods, which a managed Realm proxy can override.
 */
package vn.com.cyretro.qlth.parentv2.ui.studyprimary.adapter;

import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.vn_com_cyretro_qlth_parentv2_ui_studyprimary_adapter_SubjectGroupRealmProxyInterface;
import io.realm.internal.RealmObjectProxy;

public class SubjectGroup extends RealmObject implements vn_com_cyretro_qlth_parentv2_ui_studyprimary_adapter_SubjectGroupRealmProxyInterface {
    private int type;
    private String name;
    /**
     * Must be non-null when the group is bound, because StudyPrimaryAdapter adds all of its
     * entries to the nested list.
     */
    private RealmList<SubjectResult> subjects;

    public RealmList<SubjectResult> getSubjects() {
        return realmGet$subjects();
    }

    public SubjectGroup() {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    /**
     * Injects the Realm context first, then stores each value through the realmSet$ methods, as
     * the setters in the other model classes do.
     */
    public SubjectGroup(String name, RealmList<SubjectResult> subjects, int type) {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
        this.realmSet$type(type);
        this.realmSet$name(name);
        this.realmSet$subjects(subjects);
    }

    public String getName() {
        return realmGet$name();
    }

    public int getType() {
        return realmGet$type();
    }

    @Override
    public int realmGet$type() {
        return this.type;
    }

    @Override
    public void realmSet$type(int type) {
        this.type = type;
    }

    /**
     * Takes a raw RealmList, so the element type is not checked at this point.
     */
    public void realmSet$subjects(RealmList subjects) {
        this.subjects = subjects;
    }

    @Override
    public void realmSet$name(String name) {
        this.name = name;
    }

    @Override
    public String realmGet$name() {
        return this.name;
    }

    @Override
    public RealmList realmGet$subjects() {
        return this.subjects;
    }
}
