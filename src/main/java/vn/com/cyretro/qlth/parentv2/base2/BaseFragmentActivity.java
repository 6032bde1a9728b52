package vn.com.cyretro.qlth.parentv2.base2;

import android.content.Intent;
import android.os.Bundle;
import android.os.SystemClock;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import java.util.List;

import pub.devrel.easypermissions.EasyPermissions;
import vn.com.cyretro.qlth.common.CommonEnum;
import vn.com.cyretro.qlth.common.MISACache;
import vn.com.cyretro.qlth.common.MISACommon;
import vn.com.cyretro.qlth.common.MISAConstant;
import vn.com.cyretro.qlth.parent.R;
import vn.com.cyretro.qlth.parentv2.fragment.BaseNormalFragment;
import vn.com.cyretro.qlth.parentv2.ui.main.ScreenConfig;
import vn.com.cyretro.qlth.parentv2.ui.passcode.SecurityCodeActivity;

/**
 * MỤC ĐÍCH: activity chứa các fragment
 */
public abstract class BaseFragmentActivity extends AppCompatActivity {
    protected View backButton;
    /**
     * elapsedRealtime of the last accepted addFragment; 0 lets the first call through once the
     * device has been up over a second.
     */
    private long lastClickTime = 0;
    /**
     * Never assigned in this class; the grant callback acts only when it is set and its
     * getLayoutResId matches.
     */
    public ScreenConfig pendingPermission;
    private View.OnClickListener backClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {

            try {
                onBack();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    public abstract int getLayoutId();

    public abstract void initViews();

    /**
     * id của fragment container
     */
    public abstract int getContainerId();

    /**
     * MỤC ĐÍCH: set hiệu ứng chuyển màn hình cho các màn
     */

    private void overrideTransition(boolean isEnter) {
        if (isEnter) {
            if (usesVerticalTransition()) {
                overridePendingTransition(R.anim.activity_slide_up, R.anim.activity_slide_stay);
            } else {
                overridePendingTransition(R.anim.activity_slide_in_right, R.anim.activity_slide_out_left);
            }
        } else {
            if (usesVerticalTransition()) {
                overridePendingTransition(R.anim.activity_slide_stay, R.anim.activity_slide_down);
            } else {
                overridePendingTransition(R.anim.activity_slide_in_left, R.anim.activity_slide_out_right);
            }
        }
    }

    /**
     * MỤC ĐÍCH: có dùng hiệu ứng chuyển màn theo chiều dọc hay không
     */
    public boolean usesVerticalTransition() {
        return false;
    }

    @Override
    public void finish() {
        super.finish();
        // After super.finish so this animation replaces the default exit one.
        overrideTransition(false);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, new EasyPermissions.PermissionCallbacks() {
            @Override
            public void onPermissionsGranted(int requestCode, @NonNull List<String> perms) {
                try {
                    if (pendingPermission != null && requestCode == pendingPermission.getLayoutResId()) {
                        pendingPermission.onInit();
                    }
                } catch (Exception ex) {
                    MISACommon.handleException(ex, "MaintabActivity onPermissionsGranted");
                }
            }

            @Override
            public void onPermissionsDenied(int requestCode, @NonNull List<String> perms) {

            }

            @Override
            public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {

            }
        });
    }

    /**
     * MỤC ĐÍCH: Hàm thêm 1  fragment cho  màn hình
     */
    public void addFragment(Fragment fragment, boolean... isDeeplink) {
        try {
//nếu chưa quá 1s kể từ lần trước => không cho vào màn
            if (SystemClock.elapsedRealtime() - lastClickTime < 1000) {
                return;
            }
            lastClickTime = SystemClock.elapsedRealtime();
            // Read before the add so it is the fragment that gets hidden.
            Fragment currentFrg = getCurrentFragment();
//bắt đầu 1 transction
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            boolean isDeep = false;
            // Only the first argument counts; none or null means a normal add.
            if (isDeeplink != null && isDeeplink.length > 0)
                isDeep = isDeeplink[0];
            // A normal add skips the initial load, animates, pushes to the back stack and hides
            // the previous fragment. An isDeeplink add does none of these, so it sits over the
            // current fragment and back does not remove it.
            if (!isDeep) {
                if (fragment instanceof BaseNormalFragment) {
                    ((BaseNormalFragment) fragment).setSkipInitialLoad(true);
                }
                // The first two play on add; the last two play when the entry is popped.
                transaction.setCustomAnimations(R.anim.fragment_in, R.anim.fragment_out, R.anim.fragment_back_in, R.anim.fragment_back_out);
            }
//thêm fragment vào transction theo id
            transaction.add(getContainerId(), fragment);
            if (!isDeep) {
//lưu "ảnh" fragment và lên thanh back stack
                transaction.addToBackStack(fragment.getClass().getName());
                if (currentFrg != null)
//sau khi transction được lưu lại
// currentfragment sẽ được đẩy vào thanh back stack
                    transaction.hide(currentFrg);
            }
//lưu lại transction dùng để cập
            transaction.commit();
        } catch (Exception ex) {
            MISACommon.handleException(ex, "MISAFragmentActivity putContentToFragment");
        }
    }

    /**
     * MỤC ĐÍCH: hàm lấy về fragment
     */
    public Fragment getCurrentFragment() {
        // With several fragments in the container this is the most recently added one.
        return getSupportFragmentManager().findFragmentById(getContainerId());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        try {
            // Unlike BaseNormalActivity there is no initData call, and any failure here, including
            // in initViews, is logged instead of thrown.
            super.onCreate(savedInstanceState);
            overrideTransition(true);
            setContentView(getLayoutId());
            MISACommon.trackingGoogleAnalysis(this.getClass().getSimpleName(), this);
            // The back button is optional; when R.id.btnBack exists it routes through onBack.
            backButton = findViewById(R.id.btnBack);
            if (backButton != null) {
                backButton.setOnClickListener(backClickListener);
            }
            initViews();
        } catch (Exception ex) {
            MISACommon.handleException(ex, "MISAFragmentActivity.java  onCreate");
        }
    }

    public void onBack() {
        try {
            // Going through onBackPressed keeps the button and the system back key on the same
            // back-stack handling.
            onBackPressed();
        } catch (Exception ex) {
            MISACommon.handleException(ex, "BaseFromDetailFragment onBack");
        }
    }

    /**
     * MỤC ĐÍCH:chức năng xử lý nút back
     */
    @Override
    public void onBackPressed() {
//nếu back stack còn fragment nào thì click back .k thoát app mà chỉ remove fragment trong activity
        if (getSupportFragmentManager().getBackStackEntryCount() >= 1) {
            // Any back-stack entry is popped first; only with an empty stack does back reach the
            // parent or finish.
            popFragment();
        } else {
            try {
//getparent trả về activity cha
                if (getParent() != null) {
                    getParent().onBackPressed();
                } else {
                    finish();
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }

    /**
     * MỤC ĐÍCH: phương thức remove fragment khỏi màn hiển thị
     */
    public void popFragment() {
        // popBackStack is asynchronous; the fragment is removed when the manager next runs pending
        // transactions.
        getSupportFragmentManager().popBackStack();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Clearing drops the saved fragment and view state, so after recreation the container
        // starts empty.
        outState.clear();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    /**
     * MỤC ĐÍCH: hỏi mã passcode khi vào app
     */
    @Override
    protected void onResume() {
        super.onResume();
        try {
            // Unlike BaseNormalActivity there is no exclusion for splash or passcode screens here.
            boolean isPasscode = MISACache.getInstance().getBoolean(MISAConstant.IsPassCode);
            if (isPasscode && SecurityCodeActivity.isLocked) {
//mở mã passcode
                Intent intent = new Intent(getApplicationContext(), SecurityCodeActivity.class);
                intent.putExtra("PassCodeType", CommonEnum.Passcode.FromSplash.getValue());
                startActivity(intent);
            }
        } catch (Exception ex) {
            MISACommon.handleException(ex, " MISAFragmentActivity onResume");
        }
    }


}
