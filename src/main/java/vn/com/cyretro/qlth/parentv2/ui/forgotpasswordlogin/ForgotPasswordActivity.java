/*
 * Hosts the forgot-password flow: initViews places a ForgotPasswordFragment into the frMain
 * container of the activity_forgot_password_v2 layout. The fragment then adds later screens
 * through this activity's addFragment.
 */
package vn.com.cyretro.qlth.parentv2.ui.forgotpasswordlogin;

import android.content.Intent;

import vn.com.cyretro.qlth.common.MISACommon;
import vn.com.cyretro.qlth.parent.R;
import vn.com.cyretro.qlth.parentv2.base2.BaseFragmentActivity;
import vn.com.cyretro.qlth.parentv2.ui.forgotpasswordlogin.forgotpassword.ForgotPasswordFragment;

/**
 * màn hình quên mật khẩu
 */
public class ForgotPasswordActivity extends BaseFragmentActivity {

    @Override
    public void initViews() {
        try {
            // The second argument is true here, while the fragment later adds the retrieval screen
            // with the one-argument overload.
            addFragment(new ForgotPasswordFragment(), true);
        } catch (Exception ex) {
            MISACommon.handleException(ex, " ContactMemberActivity initView");
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

    }

    @Override
    public int getContainerId() {
        return R.id.frMain;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_forgot_password_v2;
    }
}
