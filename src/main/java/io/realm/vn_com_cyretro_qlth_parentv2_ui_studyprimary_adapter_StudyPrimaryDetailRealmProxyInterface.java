// The interface Realm's annotation processor generates for StudyPrimaryDetail, written out as this build runs no Realm processor: the model's field accessors.
package io.realm;

import vn.com.cyretro.qlth.parentv2.ui.studyprimary.adapter.StudyCompletion;
import vn.com.cyretro.qlth.parentv2.ui.studyprimary.adapter.SubjectGroup;

public interface vn_com_cyretro_qlth_parentv2_ui_studyprimary_adapter_StudyPrimaryDetailRealmProxyInterface {
    int realmGet$order();

    void realmSet$order(int value);

    RealmList<SubjectGroup> realmGet$subjects();

    void realmSet$subjects(RealmList<SubjectGroup> value);

    StudyCompletion realmGet$studyCompletion();

    void realmSet$studyCompletion(StudyCompletion value);
}
