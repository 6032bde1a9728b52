/*
 * Shows the signed-in parent's account screen. It puts the cached user name into the phone label,
 * makes the back arrow close the screen, and makes the change-password button open
 * ChangePasswordActivity. getLayoutId, initViews and initData are overrides of
 * BasePresenterActivity. initViews must bind the views before bindEvents attaches listeners to
 * them. The presenter created here declares no methods of its own, so all behaviour lives in this
 * activity.
 */
package vn.com.cyretro.qlth.parentv2.ui.inforaccount;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import vn.com.cyretro.qlth.common.MISACommon;
import de.hdodenhof.circleimageview.CircleImageView;
import vn.com.cyretro.qlth.login.QLTHCache;
import vn.com.cyretro.qlth.parent.R;
import vn.com.cyretro.qlth.parentv2.base2.BasePresenterActivity;
import vn.com.cyretro.qlth.parentv2.ui.inforaccount.changepassword.ChangePasswordActivity;

/**
 * Màn thông tin tài khoản
 */
public class InforAccountActivity extends BasePresenterActivity<InforAccountPresenter>
        implements InforAccountView {

    @Bind(R.id.ivBack)
    ImageView ivBack;

    @Bind(R.id.lnHeader)
    LinearLayout lnHeader;

    @Bind(R.id.ivAvatar)
    CircleImageView ivAvatar;

    @Bind(R.id.tvPhone)
    TextView tvPhone;

    @Bind(R.id.btnChangePassword)
    Button btnChangePassword;

    @Override
    public InforAccountPresenter createPresenter() {
        return new InforAccountPresenterImpl(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_infor_account;
    }

    @Override
    public void initViews() {
        // Views must be bound before bindEvents runs. Otherwise ivBack and btnChangePassword are
        // null, setOnClickListener throws, and the catch in bindEvents only logs it, leaving both
        // buttons dead.
        ButterKnife.bind(this);
        bindEvents();
    }

    /**
     * bind data
     */
    @Override
    public void initData() {
        try {
            // UserName from QLTHCache is substituted into the phone_account format string. Any
            // exception here is passed to handleException and the label keeps its layout text.
            String userName = QLTHCache.getInstance().getString("UserName");
            tvPhone.setText(String.format(getString(R.string.phone_account), userName));
        }catch (Exception ex){
            MISACommon.handleException(ex, " InforAccountActivity initData");
        }

    }

    /**
     * bind event
     */
    private void bindEvents() {
        try {
            ivBack.setOnClickListener(onBackClickListener);
            btnChangePassword.setOnClickListener(onChangePasswordClickListener);
        }catch (Exception ex){
            MISACommon.handleException(ex, " InforAccountActivity addEvent");
        }


    }

    /*
     *event back
     */
    private View.OnClickListener onBackClickListener = v -> finish();

    /*
       *event move to change password
       */
    private View.OnClickListener onChangePasswordClickListener = v -> {
        try {
            // Opens ChangePasswordActivity on top of this screen without finishing it, so pressing
            // back there returns here.
            Intent intent = new Intent(InforAccountActivity.this, ChangePasswordActivity.class);
            startActivity(intent);
        }catch (Exception ex){
            MISACommon.handleException(ex, " InforAccountActivity onClick");
        }

    };

}
