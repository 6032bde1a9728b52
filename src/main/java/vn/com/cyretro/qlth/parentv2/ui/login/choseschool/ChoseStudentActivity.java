/*
 * Lets a parent pick which child, and so which school, to use. initData takes the children from
 * MISACommon.getListChildren, an optional StudentSelection from the "CHOOSE_STUDENT" extra, and
 * the notification extras. Choosing the current student just closes the screen. Choosing another
 * one stores its company code and logs in again through ChooseStudentPresenter with the
 * credentials saved in QLTHCache. On success openNextScreen starts MainTabActivity or
 * IntroActivity in a cleared task.
 */
package vn.com.cyretro.qlth.parentv2.ui.login.choseschool;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import java.util.List;

import vn.com.cyretro.qlth.common.MISACache;
import vn.com.cyretro.qlth.common.MISACommon;
import vn.com.cyretro.qlth.common.MISAConstant;
import vn.com.cyretro.qlth.entities.ListChildren;
import vn.com.cyretro.qlth.entities.ParentStudentUsers;
import vn.com.cyretro.qlth.login.QLTHCache;
import vn.com.cyretro.qlth.parent.R;
import vn.com.cyretro.qlth.parentv2.base2.BaseMvpActivity;
import vn.com.cyretro.qlth.parentv2.customview.dialog.LoadingDialog;
import vn.com.cyretro.qlth.parentv2.ui.intro.IntroActivity;
import vn.com.cyretro.qlth.parentv2.ui.main.MainTabActivity;
import vn.com.cyretro.qlth.parentv2.ui.more.MoreFragment;

public class ChoseStudentActivity extends BaseMvpActivity<ChooseStudentPresenter, ChooseStudentView> implements View.OnClickListener, ChildrenAdapter.ChildSelectListener, ChooseStudentView {

    private RecyclerView childrenList;
    private ImageView backButton;
    private LoadingDialog loadingDialog;
    /**
     * The notification type and data are passed through unchanged to MainTabActivity; without
     * extras they stay 0 and null.
     */
    private int notificationType = 0;
    private String notificationData;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_chose_student;
    }

    /**
     * Detaches this view from the presenter; a failure is only logged.
     */
    @Override
    public void release() {
        try {
            this.presenter.detachView();
        } catch (Exception e) {
            MISACommon.handleException(e);
        }
    }

    @Override
    protected void initViews() {
        try {
            childrenList = findViewById(R.id.rvData);
            backButton = findViewById(R.id.ivBack);
        } catch (Exception e) {
            MISACommon.handleException(e);
        }

    }

    public void bindBackButton() {
        try {
            backButton.setOnClickListener(this);
        } catch (Exception e) {
            MISACommon.handleException(e);
        }

    }

    @Override
    protected void initData() {
        try {
            List<ListChildren> allChildren = MISACommon.getListChildren();
            bindBackButton();
            StudentSelection studentSelection = null;
            if (getIntent() != null && getIntent().getExtras() != null)
                studentSelection = (StudentSelection) getIntent().getExtras().get("CHOOSE_STUDENT");
            ChildrenAdapter adapter = new ChildrenAdapter(this, allChildren, studentSelection, this);
            LinearLayoutManager layoutManager = new LinearLayoutManager(this);
            childrenList.setLayoutManager(layoutManager);
            childrenList.setAdapter(adapter);
            if (getIntent() != null) {
                notificationType = getIntent().getIntExtra("NotificationType", 0);
                notificationData = getIntent().getStringExtra("NotificationData");
            }
        } catch (Exception e) {
            MISACommon.handleException(e);
        }

    }

    @Override
    protected ChooseStudentPresenter createPresenter() {
        return new ChooseStudentPresenter(this);
    }

    @Override
    public void onChildSelected(ListChildren selectedChild, boolean isChild) {
        try {
            // STUDENT_ID_INFOR holds the student chosen at the last successful login, so tapping
            // that same child needs no new login.
            if (selectedChild.getStudentID().equals(MISACache.getInstance().getString(MISAConstant.STUDENT_ID_INFOR))) {
                finish();
            } else {
                if (isChild) {
                    // The logout is asynchronous and is not awaited before the login below is
                    // sent.
                    presenter.logout();
                }

                if (selectedChild != null) {
                    // The company code is written here before the request, and saveLoginInfo
                    // writes it again from the server response on success.
                    QLTHCache.getInstance().putString("CompanyCode", selectedChild.getCompanyCode());
                    String filterNameSchool = selectedChild.getCompanyCode();
                    MoreFragment.clearCache();
                    String username = QLTHCache.getInstance().getString("UserName");
                    String password = QLTHCache.getInstance().getString("Password");
                    // The user name and password are the ones LoginPresenter saved, either on its
                    // success path or on its error-code "5" path.
                    presenter.login(filterNameSchool, username, password, selectedChild.getStudentID());
                }
            }
        } catch (Exception e) {
            MISACommon.handleException(e);
        }

    }

    @Override
    public void showLoginSuccess() {
        try {
            openNextScreen();
        } catch (Exception e) {
            MISACommon.handleException(e);
        }
    }

    @Override
    public void showLoading() {
        try {
            // The dialog is kept in a field so hideLoading can dismiss it later; hideLoading skips
            // the call while the field is still null.
            loadingDialog = new LoadingDialog(this);

        } catch (Exception e) {
            MISACommon.handleException(e);
        }
    }

    @Override
    public void showLoginError() {
        try {
            // The same invalid-account message is shown for general failures and for locked and
            // disabled accounts.
            MISACommon.showToastError(this, getString(R.string.act_login_invalid_account_alert));
        } catch (Exception e) {
            MISACommon.handleException(e);
        }
    }

    @Override
    public void hideLoading() {
        try {
            if (loadingDialog != null) {
                loadingDialog.dismiss();
            }
        } catch (Exception e) {
            MISACommon.handleException(e);
        }
    }

    @Override
    public void showAccountLocked() {
        try {
            // Loading is hidden here because the presenter returns on these error codes without
            // hiding it.
            hideLoading();
            MISACommon.showToastError(this, getString(R.string.act_login_invalid_account_alert));
        } catch (Exception e) {
            MISACommon.handleException(e);
        }
    }

    @Override
    public void showAccountDisabled() {
        try {
            hideLoading();
            MISACommon.showToastError(this, getString(R.string.act_login_invalid_account_alert));
        } catch (Exception e) {
            MISACommon.handleException(e);
        }
    }

    /**
     * Reads the ParentStudentUsers saved by saveLoginInfo. An active user clears the "LogOut" flag
     * and opens MainTabActivity with the user name and the notification extras. A null or inactive
     * user goes to IntroActivity. Both paths clear the task and finish this screen.
     */
    private void openNextScreen() {
        ParentStudentUsers users = MISACommon.getParentStudentUsers();
        if (users != null && users.isActive()) {
            QLTHCache.getInstance().putInt("LogOut", 0);
            Intent intent = new Intent(this, MainTabActivity.class);
            intent.putExtra("value", QLTHCache.getInstance().getString("UserName"));
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            intent.putExtra("NotificationType", notificationType);
            intent.putExtra("NotificationData", notificationData);
            startActivity(intent);
            finish();
        } else {
            Intent intent = new Intent(this, IntroActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
            finish();
        }
    }

    @Override
    public void onClick(View v) {
        try {
            if (v.getId() == R.id.ivBack) {
                finish();
            }
        } catch (Exception e) {
            MISACommon.handleException(e);
        }

    }
}
