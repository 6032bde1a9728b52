/*
 * Shows the parent app's "more" screen and runs its actions: opening account, passcode and product
 * screens, emailing feedback, rating the app, sharing it, switching the shown student and logging
 * out. initViews binds the layout's views to fields, and initData then fills the header from the
 * cached children list and attaches this fragment as the one click listener for every action view,
 * so initViews has to have run first. Logout passes through a confirmation dialog, clears static
 * and cached session values, then asks MorePresenter to log out. The presenter reports back
 * through the MoreView methods, which leads either to the login screen or to dismissing the
 * loading dialog.
 */
package vn.com.cyretro.qlth.parentv2.ui.more;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import java.util.List;
import java.util.UUID;

import vn.com.cyretro.qlth.common.MISACache;
import vn.com.cyretro.qlth.common.MISACommon;
import vn.com.cyretro.qlth.common.MISAConstant;
import de.hdodenhof.circleimageview.CircleImageView;
import vn.com.cyretro.qlth.entities.ListChildren;
import vn.com.cyretro.qlth.login.QLTHCache;
import vn.com.cyretro.qlth.parent.R;
import vn.com.cyretro.qlth.parentv2.fragment.MvpFragment;
import vn.com.cyretro.qlth.parentv2.customview.dialog.LoadingDialog;
import vn.com.cyretro.qlth.parentv2.ui.inforaccount.InforAccountActivity;
import vn.com.cyretro.qlth.parentv2.ui.inforproduct.InforProductActivity;
import vn.com.cyretro.qlth.parentv2.ui.login.LoginActivity;
import vn.com.cyretro.qlth.parentv2.ui.login.choseschool.ChoseStudentActivity;
import vn.com.cyretro.qlth.parentv2.ui.login.choseschool.StudentSelection;
import vn.com.cyretro.qlth.parentv2.ui.passcode.PassCodeActivity;
import vn.com.cyretro.qlth.parentv2.widget.CustomItemUtility;

/**
 * Implements MoreView so MorePresenter can call back into this fragment, and implements
 * OnClickListener so a single onClick method handles every action view.
 */
public class MoreFragment extends MvpFragment implements View.OnClickListener, MoreView {
    private CustomItemUtility logoutButton, inforButton, reviewAppButton, developerButton, introductButton, passcodeButton,
            informationProductButton;
    /**
     * Created by createLoadingDialog when a confirmed logout goes online. hideLoadingDialog
     * dismisses it, and it stays null if no online logout has started.
     */
    public LoadingDialog loadingDialog;

    private TextView nameText, helpText, classText, studentText;
    private LinearLayout inforStudentLayout;
    private RelativeLayout toolBar;
    private CircleImageView avatarImage;
    private ImageView messageImage, choseStudentImage;
    /**
     * Filled in initData. onClick checks it again so the student chooser opens only when more than
     * one child exists.
     */
    private List<ListChildren> childrenList;
    /**
     * Stays 0 until the Runnable posted in initData runs after the toolbar has been laid out.
     */
    int toolBarHeight = 0;

    /**
     * Loaded from MISACache under "MAIN_HEIGHT_VIEW" in initData.
     */
    private int mainHeightView = 0;

    @Override
    protected Object createPresenter() {
        return newPresenter();
    }


    @Override
    protected void initViews(View v) {
        try {
            logoutButton = (CustomItemUtility) v.findViewById(R.id.btnLogout);
            inforButton = (CustomItemUtility) v.findViewById(R.id.btnInfor);
            helpText = (TextView) v.findViewById(R.id.tvHelp);
            reviewAppButton = (CustomItemUtility) v.findViewById(R.id.btnReviewApp);
            developerButton = (CustomItemUtility) v.findViewById(R.id.btnDeveloper);
            introductButton = (CustomItemUtility) v.findViewById(R.id.btnIntroductForFriend);
            passcodeButton = (CustomItemUtility) v.findViewById(R.id.btnPasscode);
            informationProductButton = (CustomItemUtility) v.findViewById(R.id.btnInformationProduct);

            nameText = (TextView) v.findViewById(R.id.tvName);
            classText = (TextView) v.findViewById(R.id.tvClass);
            inforStudentLayout = (LinearLayout) v.findViewById(R.id.viewInforStudent);
            toolBar = (RelativeLayout) v.findViewById(R.id.viewToolBar);
            avatarImage = (CircleImageView) v.findViewById(R.id.ivAvatarStudent);
            messageImage = (ImageView) v.findViewById(R.id.ivMessage);
            choseStudentImage = (ImageView) v.findViewById(R.id.ivChoseStudent);
            studentText = (TextView) v.findViewById(R.id.tvStudent);
        } catch (Exception ex) {
            MISACommon.handleException(ex);
        }
    }

