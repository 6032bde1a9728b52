/*
 * Hosts the More tab. MoreFragment is the base content, and each other selected fragment is
 * stacked on top of it with a back-stack entry, while the hidden base stays alive. Every
 * navigation and back step ends by setting the shared toolbar's title, back button, shadow and
 * student-selector visibility for the fragment now showing. A back press first closes
 * MainActivity's student menu if it is open, then pops the stack, and only with an empty stack
 * passes the press to the parent activity. Navigations within one second of the last accepted one
 * are dropped.
 */
package vn.com.cyretro.qlth.parent.more;

import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;

import vn.com.cyretro.qlth.base.BaseActivity;
import vn.com.cyretro.qlth.common.MISACommon;
import vn.com.cyretro.qlth.common.MISAConstant;
import vn.com.cyretro.qlth.main.TeacherDetailFragment;
import vn.com.cyretro.qlth.parent.R;
import vn.com.cyretro.qlth.parent.main.MainActivity;
import vn.com.cyretro.qlth.timetable.TimetableFragment;

public class MoreMain extends BaseActivity {
    /**
     * Assigned in initViews and not cleared in this class.
     */
    public static MoreMain instance;
    private int contentId;
    /**
     * Elapsed-realtime timestamp of the last accepted navigation; the starting value of 0 lets the
     * first call through.
     */
    private long lastNavigationTime = 0;
    private View selectStudentButton, shadowView;

    @Override
    protected void onResume() {
        super.onResume();
        refreshIfChanged();
    }

    public void refreshIfChanged() {
        // Only resets the flag; nothing else is reloaded here.
        if (MISAConstant.MoreChanged) {
            MISAConstant.MoreChanged = false;
        }
    }

