// The interface Realm's annotation processor generates for SubjectGroup, written out as this build runs no Realm processor: the model's field accessors.
package io.realm;

import vn.com.cyretro.qlth.parentv2.ui.studyprimary.adapter.SubjectResult;

public interface vn_com_cyretro_qlth_parentv2_ui_studyprimary_adapter_SubjectGroupRealmProxyInterface {
    int realmGet$type();

    void realmSet$type(int value);

    String realmGet$name();

    void realmSet$name(String value);

    RealmList<SubjectResult> realmGet$subjects();

    void realmSet$subjects(RealmList<SubjectResult> value);
}