    /**
     * Routes every action view to onClick. initData calls it, so the fields bound in initViews
     * must already be set.
     */
    private void setListeners() {
        try {
            logoutButton.setOnClickListener(this);
            inforButton.setOnClickListener(this);
            reviewAppButton.setOnClickListener(this);
            developerButton.setOnClickListener(this);
            passcodeButton.setOnClickListener(this);
            introductButton.setOnClickListener(this);
            informationProductButton.setOnClickListener(this);
            inforStudentLayout.setOnClickListener(this);
            messageImage.setOnClickListener(this);
        } catch (Exception ex) {
            MISACommon.handleException(ex);
        }
    }

    @Override
    protected void initData() {
        try {
            mainHeightView = MISACache.getInstance().getInt("MAIN_HEIGHT_VIEW");
            // Fills the help label from the SettingGroupProduct format string, with "&" as its
            // single argument.
            helpText.setText(String.format(getString(R.string.SettingGroupProduct), "&"));
            // getHeight returns 0 until layout has happened, so the read is posted to run after
            // the toolbar has been measured.
            toolBar.post(new Runnable() {
                @Override
                public void run() {
                    toolBarHeight = toolBar.getHeight();
                }
            });
            setListeners();
            childrenList = MISACommon.getListChildren();
            // With a null or empty children list the chooser icon and the header keep their layout
            // defaults.
            if (childrenList != null && childrenList.size() > 0) {
                // INVISIBLE hides the chooser icon but keeps its space, so the header layout does
                // not shift when only one child exists.
                if (childrenList.size() > 1) {
                    choseStudentImage.setVisibility(View.VISIBLE);
                } else {
                    choseStudentImage.setVisibility(View.INVISIBLE);
                }
                // Compares each child with the student id cached under STUDENT_ID_INFOR. The first
                // match fills the header and break ends the loop, and if no child matches the
                // header text stays unset.
                for (ListChildren childer : childrenList) {
                    if (childer.getStudentID().equals(MISACache.getInstance().getString(MISAConstant.STUDENT_ID_INFOR))) {
                        nameText.setText(childer.getFullName());
                        classText.setText(childer.getClassName());
                        studentText.setText(childer.getOrganizationName());
                        // A fresh random UUID is added after "&temp=" on every load, so the avatar
                        // URL differs each time and Glide cannot serve a cached copy of an older
                        // image.
                        String tempCache = UUID.randomUUID().toString();
                        String str = String.format("%s&temp=%s", MISACommon.getURLImageStudent(childer.getStudentID()),
                                tempCache);
                        MISACommon.glideLoadImage(getContext(), str, avatarImage, R.drawable.ic_user);

                        break;
                    }
                }
            }
        } catch (Exception ex) {
            MISACommon.handleException(ex);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_mores;
    }

    protected MorePresenter newPresenter() {
        return new MorePresenter(this);
    }

    @Override
    public void onClick(View v) {
        try {
            switch (v.getId()) {
                case R.id.ivMessage:
                    MISACommon.disableView(messageImage);
                    // The message icon only shows a short toast and opens no screen.
                    Toast.makeText(getContext(), getContext().getString(R.string.skill_improving), Toast.LENGTH_SHORT).show();
                    break;
                case R.id.btnInfor:
                    MISACommon.disableView(inforButton);
                    Intent intent = new Intent(getContext(), InforAccountActivity.class);
                    startActivity(intent);
                    break;
                case R.id.btnDeveloper:
                    MISACommon.disableView(developerButton);
                    sendFeedbackToDeveloper();
                    break;
                case R.id.btnIntroductForFriend:
                    MISACommon.disableView(introductButton);
                    introduceToFriend();
                    break;
                case R.id.btnInformationProduct:
                    MISACommon.disableView(informationProductButton);
                    Intent intentProduct = new Intent(getContext(), InforProductActivity.class);
                    startActivity(intentProduct);
                    break;
                case R.id.btnLogout:
                    MISACommon.disableView(logoutButton);
                    showLogoutDialog();
                    break;
                case R.id.btnPasscode:
                    MISACommon.disableView(passcodeButton);
                    Intent intent1 = new Intent(getContext(), PassCodeActivity.class);
                    startActivity(intent1);
                    break;
                case R.id.btnReviewApp:
                    MISACommon.disableView(reviewAppButton);
                    reviewApp();
                    break;
                case R.id.viewInforStudent:
                    MISACommon.disableView(inforStudentLayout);
                    // With one child, tapping the header does nothing beyond disableView. With
                    // more than one, ChoseStudentActivity receives a StudentSelection under
                    // "CHOOSE_STUDENT" that holds the currently cached student id, marked as
                    // selected.
                    if (childrenList != null && childrenList.size() > 1) {
                        Intent intentStudent = new Intent(getContext(), ChoseStudentActivity.class);
                        Bundle bunde = new Bundle();
                        StudentSelection studentSelection = new StudentSelection();
                        studentSelection.setStudentId(MISACache.getInstance().getString(MISAConstant.STUDENT_ID_INFOR));
                        studentSelection.setSelected(true);
                        bunde.putSerializable("CHOOSE_STUDENT", studentSelection);
                        intentStudent.putExtras(bunde);
                        startActivity(intentStudent);
                    }
                    break;
            }
        } catch (Exception ex) {
            MISACommon.handleException(ex);
        }
    }

    /**
     * hàm clear cache
     */
    public static void clearCache() {
        MISAConstant.listFeeInfos = null;
        MISAConstant.responGetStudentHealthInfo_forParent = null;
        MISAConstant.datePlanWeek = null;
        MISAConstant.weekPlanResult = null;
    }

    /**
     * gửi phản hồi cho nhà phát triển
     */
    private void sendFeedbackToDeveloper() {
        // MISACommon.sendEmail receives a fixed recipient. A failure is logged with a tag naming
        // this method.
        try {
            MISACommon.sendEmail(getActivity(), "feedback@support.example");
        } catch (Exception ex) {
            MISACommon.handleException(ex, " MoreFragment feedBackDeveloper");
        }
    }

    /**
     * đánh giá ứng dụng
     */
    private void reviewApp() {
        try {
            // The store link comes from formatting the appirator_market_url string with this app's
            // package name. When there is no network, a warning toast appears instead.
            if (MISACommon.checkNetwork()) {
                getActivity().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(String.format(
                        getActivity().getString(R.string.appirator_market_url), getActivity().getPackageName()))));
            } else {
                MISACommon.ShowToastWarning(getActivity(), getString(R.string.ConnectToRun));
            }
        } catch (Exception ex) {
            MISACommon.handleException(ex, " MoreFragment reviewApp");
        }
    }

    /**
     * giới thiệu cho bạn bè về ứng dụng
     */
    private void introduceToFriend() {
        try {
            // Builds a plain-text ACTION_SEND intent. The subject is SubjectMail formatted with
            // the app name. The body is BodyEmail formatted with the appirator_http_url string,
            // itself formatted with the package name. createChooser makes the system always show
            // the app picker.
            Intent shareIntent = new Intent(Intent.ACTION_SEND);
            String subject = String.format(getResources().getString(R.string.SubjectMail),
                    getResources().getString(R.string.QLTHParent));
            String body = String.format(getResources().getString(R.string.BodyEmail), String.format(
                    getActivity().getString(R.string.appirator_http_url), getActivity().getPackageName()));
            shareIntent.setType("text/plain");
            shareIntent.putExtra(Intent.EXTRA_SUBJECT, subject);
            shareIntent.putExtra(Intent.EXTRA_TEXT, body);
            startActivity(Intent.createChooser(shareIntent, "Chia sẻ"));
        } catch (Exception e) {
            MISACommon.handleException(e);
        }
    }

    /**
     * Shows nothing when the fragment has no context. The cancel button has a null listener, so it
     * only closes the dialog.
     */
    public void showLogoutDialog() {
        try {
            if (getContext() != null) {
                AlertDialog dialog = new AlertDialog.Builder(getContext())
                        .setTitle(R.string.label_logout)
                        .setMessage(R.string.logout_msg)
                        .setNegativeButton(getString(R.string.common_label_cancel), null)
                        .setPositiveButton(getString(R.string.common_label_confirm), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                try {
                                    // Bỏ đăng ký thiết bị và xóa cache chỉ khi người dùng xác nhận
                                    ((MorePresenter) presenter).unregisterDevice();
                                    clearCache();
                                    // lưu giá trị xóa cache
                                    QLTHCache.getInstance().putInt("LogOut", 1);
                                    // Removes the cached session keys: teacher data, selected
                                    // student, school-year values, organization, school level,
                                    // dialog state and the auth cookie. This happens before the
                                    // network check, so it takes effect even when logout cannot
                                    // reach the server.
                                    MISACache.getInstance().clear(MISAConstant.TeacherCache);
                                    MISACache.getInstance().clear(MISAConstant.STUDENT_ID_INFOR);
                                    MISACache.getInstance().clear(MISAConstant.SCHOOLYEAR_LIST);
                                    MISACache.getInstance().clear(MISAConstant.SCHOOLYEAR);
                                    MISACache.getInstance().clear(MISAConstant.DIALOG_SHOWING);
                                    MISACache.getInstance().clear(MISAConstant.SCHOOLYEAR_NUMBER);
                                    MISACache.getInstance().clear("Cache_OrganizationID");
                                    MISACache.getInstance().clear(MISAConstant.SchoolLevel_Cache);
                                    MISACache.getInstance().clear("COOKIE_AUTHEN");
                                    // When online, the loading dialog is created before
                                    // presenter.logout runs, so the presenter's hideLoading or
                                    // navigateToLogin callback has a dialog to dismiss. When
                                    // offline, only a toast appears and the user stays on this
                                    // screen.
                                    if (MISACommon.checkNetwork()) {
                                        createLoadingDialog();
                                        ((MorePresenter) presenter).logout();
                                    } else {
                                        showNoNetwork();
                                    }
                                } catch (Exception ex) {
                                    MISACommon.handleException(ex);
                                }
                            }
                        })
                        .create();
                dialog.show();
            }
        } catch (Exception ex) {
            MISACommon.handleException(ex);
        }
    }

    @Override
    public void release() {
        try {
            if (presenter != null) {
                ((MorePresenter) presenter).detachView();
            }
        } catch (Exception ex) {
            MISACommon.handleException(ex);
        }
    }

    @Override
    public void navigateToLogin() {
        try {
            hideLoadingDialog();
            if (getActivity() != null) {
                Intent login = new Intent(getActivity(), LoginActivity.class);
                startActivity(login);
                getActivity().finish();
            }
        } catch (Exception ex) {
            MISACommon.handleException(ex);
        }
    }

    /**
     * Shows a short "no network" toast. A confirmed logout calls it while offline.
     */
    public void showNoNetwork() {
        try {
            Toast.makeText(getContext(),
                    getString(R.string.label_no_network),
                    Toast.LENGTH_SHORT).show();
        } catch (Exception ex) {
            MISACommon.handleException(ex);
        }
    }

    @Override
    public void hideLoading() {
        hideLoadingDialog();
    }

    /**
     * khởi tạo loading dialog
     */
    public void createLoadingDialog() {
        loadingDialog = new LoadingDialog(getContext());
    }

    /**
     * ấn loading dialog
     */
    public void hideLoadingDialog() {
        // The null and isShowing checks make this a no-op before any dialog exists or after it has
        // already been dismissed.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    /**
     * hiển thị message lỗi
     */
    @Override
    public void showError() {
        try {
            MISACommon.showToastError(getActivity(), getString(R.string.ConnectToRun));
        } catch (Exception e) {
            MISACommon.handleException(e);
        }
    }
}
