/*
 * Runs the final step of password recovery: the phone number arrives in the arguments, the user
 * types a new password twice, and a valid entry is sent to the presenter as a ParamResetPassword.
 * Focus listeners, text watchers, clear buttons and a whitespace filter give live feedback on the
 * two password fields by toggling alert texts and recolouring the divider lines under them. When
 * the reset succeeds, the fragment asks the presenter to log in with the same phone and new
 * password. The login callbacks then open the main tabs, the intro screen or the student chooser,
 * or show an error toast. The arguments set by newInstance are the shared state read by initViews,
 * isInputValid and the reset click.
 */
package vn.com.cyretro.qlth.parentv2.ui.forgotpasswordlogin.resetpassword;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import vn.com.cyretro.qlth.common.MISACache;
import vn.com.cyretro.qlth.common.MISACommon;
import vn.com.cyretro.qlth.common.MISAConstant;
import vn.com.cyretro.qlth.entities.ParentStudentUsers;
import vn.com.cyretro.qlth.entities.register.ParamResetPassword;
import vn.com.cyretro.qlth.login.QLTHCache;
import vn.com.cyretro.qlth.parent.R;
import vn.com.cyretro.qlth.parentv2.fragment.PresenterFragment;
import vn.com.cyretro.qlth.parentv2.customview.dialog.LoadingDialog;
import vn.com.cyretro.qlth.parentv2.ui.intro.IntroActivity;
import vn.com.cyretro.qlth.parentv2.ui.login.choseschool.ChoseStudentActivity;
import vn.com.cyretro.qlth.parentv2.ui.login.choseschool.StudentSelection;
import vn.com.cyretro.qlth.parentv2.ui.main.MainTabActivity;

/**
 * Fragment for reset password
 */
public class ResetPasswordFragment extends PresenterFragment implements ResetPasswordView {
    /**
     * Created by showLoadingDialog just before the reset request and dismissed through
     * hideLoadingDialog in the result callbacks. It stays null until the first reset attempt.
     */
    public LoadingDialog loadingDialog;

    @Bind(R.id.ivBack)
    ImageView ivBack;
    @Bind(R.id.lnHeader)
    LinearLayout lnHeader;
    /**
     * Holds the phone number copied from the arguments in initViews; isInputValid requires its
     * trimmed text to equal that argument.
     */
    @Bind(R.id.edPhone)
    TextView edPhone;
    @Bind(R.id.tvPhoneAlert)
    TextView tvPhoneAlert;
    @Bind(R.id.edNewPassword)
    EditText edNewPassword;
    @Bind(R.id.vNewPasswordLine)
    View vNewPasswordLine;
    @Bind(R.id.tvNewPasswordAlert)
    TextView tvNewPasswordAlert;
    @Bind(R.id.edtConfirmPassword)
    EditText edtConfirmPassword;
    @Bind(R.id.vConfirmPasswordLine)
    View vConfirmPasswordLine;
    @Bind(R.id.tvConfirmPasswordAlert)
    TextView tvConfirmPasswordAlert;
    @Bind(R.id.btnResetPassword)
    Button btnResetPassword;
    @Bind(R.id.imbNewPasswordClear)
    ImageButton imbNewPasswordClear;
    @Bind(R.id.imbConfirmPasswordClear)
    ImageButton imbConfirmPasswordClear;
    @Bind(R.id.vPhoneLine)
    View vPhoneLine;
    @Bind(R.id.imbCheckPhone)
    ImageButton imbCheckPhone;
    @Bind(R.id.tvContentNoti)
    TextView tvContentNoti;
    private boolean passwordsMatch;

