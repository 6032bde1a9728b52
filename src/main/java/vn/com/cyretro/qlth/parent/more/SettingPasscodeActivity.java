/*
 * Hosts the passcode setup screens, starting with PasscodeInputFragment and stacking later steps
 * on top with back-stack entries. The PassCodeType intent extra picks the title and decides what
 * back does. From the splash path, back goes home. Otherwise back clears both isSettingPasscode
 * flags, then pops a step or leaves the activity. Navigations within one second of the last
 * accepted one are dropped.
 */
package vn.com.cyretro.qlth.parent.more;

import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;

import vn.com.cyretro.qlth.base.BaseActivity;
import vn.com.cyretro.qlth.common.CommonEnum;
import vn.com.cyretro.qlth.common.MISACommon;
import vn.com.cyretro.qlth.parent.R;
import vn.com.cyretro.qlth.parent.main.MainActivity;
import vn.com.cyretro.qlth.parent.main.MainAppState;

public class SettingPasscodeActivity extends BaseActivity {

    /**
     * Set to -1 when the extra is missing, which matches none of the checks here, so the title is
     * left unchanged and back takes the ordinary path.
     */
    private int passcodeType;
    private long lastNavigationTime = 0;

    @Override
    public void onBackPressed() {
        try {
            handleBackNavigation();
        } catch (Exception ex) {
            MISACommon.handleException(ex);
        }
    }

    @Override
    public void initViews() {
        // Get intent data
        passcodeType = getIntent().getIntExtra("PassCodeType", -1);
        if (passcodeType == CommonEnum.Passcode.Add.getValue()) {
            // Turn on passcode
            titleView.setText(getString(R.string.TurnOnPassCodeTitle));
        } else if (passcodeType == CommonEnum.Passcode.Delete.getValue()) {
            // Turn off passcode
            titleView.setText(getString(R.string.TurnOffPassCodeTitle));
        }

        // Show first fragment
        onFragmentSelected(new PasscodeInputFragment());

        // Set listener for back button
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The toolbar back button and the system back key use the same handler.
                handleBackNavigation();
            }
        });
    }

    private void handleBackNavigation() {
        try {
            // On the splash path, back always goes home and the flags below are left as they are.
            if (passcodeType == CommonEnum.Passcode.FromSplash.getValue()) {
                // From splash passcode
                MISACommon.goHome(this);
            } else {
                // Both flags are cleared on every back step outside the splash path, even when
                // only one fragment is popped.
                MainActivity.isSettingPasscode = false;
                MainAppState.isSettingPasscode = false;

                // Other case: go back
                FragmentManager manager = getSupportFragmentManager();
                if (manager.getBackStackEntryCount() >= 1) {
                    popFragmentBackStack();
                } else {
                    try {
                        // Without a parent activity, the activity finishes.
                        if(getParent() != null){
                            getParent().onBackPressed();
                        } else{
                            finish();
                        }
                    } catch (Exception err) {
                        MISACommon.handleException(err);
                    }
                }
            }
        } catch (Exception ex) {
            MISACommon.handleException(ex);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Changed tab main fragments
     *
     * @param selectedFragment
     */
    @Override
    public void onFragmentSelected(Fragment selectedFragment) {
        // Transaction flood preventer
        if (SystemClock.elapsedRealtime() - lastNavigationTime < 1000) {
            // For example, a second navigation 500 ms after the first returns here without
            // committing anything.
            return;
        }
        lastNavigationTime = SystemClock.elapsedRealtime();

        FragmentManager manager = getSupportFragmentManager();
        FragmentTransaction transaction = manager.beginTransaction();
        // Show/hide main fragments when user clicks or goes back
        if (selectedFragment instanceof PasscodeInputFragment) {
            // The first fragment replaces the container content and has no back-stack entry, so
            // back from it leaves the activity.
            transaction.replace(R.id.fragSettingPasscodeMainContent, selectedFragment);
        } else {
            // Add new fragment to backstack and hide main fragment (leave main fragment alive)
            transaction.setCustomAnimations(R.anim.fragment_in, R.anim.fragment_out,
                R.anim.fragment_back_in, R.anim.fragment_back_out);
            transaction.hide(manager.findFragmentById(R.id.fragSettingPasscodeMainContent));
            transaction.add(R.id.fragSettingPasscodeMainContent, selectedFragment);
            transaction.addToBackStack(selectedFragment.getClass().getName());
        }
        transaction.commit();
        // Called after the commit of each accepted navigation; its body is empty in this class.
        onFragmentShown(selectedFragment);
    }

    public void onFragmentShown(Fragment newFragment) {
    }

    @Override
    public int getLayoutId() {
        return R.layout.setting_passcode_main;
    }
}
