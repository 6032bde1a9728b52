/*
 * Lets the screen ask for the health list to be loaded or rebuilt.
 */
package vn.com.cyretro.qlth.parentv2.ui.medicalhealth;

public interface MedicalHealthPresenter {
    void loadHealthInfo();
}
