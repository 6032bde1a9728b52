/*
 * Activity for the status tab. initViews picks the root screen from the cached school level and
 * loads the student's avatar, from the network with a cache-busting key or from a cached file when
 * offline. onFragmentSelected stacks non-root screens over the root on the back stack, replaces
 * the content for root screens, and drops transitions that come within a second of the last one.
 * The static instance lets other code reach the live activity and is cleared on destroy. On
 * resume, the global StatusChanged flag triggers a refresh of the current screen and the avatar.
 */
package vn.com.cyretro.qlth.parent.status;

import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.UUID;

import vn.com.cyretro.qlth.base.BaseActivity;
import vn.com.cyretro.qlth.common.CommonEnum;
import vn.com.cyretro.qlth.common.MISACache;
import vn.com.cyretro.qlth.common.MISACommon;
import vn.com.cyretro.qlth.common.MISAConstant;
import vn.com.cyretro.qlth.common.PictUtil;
import vn.com.cyretro.qlth.parent.R;
import vn.com.cyretro.qlth.parent.main.MainActivity;

public class StatusMain extends BaseActivity {
    /**
     * The instance
     */
    public static StatusMain instance;
    /**
     * The avatar image view
     */
    private ImageView avatarView, selectStudentButton;
    /**
     * The current fragment
     */
    private StatusRefreshListener currentFragment;
    /**
     * The title view in action bar
     */
    private TextView titleView2;
    /**
     * The minimum time between two consecutive screen transitions (in milliseconds).
     */
    private static final long TRANSITION_DELAY = 1000;
    /**
     * The last time the screen was transitioned (using elapsedRealtime).
     */
    private long lastTransitionTime = 0;
    /**
     * A random value made per activity and added as a "temp" query parameter, so each activity
     * instance asks for a different avatar URL; because it is appended after "&", the student
     * image URL is expected to already carry a query string.
     */
    private String avatarCacheKey;

    @Override
    public int getLayoutId() {
        return R.layout.status_main;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        avatarCacheKey = UUID.randomUUID().toString();
        instance = this;

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        instance = null;
    }

    @Override
    protected void onResume() {
        super.onResume();
        refreshAvatar();
    }

    /**
     * Refresh the current fragment and the avatar after a status change
     */
    public void refreshAvatar() {
        try {
            if (MISAConstant.StatusChanged) {
                // The flag is cleared before the refresh, so a failing refresh is not retried on
                // the next resume.
                MISAConstant.StatusChanged = false;
                currentFragment.refresh(false);
                if (avatarView != null && MISAConstant.StudentID != null) {
                    if (MISACommon.checkNetwork()) {
                        // The key is only replaced when empty, so it stays fixed for this
                        // activity's lifetime once set.
                        if (MISACommon.isNullOrEmpty(avatarCacheKey)) {
                            avatarCacheKey = UUID.randomUUID().toString();
                        }
                        final String url = String.format("%s&temp=%s", MISACommon.getURLImageStudent(MISAConstant.StudentID), avatarCacheKey);
                        MISACommon.glideLoadImage(getApplicationContext(), url, avatarView, R.drawable.no_avatar_while);
                    } else {
                        // Offline, the avatar is read from the locally cached file for this
                        // student.
                        ImageLoader.getInstance().displayImage("file:///" + PictUtil.getCacheFilename(MISAConstant.StudentID), avatarView);
                    }
                }
            }
        } catch (Exception e) {
            MISACommon.handleException(e);
        }
    }

    @Override
    public void onBackPressed() {
        try {
            // While the student menu is open, back closes it instead of leaving; if
            // MainActivity.instance is null, the exception is handled and normal back runs.
            if (MainActivity.instance.isStudentMenuShowing()) {
                MainActivity.instance.getStudentMenu().showContent();
                return;
            }
        } catch (Exception e) {
            MISACommon.handleException(e);
        }
        super.onBackPressed();
    }

