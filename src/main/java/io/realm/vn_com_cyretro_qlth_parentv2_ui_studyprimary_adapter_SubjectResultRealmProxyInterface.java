// The interface Realm's annotation processor generates for SubjectResult, written out as this build runs no Realm processor: the model's field accessors.
package io.realm;

public interface vn_com_cyretro_qlth_parentv2_ui_studyprimary_adapter_SubjectResultRealmProxyInterface {
    String realmGet$subjectName();

    void realmSet$subjectName(String value);

    int realmGet$viewStatus();

    void realmSet$viewStatus(int value);

    String realmGet$comment();

    void realmSet$comment(String value);

    Double realmGet$score();

    void realmSet$score(Double value);

    boolean realmGet$scored();

    void realmSet$scored(boolean value);

    int realmGet$evaluateLevel();

    void realmSet$evaluateLevel(int value);

    String realmGet$remark();

    void realmSet$remark(String value);
}
