/*
 * Callbacks through which the presenter hands the screen its rows, a failure, or lost
 * authentication.
 */
package vn.com.cyretro.qlth.parentv2.ui.medicalhealth;

import java.util.List;

public interface MedicalHealthView {
    void showHealthInfo(List<Object> healthInfo);

    void showLoadFailed();

    void onNotAuthenticated();
}