    /**
     * Returns a fresh presenter from createPresenter on every call.
     */
    public Object scheduleDataLoad() {
        return this.createPresenter();
    }
    /**
     * Handles the reset button. Nothing is sent unless isInputValid passes. The request then takes
     * the phone, token and active code from the arguments rather than from the screen, and only
     * the new password comes from the input.
     */
    private View.OnClickListener resetClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            try {
                if(isInputValid()){
                    String phone = getArguments().getString("NumberPhone");
                    // The password is trimmed here, though whitespaceFilter already rejects typed
                    // whitespace in this field.
                    String newPassword = edNewPassword.getText().toString().trim();
                    String tokenKey = getArguments().getString("TokenKey");
                    String activeCode = getArguments().getString("ActiveCode");
                    ParamResetPassword paramResetPassword = new ParamResetPassword();
                    paramResetPassword.setPhoneNumber(phone);
                    paramResetPassword.setActiveCode(activeCode);
                    paramResetPassword.setNewPassword(newPassword);
                    paramResetPassword.setToken(tokenKey);
                    // The dialog is created before the request so that showResetPasswordSuccess or
                    // showResetPasswordFailed has one to dismiss.
                    showLoadingDialog();
                    ((IResetPasswordPresenter) presenter).resetPassword(paramResetPassword);
                }

            } catch (Exception e) {
                // Any exception from reading the arguments or calling the presenter is passed to
                // MISACommon.handleException instead of escaping the click handler.
                MISACommon.handleException(e, " ResetPasswordFragment onClick");
            }
        }
    };
    /**
     * Check new/confirm password input
     *
     * @return true if all input is valid
     */
    private boolean isInputValid() {
        // Passes only when all three fields are non-empty, the trimmed phone text equals the
        // NumberPhone argument, the new password has at least 7 characters, and both passwords
        // match after trimming. On success both password alerts are cleared. Otherwise both
        // validators run to show the reason. Example: new "abc1234" with confirm "abc1235" meets
        // the length of 7 but fails the match, so only the confirm field turns red. It also
        // returns false if anything throws.
        boolean valid = false;
        try {
            if (!MISACommon.isNullOrEmpty(edPhone.getText().toString()) && !MISACommon.isNullOrEmpty(edNewPassword.getText().toString())
                    && !MISACommon.isNullOrEmpty(edtConfirmPassword.getText().toString()) && edPhone.getText().toString().trim().equals(getArguments().getString("NumberPhone"))
                    && edNewPassword.getText().length() >= 7
                    && edNewPassword.getText().toString().trim().equals(edtConfirmPassword.getText().toString().trim())) {
                // valid
                valid = true;
                tvNewPasswordAlert.setVisibility(View.INVISIBLE);
                tvConfirmPasswordAlert.setVisibility(View.INVISIBLE);
                // Divider is the neutral line colour and red marks an error throughout this
                // fragment.
                vNewPasswordLine.setBackgroundColor(getResources().getColor(R.color.Divider));
                vConfirmPasswordLine.setBackgroundColor(getResources().getColor(R.color.Divider));
            } else {
                // not valid
                //validate new password
                validateNewPassword();
                //validate confirm password
                validateConfirmPassword();
            }
        } catch (Exception ex) {
            MISACommon.handleException(ex, " ResetPasswordFragment checkInforSetup");
        }
        return valid;
    }

    /**
     * Change alert and border color
     */
    private void validateConfirmPassword() {
        // Rules are tested in order: empty, shorter than 7, then different from the new password,
        // so only the first failing rule's message shows. For example, a 5-character confirm that
        // also differs from the new password reports the length message, not the mismatch.
        try {
            if (MISACommon.isNullOrEmpty(edtConfirmPassword.getText().toString())) {
                tvConfirmPasswordAlert.setVisibility(View.VISIBLE);
                tvConfirmPasswordAlert.setText(getResources().getString(R.string.act_login_empty_alert));
                vConfirmPasswordLine.setBackgroundColor(getResources().getColor(R.color.red));
            } else if (edtConfirmPassword.getText().length() < 7) {
                tvConfirmPasswordAlert.setVisibility(View.VISIBLE);
                tvConfirmPasswordAlert.setText(getResources().getString(R.string.act_register_invalid_length_password));
                vConfirmPasswordLine.setBackgroundColor(getResources().getColor(R.color.red));
            } else if (!edtConfirmPassword.getText().toString().trim().equals(edNewPassword.getText().toString().trim())) {
                tvConfirmPasswordAlert.setVisibility(View.VISIBLE);
                tvConfirmPasswordAlert.setText(R.string.act_login_confirm_password_alert);
                vConfirmPasswordLine.setBackgroundColor(getResources().getColor(R.color.red));
            } else {
                tvConfirmPasswordAlert.setVisibility(View.INVISIBLE);
                vConfirmPasswordLine.setBackgroundColor(getResources().getColor(R.color.Divider));
            }
        } catch (Exception ex) {
            MISACommon.handleException(ex, " ChangePasswordActivity errorConfirmPassword");
        }
    }

    /**
     * Change alert and border color
     */
    private void validateNewPassword() {
        // Uses the same ordering as validateConfirmPassword but without the match rule. A
        // 6-character password shows the length alert, while 7 or more clears it.
        try {
            if (MISACommon.isNullOrEmpty(edNewPassword.getText().toString())) {
                tvNewPasswordAlert.setVisibility(View.VISIBLE);
                tvNewPasswordAlert.setText(getResources().getString(R.string.act_login_empty_alert));
                vNewPasswordLine.setBackgroundColor(getResources().getColor(R.color.red));
            } else if (edNewPassword.getText().length() < 7) {

                tvNewPasswordAlert.setVisibility(View.VISIBLE);
                tvNewPasswordAlert.setText(getResources().getString(R.string.act_register_invalid_length_password));
                vNewPasswordLine.setBackgroundColor(getResources().getColor(R.color.red));

            } else {
                tvNewPasswordAlert.setVisibility(View.INVISIBLE);
                vNewPasswordLine.setBackgroundColor(getResources().getColor(R.color.Divider));
            }
        } catch (Exception ex) {
            MISACommon.handleException(ex, " ChangePasswordActivity errorNewPassword");
        }
    }

    public  static ResetPasswordFragment  newInstance(String phoneNumber,String tokenkey,String activeCode){
        // Stores the three values under NumberPhone, TokenKey and ActiveCode, the keys that
        // initViews, isInputValid and the reset click read back through getArguments. A fragment
        // built without this has null arguments, and those reads end in handleException.
        Bundle args = new Bundle();
        ResetPasswordFragment resetPasswordFragment = new ResetPasswordFragment();
        args.putString("NumberPhone",phoneNumber);
        args.putString("TokenKey",tokenkey);
        args.putString("ActiveCode",activeCode);
        resetPasswordFragment.setArguments(args);
        return resetPasswordFragment;
    }

    /**
     * Builds a presenter that holds this fragment as its ResetPasswordView; the presenter field is
     * cast to IResetPasswordPresenter elsewhere in this class.
     */
    public  IResetPasswordPresenter createPresenter(){
       return new ResetPasswordPresenter(this);
    }
    @Override
    protected void initViews(View view) {
        // Fills the notice text and the phone field from the NumberPhone argument and makes
        // imbCheckPhone visible. Only then does it attach the listeners, so the phone text is
        // already set when they start.
        try {
            String phoneNumber = getArguments().getString("NumberPhone");
            // The string resource is a format pattern whose placeholder receives the phone number.
            tvContentNoti.setText(String.format(getResources().getString(R.string.password_apply_all_school_register), phoneNumber));
            edPhone.setText(phoneNumber);
            imbCheckPhone.setVisibility(View.VISIBLE);
            bindEvents();

        } catch (Exception e) {
            MISACommon.handleException(e, " ResetPasswordFragment fragmentGettingStarted");
        }
    }

    /**
     * Both password fields get the same four hooks: a focus listener, a text watcher, the
     * whitespace filter and a clear button.
     */
    private void bindEvents() {
        try {
            ivBack.setOnClickListener(backClickListener);
            //new password
            edNewPassword.setOnFocusChangeListener(newPasswordFocusListener);
            edNewPassword.addTextChangedListener(newPasswordWatcher);
            // setFilters replaces any filters the field already had, so whitespaceFilter is the
            // only one active on this field and on the confirm field below.
            edNewPassword.setFilters(new InputFilter[]{whitespaceFilter});
            imbNewPasswordClear.setOnClickListener(clearNewPasswordListener);
            //confirm password
            edtConfirmPassword.setOnFocusChangeListener(confirmFocusListener);
            edtConfirmPassword.addTextChangedListener(confirmPasswordWatcher);
            edtConfirmPassword.setFilters(new InputFilter[]{whitespaceFilter});
            imbConfirmPasswordClear.setOnClickListener(clearConfirmPasswordListener);
            //reset password
            btnResetPassword.setOnClickListener(resetClickListener);
        } catch (Exception e) {
            MISACommon.handleException(e, " ResetPasswordFragment addEvent");
        }
    }

    private View.OnClickListener backClickListener=new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            try {
                MISACommon.disableView(ivBack);
                MISACommon.hideKeyboard(getActivity());
                navigateBack();
            } catch (Exception e) {
                MISACommon.handleException(e, " ResetPasswordFragment onClick");
            }
        }
    };

    private View.OnFocusChangeListener newPasswordFocusListener=new View.OnFocusChangeListener() {
        @Override
        public void onFocusChange(View v, boolean hasFocus) {
            // Gaining focus clears the error state. Losing it applies the same empty and
            // shorter-than-7 checks as validateNewPassword, so leaving a 3-character password
            // flags the length.
            try {
                if (hasFocus) {
                    tvNewPasswordAlert.setVisibility(View.INVISIBLE);
                    vNewPasswordLine.setBackgroundColor(getResources().getColor(R.color.Divider));
                } else if (MISACommon.isNullOrEmpty(edNewPassword.getText().toString())) {

                    tvNewPasswordAlert.setVisibility(View.VISIBLE);
                    tvNewPasswordAlert.setText(getResources().getString(R.string.act_login_empty_alert));
                    vNewPasswordLine.setBackgroundColor(getResources().getColor(R.color.red));
                } else if (edNewPassword.getText().length() < 7) {

                    tvNewPasswordAlert.setVisibility(View.VISIBLE);
                    tvNewPasswordAlert.setText(getResources().getString(R.string.act_register_invalid_length_password));
                    vNewPasswordLine.setBackgroundColor(getResources().getColor(R.color.red));
                } else {
                    tvNewPasswordAlert.setVisibility(View.INVISIBLE);
                    vNewPasswordLine.setBackgroundColor(getResources().getColor(R.color.Divider));
                }
            } catch (Exception e) {
                MISACommon.handleException(e, " ResetPasswordFragment onFocusChange");
            }
        }
    };
    private View.OnFocusChangeListener confirmFocusListener=new View.OnFocusChangeListener() {
        @Override
        public void onFocusChange(View v, boolean hasFocus) {
            try {
                // On gaining focus the alert is hidden with GONE rather than INVISIBLE as in the
                // other handlers, so the space of the alert row collapses.
                if (hasFocus) {
                    tvConfirmPasswordAlert.setVisibility(View.GONE);
                    vConfirmPasswordLine.setBackgroundColor(getResources().getColor(R.color.Divider));
                } else {

                    if (MISACommon.isNullOrEmpty(edtConfirmPassword.getText().toString())) {

                        tvConfirmPasswordAlert.setText(R.string.act_login_empty_alert);
                        tvConfirmPasswordAlert.setVisibility(View.VISIBLE);
                        vConfirmPasswordLine.setBackgroundColor(getResources().getColor(R.color.red));
                    }
                    // The mismatch check runs only when both fields have text, and it compares
                    // them untrimmed. When the confirm field is empty, the empty alert set just
                    // above stays in place.
                    if (!MISACommon.isNullOrEmpty(edtConfirmPassword.getText().toString()) && !MISACommon.isNullOrEmpty(edNewPassword.getText().toString())) {
                        if (!edtConfirmPassword.getText().toString().equals(edNewPassword.getText().toString())) {
                            tvConfirmPasswordAlert.setText(R.string.act_login_confirm_password_alert);
                            tvConfirmPasswordAlert.setVisibility(View.VISIBLE);
                            vConfirmPasswordLine.setBackgroundColor(getResources().getColor(R.color.red));
                            passwordsMatch = false;
                        } else
                            passwordsMatch = true;
                    }

                }
            } catch (Exception e) {
                MISACommon.handleException(e, " ResetPasswordFragment onFocusChange");
            }
        }
    };
    // Rejects any input that contains whitespace
    private  InputFilter whitespaceFilter = new InputFilter() {
        // Returning an empty string drops the whole inserted chunk if any character in it is
        // whitespace, while returning null keeps the input unchanged. Pasting "ab c" inserts
        // nothing; pasting "abc" inserts all three characters.
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            for (int i = start; i < end; i++) {
                if (Character.isWhitespace(source.charAt(i))) {
                    return "";
                }
            }
            return null;
        }
    };
    private  TextWatcher newPasswordWatcher=new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            try {
                // The clear button shows only while there is text, and typing also removes any red
                // state left by the focus listener or by validation.
                if (MISACommon.isNullOrEmpty(s.toString())) {
                    imbNewPasswordClear.setVisibility(View.GONE);

                } else {
                    imbNewPasswordClear.setVisibility(View.VISIBLE);
                    tvNewPasswordAlert.setVisibility(View.INVISIBLE);
                    vNewPasswordLine.setBackgroundColor(getResources().getColor(R.color.Divider));

                }
            } catch (Exception e) {
                MISACommon.handleException(e, " ForgotPasswordFragment onTextChanged");
            }
        }

        @Override
        public void afterTextChanged(Editable s) {
        }
    };
    private  View.OnClickListener clearNewPasswordListener=new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            try {
                // Clearing the text also fires newPasswordWatcher with empty input, which hides
                // the button as well.
                edNewPassword.getText().clear();
                imbNewPasswordClear.setVisibility(View.GONE);

            } catch (Exception e) {
                MISACommon.handleException(e, " ResetPasswordFragment onClick");
            }
        }
    };

    private  TextWatcher confirmPasswordWatcher=new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            try {
                // Mirrors newPasswordWatcher for the confirm field: it toggles its clear button
                // and clears its alert and red line while text is present.
                if (MISACommon.isNullOrEmpty(s.toString())) {
                    imbConfirmPasswordClear.setVisibility(View.GONE);

                } else {
                    imbConfirmPasswordClear.setVisibility(View.VISIBLE);
                    tvConfirmPasswordAlert.setVisibility(View.INVISIBLE);
                    vConfirmPasswordLine.setBackgroundColor(getResources().getColor(R.color.Divider));

                }
            } catch (Exception e) {
                MISACommon.handleException(e, " ForgotPasswordFragment onTextChanged");
            }
        }

        @Override
        public void afterTextChanged(Editable s) {
        }
    };

    private  View.OnClickListener clearConfirmPasswordListener=new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            try {
                edtConfirmPassword.getText().clear();
                imbConfirmPasswordClear.setVisibility(View.GONE);

            } catch (Exception e) {
                MISACommon.handleException(e, " ResetPasswordFragment onClick");
            }
        }
    };
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view returned by the superclass must contain every id that
        // ResetPasswordFragment$$ViewBinder requires, and binding happens here before the view is
        // handed back.
        View view= super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this,view);
        return view;
    }
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls all bound fields through the binder's unbind, so the fragment stops holding the
        // old view hierarchy.
        ButterKnife.unbind(this);

    }
    @Override
    public void showResetPasswordSuccess() {
        try {
            // After a successful reset, the phone and new password from the screen are used to log
            // the parent in straight away. The outcome comes back through the login callbacks
            // below.
            hideLoadingDialog();
            ((IResetPasswordPresenter) presenter).loginParent(edPhone.getText().toString(), edNewPassword.getText().toString());
        } catch (Exception ex) {
            MISACommon.handleException(ex, " ResetPasswordFragment onResetPasswordSuccess");
        }
    }

    @Override
    public void showResetPasswordFailed() {
        try {
            hideLoadingDialog();
            MISACommon.showToastError(getActivity(), getString(R.string.act_login_exception_alert));
        } catch (Exception ex) {
            MISACommon.handleException(ex, " ResetPasswordFragment onResetPasswordFail");
        }
    }
    public void showLoadingDialog() {
        loadingDialog = new LoadingDialog(getContext());
    }

    public void hideLoadingDialog() {
        // The null and isShowing checks let any callback call this whether or not a dialog was
        // ever created or is still open.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }
    /**
     * Callback when login success
     */
    @Override
    public void showLoginSuccess() {
        try {
            hideLoadingDialog();
            MISACache.getInstance().putBoolean(MISAConstant.DIALOG_SHOWING,false);
            navigateAfterLogin();
        } catch (Exception ex) {
           MISACommon.handleException(ex);
        }

    }
    private void navigateAfterLogin() {
        try {
            // Picks the next screen from the cached parent user. An active user goes to
            // MainTabActivity with LogOut reset to 0, the cached UserName and empty notification
            // extras. A missing or inactive user goes to IntroActivity. In both cases the host
            // activity is finished, so pressing back does not return here.
            ParentStudentUsers parentUsers = MISACommon.getParentStudentUsers();

            if (parentUsers != null && parentUsers.isActive()) {
                QLTHCache.getInstance().putInt("LogOut", 0);
                Intent intent = new Intent(getContext(), MainTabActivity.class);
                intent.putExtra("value", QLTHCache.getInstance().getString("UserName"));
                intent.putExtra("NotificationType", 0);
                intent.putExtra("NotificationData", "");
                startActivity(intent);
                getActivity().finish();
            } else {
                Intent to_what_new = new Intent(getContext(), IntroActivity.class);
                startActivity(to_what_new);
                getActivity().finish();
            }
        } catch (Exception ex) {
            MISACommon.handleException(ex, " ResetPasswordFragment checkActiveStatus");
        }

    }

    /**
     * Callback when login failed
     */
    @Override
    public void showLoginFailed() {
        try {
            hideLoadingDialog();
            // This runs after the password change itself has already succeeded, so the toast
            // reports only that the follow-up login was rejected.
            MISACommon.showToastError(getActivity(), getString(R.string.act_login_invalid_account_alert));
        } catch (Exception ex) {
            MISACommon.handleException(ex);
        }
    }


    @Override
    public void showLoading() {
        try {
            hideLoadingDialog();
            MISACommon.showToastError(getActivity(), getString(R.string.act_login_exception_alert));
        } catch (Exception ex) {
            MISACommon.handleException(ex);
        }
    }


    @Override
    public void showAccountBlocked() {
        try {
            hideLoadingDialog();
            MISACommon.showToastError(getActivity(), getString(R.string.act_login_invalid_account_alert));
        } catch (Exception ex) {
            MISACommon.handleException(ex);
        }
    }

    /**
     * Navigate to ChoseStudentActivity
     */
    @Override
    public void showSchoolChoice() {
        try {
            hideProgress();
            // Opens ChoseStudentActivity with a StudentSelection marked unselected under
            // CHOOSE_STUDENT. Unlike navigateAfterLogin, it does not finish the host activity.
            Intent intent = new Intent(getContext(), ChoseStudentActivity.class);
            Bundle bundle = new Bundle();
            StudentSelection studentSelection = new StudentSelection();
            studentSelection.setSelected(false);
            bundle.putSerializable("CHOOSE_STUDENT", studentSelection);
            intent.putExtras(bundle);
            startActivity(intent);
        } catch (Exception ex) {
            MISACommon.handleException(ex);
        }
    }

    @Override
    public void showInvalidAccount() {
        try {
            hideLoadingDialog();
            MISACommon.showToastError(getActivity(), getString(R.string.act_login_invalid_account_alert));
        } catch (Exception ex) {
           MISACommon.handleException(ex);
        }

    }
    @Override
    public int getLayoutId() {
        return R.layout.fragment_reset_password;
    }
}