    @Override
    public void initViews() {
        try {
            avatarView = (ImageView) findViewById(R.id.imgAvatar);
            selectStudentButton = (ImageView) findViewById(R.id.btnSelectStudent);

            titleView2 = (TextView) findViewById(R.id.tvTitle);
            titleView2.setText(getString(R.string.TabStatus).toUpperCase());

            // get school level
            final int grade = MISACommon.getSchoolLevel(MISACache.getInstance().getString(
                    MISAConstant.SchoolLevel_Cache, "-1"));

            // judge school level to load fragment
            if (grade == CommonEnum.SchoolLevel.PrimarySchool.getValue()) {
                // primary school
                StatusWallFragment wallFrag = new StatusWallFragment();
                currentFragment = wallFrag;
                onFragmentSelected(wallFrag);

            } else if (grade == CommonEnum.SchoolLevel.PreSchool.getValue()
                    || grade == CommonEnum.SchoolLevel.NurserySchool.getValue()
                    || grade == CommonEnum.SchoolLevel.Kindergarten.getValue()) {
                // kinder garden
                KindergartenStatusFragment wallFrag = new KindergartenStatusFragment();
                currentFragment = wallFrag;
                onFragmentSelected(wallFrag);

            } else {
                // normal
                StatusFragment wallFrag = new StatusFragment();
                currentFragment = wallFrag;
                onFragmentSelected(wallFrag);
            }

            selectStudentButton.setOnClickListener(changeChildClickListener);

            // Load student avatar
            if (avatarView != null && MISAConstant.StudentID != null && MISAConstant.StudentID != null) {
                if (MISACommon.checkNetwork()) {
                    if (MISACommon.isNullOrEmpty(avatarCacheKey)) {
                        avatarCacheKey = UUID.randomUUID().toString();
                    }
                    final String url = String.format("%s&temp=%s", MISACommon.getURLImageStudent(MISAConstant.StudentID), avatarCacheKey);
                    MISACommon.glideLoadImage(getApplicationContext(), url, avatarView, R.drawable.no_avatar_while);
                } else {
                    ImageLoader.getInstance().displayImage("file:///" + PictUtil.getCacheFilename(MISAConstant.StudentID), avatarView);
                }
            }
        } catch (Exception e) {
            MISACommon.handleException(e);
        }
    }

    @Override
    public void onFragmentSelected(Fragment fragment) {
        super.onFragmentSelected(fragment);
        // super runs even for a dropped transition. Since elapsedRealtime counts from boot and
        // lastTransitionTime starts at 0, the first call passes; e.g. calls at 5000 and 5600 ms
        // keep only the first, and one at 6100 ms is accepted.
        if (SystemClock.elapsedRealtime() - lastTransitionTime < TRANSITION_DELAY) {
            return;
        }
        lastTransitionTime = SystemClock.elapsedRealtime();

        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction ft = fragmentManager.beginTransaction();

        // Check if it is the root fragment
        if (!(fragment instanceof StatusFragment) && !(fragment instanceof StatusWallFragment)
                && !(fragment instanceof KindergartenStatusFragment)) {
            // Add new fragment at the top, on top of root
            ft.setCustomAnimations(R.anim.fragment_in, R.anim.fragment_out, R.anim.fragment_back_in,
                    R.anim.fragment_back_out);
            Fragment selFragment = fragmentManager.findFragmentById(R.id.fragTransactionMainContent);
            ft.hide(selFragment);
            ft.add(R.id.fragTransactionMainContent, fragment);
            ft.addToBackStack(fragment.getClass().getName());

        } else {
            // Replace the current fragment
            ft.replace(R.id.fragTransactionMainContent, fragment);
        }
        ft.commit();

        // The showcase is scheduled again after each accepted transition.
        showChangeChildShowcase(fragment);
    }

    public void showChangeChildShowcase(Fragment fragment) {
        // Open showcase after a delay
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                try {
                    MISACommon.presentShowcaseView(MainActivity.instance, selectStudentButton,
                            changeChildClickListener,
                            MISAConstant.ShowCaseView_ChangeChild, getString(R.string.ShowCaseViewChangeChildTitel),
                            getString(R.string.ShowCaseViewChangeChildContent),
                            MISACommon.convertDpToPixel(StatusMain.this, 50),
                            MISACommon.convertDpToPixel(StatusMain.this, 50));
                } catch (Exception e) {
                    MISACommon.handleException(e);
                }
            }
        }, 1000);
    }

    /**
     * Change student event
     */
    private View.OnClickListener changeChildClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            try {
                if (MainActivity.instance != null) {
                    MainActivity.instance.showStudentMenu();
                }
            } catch (Exception e) {
                MISACommon.handleException(e);
            }
        }
    };
}
