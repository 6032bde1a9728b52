/*
 * Base for plain screens. onCreate removes the window title, plays the enter slide, inflates
 * getLayoutId(), logs a tracking event, then calls initViews and initData in that order. finish
 * plays the matching exit slide. onResume opens the passcode screen while the cached passcode
 * setting is on and SecurityCodeActivity.isLocked is set. The class also provides a loading dialog
 * that is built on first use, clears focus on pause, and runs a permission request flow keyed by
 * the ScreenConfig held in pendingPermission.
 */
package vn.com.cyretro.qlth.parentv2.base2;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.util.AttributeSet;
import android.view.View;
import android.view.Window;

import java.util.List;

import pub.devrel.easypermissions.EasyPermissions;
import vn.com.cyretro.qlth.common.CommonEnum;
import vn.com.cyretro.qlth.common.MISACache;
import vn.com.cyretro.qlth.common.MISACommon;
import vn.com.cyretro.qlth.common.MISAConstant;
import vn.com.cyretro.qlth.parent.R;
import vn.com.cyretro.qlth.parentv2.customview.dialog.LoadingDialog;
import vn.com.cyretro.qlth.parentv2.ui.main.ScreenConfig;
import vn.com.cyretro.qlth.parentv2.ui.passcode.SecurityCodeActivity;
import vn.com.cyretro.qlth.parentv2.ui.splash.SplashActivity;

/**
 * MỤC ĐÍCH: Những class nào kế thừa base activity này là dùng để hiển thị view
 */
public abstract class BaseNormalActivity extends AppCompatActivity {
    /**
     * Null until the first showProgress call, then reused for the life of the activity.
     */
    private LoadingDialog progressDialog;
    protected View currentView;
    /**
     * Set by requestPermissions and read when results arrive. onInit runs only for the config
     * whose layout id equals the request code.
     */
    public ScreenConfig pendingPermission;

    public abstract int getLayoutId();

    public abstract void initData();

    /**
     * Subclasses return true to slide up on open and down on close instead of sliding sideways.
     */
    public boolean usesVerticalTransition() {
        return false;
    }

    /**
     * MỤC ĐÍCH: set hiệu ứng chuyển màn hình cho các màn
     */
    private void overrideTransition(boolean isEnter) {
        // Enter pairs bring the new screen in and push the old one out. Exit pairs reverse the
        // direction, and the vertical style keeps the lower screen still.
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

    public void requestPermissions(ScreenConfig screenConfig) {
        try {
            // Stored before any request so the result callback can match the request code against
            // this config later.
            pendingPermission = screenConfig;

            String dialogRationale = screenConfig.getScreenTitle();
            if (MISACommon.isNullOrEmpty(dialogRationale)) {
                // An empty or null title falls back to the generic permission message.
                dialogRationale = getResources().getString(R.string.PermissionMessage);
            }
            // getTabTitles() supplies the permission names and getLayoutResId() the request code.
            String[] perms = screenConfig.getTabTitles();
            if (EasyPermissions.hasPermissions(BaseNormalActivity.this, perms)) {
                // If every permission is already held, the screen's init runs at once with no
                // prompt.
                pendingPermission.onInit();
            } else {
                EasyPermissions.requestPermissions(this, dialogRationale, screenConfig.getLayoutResId(), perms);
            }
        } catch (Exception ex) {
            MISACommon.handleException(ex, "MaintabActivity requestPermissions");
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, new EasyPermissions.PermissionCallbacks() {
            @Override
            public void onPermissionsGranted(int requestCode, @NonNull List<String> perms) {
                try {
                    // Because of the hasPermissions re-check, granting only one of two requested
                    // permissions does not run onInit. It runs only once all of them are held.
                    if (pendingPermission != null && requestCode == pendingPermission.getLayoutResId()
                            && EasyPermissions.hasPermissions(BaseNormalActivity.this, pendingPermission.getTabTitles())) {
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

    @Override
    public void finish() {
        // The exit animation is set right after super.finish() so it applies to this close.
        super.finish();
        overrideTransition(false);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
//lệnh sau khi được gọi sẽ ngăn không cho hiển thị tiêu đề mặc định của Action Bar
// xuất hiện ở đầu giao diện người dùng .Nếu bạn gọi requestWindowFeature () thì nó phải là
// lệnh gọi về phương pháp không.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        overrideTransition(true);
        setContentView(getLayoutId());
        MISACommon.trackingGoogleAnalysis(this.getClass().getSimpleName(), this);
        // setContentView has already run, so initViews can find views. initData runs after it,
        // with the views ready.
        initViews();
        initData();
    }

    @Nullable
    @Override
    public View onCreateView(String name, Context context, AttributeSet attrs) {
        // Holds whatever the most recent inflation callback returned, which can be null. The field
        // is overwritten for each inflated tag.
        currentView = super.onCreateView(name, context, attrs);
        return currentView;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    /**
     * MỤC ĐÍCH:hỏi mã passcode
     */
    @Override
    protected void onResume() {
        super.onResume();
        try {
//kiểm tra nếu không phải mã passcode là màn splash
            if (!(this instanceof SecurityCodeActivity) &&
                    !(this instanceof SplashActivity)) {
                boolean isPasscode = MISACache.getInstance().getBoolean(MISAConstant.IsPassCode);
                // Both the cached setting and the static lock flag must be true for the passcode
                // screen to open.
                if (isPasscode && SecurityCodeActivity.isLocked) {
//chuyển nháy đến màn passcode
                    Intent intent = new Intent(getApplicationContext(), SecurityCodeActivity.class);
                    intent.putExtra("PassCodeType", CommonEnum.Passcode.FromSplash.getValue());
                    startActivity(intent);
                }
            }
        } catch (Exception ex) {
            MISACommon.handleException(ex, " BaseNormalActivity onResume");
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Clearing the bundle after super has written to it means the state handed back on
        // recreation is empty, so nothing the framework saved is restored.
        outState.clear();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onPause() {
        // Focus is cleared on every pause, before the superclass handles the pause.
        hideKeyboard();
        super.onPause();
    }

    public void hideKeyboard() {
//nếu view đang focus thì .clearFocus () sẽ giúp bàn phím ẩn khi focus thay đổi sẽ
// giúp 1 instance của trình quản lý bàn phím đang ở trạng thái bị ẩn
        View view = this.getCurrentFocus();
        if (view != null) {
            view.clearFocus();
        }
    }

    /**
     * Empty by default. onCreate calls it after setContentView, so overrides can look up views.
     */
    protected void initViews() {
    }

    public void showProgress() {
        if (progressDialog == null) {
            progressDialog = MISACommon.createProgressDialog(this);
            // Cancelable, so the back key can dismiss the dialog.
            progressDialog.setCancelable(true);
        }
        // The isShowing check keeps repeated calls from showing the dialog twice.
        if (!progressDialog.isShowing()) {
            progressDialog.show();
        }
    }

    public void hideProgress() {
        // Does nothing if the dialog was never created or is already hidden.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.cancel();
        }
    }
}