    @Override
    public void initViews() {
        instance = this;
        // The container that every fragment transaction in this activity targets.
        contentId = R.id.fragMoreMainContent;
        selectStudentButton = findViewById(R.id.btnSelectStudent);
        shadowView = findViewById(R.id.vShadow);

        // Init select student button
        selectStudentButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    // Depends on MainActivity.instance being set; any exception is reported
                    // instead of crashing.
                    MainActivity.instance.showStudentMenu();
                } catch (Exception ex) {
                    MISACommon.handleException(ex);
                }
            }
        });

        // Show default fragment
        onFragmentSelected(new MoreFragment());
    }

    @Override
    public void onBackPressed() {
        try {
            // An open student menu takes the back press, so the fragment stack stays as it is.
            if (MainActivity.instance.isStudentMenuShowing()) {
                MainActivity.instance.getStudentMenu().showContent();
                return;
            }
            FragmentManager manager = getSupportFragmentManager();
            if (manager.getBackStackEntryCount() >= 1) {
                popFragmentBackStack();
                // Update toolbar
                Fragment previous = manager.getFragments().get(manager.getBackStackEntryCount() - 1);
                // The toolbar follows the fragment at index back-stack count minus one in the
                // manager's fragment list, read after popFragmentBackStack returns.
                updateToolbar(previous);
            } else {
                // With nothing stacked, the back press goes to the hosting parent activity.
                getParent().onBackPressed();
            }
        } catch (Exception ex) {
            MISACommon.handleException(ex);
        }
    }

    /**
     * Changed tab main fragments
     *
     * @param selectedFragment
     */
    @Override
    public void onFragmentSelected(Fragment selectedFragment) {
        // The base-class call runs before the throttle, so it also runs for navigations that are
        // dropped below.
        super.onFragmentSelected(selectedFragment);
        // Transaction flood preventer
        if (SystemClock.elapsedRealtime() - lastNavigationTime < 1000) {
            // For example, a tap 400 ms after the last accepted one returns here, with no
            // transaction and no toolbar change.
            return;
        }
        lastNavigationTime = SystemClock.elapsedRealtime();

        FragmentManager manager = getSupportFragmentManager();
        FragmentTransaction transaction = manager.beginTransaction();
        // Show/hide main fragments when user clicks or goes back
        if (selectedFragment instanceof MoreFragment) {
            // MoreFragment replaces the container content and gets no back-stack entry, so it is
            // the bottom of the stack.
            transaction.replace(contentId, selectedFragment);
        } else {
            // Add new fragment to backstack and hide main fragment (leave main fragment alive)
            transaction.setCustomAnimations(R.anim.fragment_in, R.anim.fragment_out,
                R.anim.fragment_back_in, R.anim.fragment_back_out);
            // Hides whatever currently fills the container and keeps it in memory, so it reappears
            // on pop.
            transaction.hide(manager.findFragmentById(contentId));
            transaction.add(contentId, selectedFragment);
            // The entry is named by the fragment's full class name.
            transaction.addToBackStack(selectedFragment.getClass().getName());
        }
        transaction.commit();
        // Update toolbar
        updateToolbar(selectedFragment);
    }

    /**
     * Update toolbar view
     */
    public void updateToolbar(Fragment currentFragment) {
        // Default
        backButton.setVisibility(View.GONE);
        // Defaults are reset first, so each branch sets only what differs; any fragment not
        // listed, MoreFragment included, gets the More title with no back button.
        titleView.setText(getString(R.string.TabMore).toUpperCase());
        shadowView.setVisibility(View.VISIBLE);
        selectStudentButton.setVisibility(View.VISIBLE);
        titleView.setVisibility(View.VISIBLE);

        // The fee screen is the only case here that hides the shadow while keeping the title
        // visible.
        if (currentFragment instanceof FeeFragment) {
            backButton.setVisibility(View.VISIBLE);
            titleView.setText(getString(R.string.Fee_Fragment_Title).toUpperCase());
            shadowView.setVisibility(View.GONE);
        } else if (currentFragment instanceof TeacherListFragment) {
            backButton.setVisibility(View.VISIBLE);
            titleView.setText(getString(R.string.TeacherTitle).toUpperCase());
        } else if (currentFragment instanceof PasscodeSettingFragment) {
            // The passcode screen hides both the student selector and the title, leaving only the
            // back button.
            selectStudentButton.setVisibility(View.GONE);
            backButton.setVisibility(View.VISIBLE);
            titleView.setVisibility(View.GONE);
            shadowView.setVisibility(View.GONE);
        } else if (currentFragment instanceof TeacherDetailFragment) {
            selectStudentButton.setVisibility(View.GONE);
            backButton.setVisibility(View.VISIBLE);
            titleView.setText(getString(R.string.InfoTitle).toUpperCase());
        } else if (currentFragment instanceof TimetableFragment) {
            selectStudentButton.setVisibility(View.VISIBLE);
            backButton.setVisibility(View.VISIBLE);
            titleView.setText(getString(R.string.TableTimeTitle).toUpperCase());
        } else if (currentFragment instanceof ProfileFragment) {
            backButton.setVisibility(View.VISIBLE);
            titleView.setText(getString(R.string.ProfileTitle).toUpperCase());
        } else if (currentFragment instanceof HealthExaminationFragment) {
            backButton.setVisibility(View.VISIBLE);
            titleView.setText(getString(R.string.HealthExaminationTitle).toUpperCase());
        } else if (currentFragment instanceof HealthIncidentFragment) {
            backButton.setVisibility(View.VISIBLE);
            titleView.setText(getString(R.string.HealthIncidentTitle).toUpperCase());
        } else if (currentFragment instanceof HealthInsuranceFragment) {
            backButton.setVisibility(View.VISIBLE);
            titleView.setText(getString(R.string.HealthInsuranceTitle).toUpperCase());
        } else if (currentFragment instanceof MeasureDetailFragment) {
            backButton.setVisibility(View.VISIBLE);
            titleView.setText(getString(R.string.MeasureDetailTitle).toUpperCase());
        } else if (currentFragment instanceof MeasureStandardFragment) {
            backButton.setVisibility(View.VISIBLE);
            titleView.setText(getString(R.string.MeasureStandardTitle).toUpperCase());
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.more_main;
    }
}
