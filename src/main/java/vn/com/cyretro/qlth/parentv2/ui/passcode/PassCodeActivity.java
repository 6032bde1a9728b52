/*
 * Hosts the passcode settings screen: it supplies the layout and container ids to
 * BaseFragmentActivity and adds a PassCodeFragment in initViews, passing any failure to
 * MISACommon.handleException.
 */
package vn.com.cyretro.qlth.parentv2.ui.passcode;

import vn.com.cyretro.qlth.common.MISACommon;
import vn.com.cyretro.qlth.parent.R;
import vn.com.cyretro.qlth.parentv2.base2.BaseFragmentActivity;

public class PassCodeActivity extends BaseFragmentActivity {
    @Override
    public int getLayoutId() {
        return R.layout.activity_forgot_password_v2;
    }

    @Override
    public int getContainerId() {
        return R.id.frMain;
    }

    @Override
    public void initViews() {
        try {
            addFragment(new PassCodeFragment(), true);
        } catch (Exception ex) {
            MISACommon.handleException(ex, " PassCodeActivity initView");
        }
    }
}
