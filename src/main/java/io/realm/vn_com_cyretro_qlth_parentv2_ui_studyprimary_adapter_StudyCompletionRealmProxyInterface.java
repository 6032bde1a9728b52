// The interface Realm's annotation processor generates for StudyCompletion, written out as this build runs no Realm processor: the model's field accessors.
package io.realm;

public interface vn_com_cyretro_qlth_parentv2_ui_studyprimary_adapter_StudyCompletionRealmProxyInterface {
    int realmGet$gradeLevel();

    void realmSet$gradeLevel(int value);

    int realmGet$sequence();

    void realmSet$sequence(int value);

    String realmGet$programName();

    void realmSet$programName(String value);

    boolean realmGet$levelUp();

    void realmSet$levelUp(boolean value);

    boolean realmGet$commented();

    void realmSet$commented(boolean value);
}
