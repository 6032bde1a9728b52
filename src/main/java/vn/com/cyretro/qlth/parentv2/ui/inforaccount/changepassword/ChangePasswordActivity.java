/*
 * Runs the change-password screen. Each of the three password fields gets a focus listener that
 * validates it when focus leaves, a text watcher that toggles its clear button and resets the
 * error look, a clear button, and a filter that rejects whitespace. Tapping reset runs checkInput,
 * which either accepts the input or reruns the three per-field validators so every error appears.
 * Only on acceptance does it open the loading dialog and ask the presenter to change the password
 * for the cached user name. The presenter answers through showSuccess, showFailure or
 * showNotAuthenticated, and success stores the new password in the cache and closes the screen one
 * second later.
 */
package vn.com.cyretro.qlth.parentv2.ui.inforaccount.changepassword;

import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextWatcher;
import android.view.View;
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
import vn.com.cyretro.qlth.parent.R;
import vn.com.cyretro.qlth.parentv2.base2.BasePresenterActivity;
import vn.com.cyretro.qlth.parentv2.customview.dialog.LoadingDialog;

public class ChangePasswordActivity extends BasePresenterActivity<ChangePasswordPresenter> implements ChangePasswordView {

    /**
     * The fields below are package-private so the generated binder can fill them. They stay null
     * until ButterKnife.bind runs and are set to null again by unbind.
     */
    @Bind(R.id.ivBack)
    ImageView ivBack;
    @Bind(R.id.lnHeader)
    LinearLayout lnHeader;

    /**
     * The old-password row: an input, a clear button, an underline recolored between the Divider
     * and red colors, and an alert text that shows the current error.
     */
    @Bind(R.id.edOldPassword)
    EditText edOldPassword;
    @Bind(R.id.imbOldPasswordClear)
    ImageButton imbOldPasswordClear;
    @Bind(R.id.vOldPasswordLine)
    View vOldPasswordLine;
    @Bind(R.id.tvOldPasswordAlert)
    TextView tvOldPasswordAlert;

    /**
     * The new-password row, with the same four parts as the old-password row.
     */
    @Bind(R.id.edNewPassword)
    EditText edNewPassword;
    @Bind(R.id.imbNewPasswordClear)
    ImageButton imbNewPasswordClear;
    @Bind(R.id.vNewPasswordLine)
    View vNewPasswordLine;
    @Bind(R.id.tvNewPasswordAlert)
    TextView tvNewPasswordAlert;

    /**
     * The confirm row, with the same four parts; its focus listener compares this field against
     * the new-password field.
     */
    @Bind(R.id.edtConfirmPassword)
    EditText edtConfirmPassword;
    @Bind(R.id.imbConfirmPasswordClear)
    ImageButton imbConfirmPasswordClear;
    @Bind(R.id.vConfirmPasswordLine)
    View vConfirmPasswordLine;
    @Bind(R.id.tvConfirmPasswordAlert)
    TextView tvConfirmPasswordAlert;

    @Bind(R.id.btnResetPassword)
    Button btnResetPassword;

    /**
     * The tick is shown only after the old-password field loses focus with text that matches the
     * cached password. It is hidden again at the start of every later focus change on that field.
     */
    @Bind(R.id.ivCheckPassword)
    ImageView ivCheckPassword;


    /**
     * Closes the screen without sending anything.
     */
    private View.OnClickListener onBackClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            finish();
        }
    };
    private View.OnClickListener onResetClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Runs on every tap, before validation, so it applies whether or not the input is
            // accepted.
            MISACommon.disableView(btnResetPassword);
            if (checkInput()) {
                showLoadingDialog();
                // The arguments are the cached "UserName", then the new password, then the old
                // password, passed as raw field text rather than the trimmed values compared in
                // checkInput.
                presenter.changePassword(MISACache.getInstance().getString("UserName"), edNewPassword.getText().toString(),edOldPassword.getText().toString());
            }
        }
    };
    /**
     * On gaining focus the error look is cleared. On losing focus the checks run in order: empty,
     * fewer than 7 characters, then trimmed text unequal to the cached "Password". Only the first
     * failing check shows its message. For example, "abc12" has 5 characters and gets the length
     * message, while a 7-character wrong value gets the wrong-password message.
     */
    private View.OnFocusChangeListener onOldPasswordFocusChange = new View.OnFocusChangeListener() {
        @Override
        public void onFocusChange(View v, boolean hasFocus) {
            try {
                ivCheckPassword.setVisibility(View.GONE);
                if (hasFocus) {
                    // INVISIBLE keeps the alert's space in the layout, whereas the confirm
                    // listener uses GONE, which removes it.
                    tvOldPasswordAlert.setVisibility(View.INVISIBLE);
                    vOldPasswordLine.setBackgroundColor(getResources().getColor(R.color.Divider));
                } else {
                    if (MISACommon.isNullOrEmpty(edOldPassword.getText().toString())) {
                        tvOldPasswordAlert.setVisibility(View.VISIBLE);
                        tvOldPasswordAlert.setText(getResources().getString(R.string.act_login_empty_alert));
                        vOldPasswordLine.setBackgroundColor(getResources().getColor(R.color.red));
                    } else if (edOldPassword.getText().length() < 7) {
                        tvOldPasswordAlert.setVisibility(View.VISIBLE);
                        tvOldPasswordAlert.setText(getResources().getString(R.string.act_register_invalid_length_password));
                        vOldPasswordLine.setBackgroundColor(getResources().getColor(R.color.red));
                    } else  if (!edOldPassword.getText().toString().trim().equals(MISACache.getInstance().getString("Password"))){
                        tvOldPasswordAlert.setVisibility(View.VISIBLE);
                        tvOldPasswordAlert.setText(getResources().getString(R.string.pasword_wrong));
                        vOldPasswordLine.setBackgroundColor(getResources().getColor(R.color.red));
                    }else {
                        tvOldPasswordAlert.setVisibility(View.INVISIBLE);
                        vOldPasswordLine.setBackgroundColor(getResources().getColor(R.color.Divider));
                        ivCheckPassword.setVisibility(View.VISIBLE);
                        // The clear button is hidden after a passing check; the text watcher shows
                        // it again on the next edit that leaves text in the field.
                        imbOldPasswordClear.setVisibility(View.GONE);
                    }

                }
            } catch (Exception e) {
                MISACommon.handleException(e, " ResetPasswordFragment onFocusChange");

            }
        }
    };
    /**
     * Works the same way as the old-password listener, but without the cache comparison and
     * without the tick.
     */
    private View.OnFocusChangeListener onNewPasswordFocusChange = new View.OnFocusChangeListener() {
        @Override
        public void onFocusChange(View v, boolean hasFocus) {
            try {
                if (hasFocus) {
                    tvNewPasswordAlert.setVisibility(View.INVISIBLE);
                    vNewPasswordLine.setBackgroundColor(getResources().getColor(R.color.Divider));
                } else {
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
                }
            } catch (Exception e) {
                MISACommon.handleException(e, " ChangePasswordActivity onFocusChange");

            }
        }
    };
    /**
     * The two checks are separate ifs rather than else-if. An empty confirm field shows the empty
     * message and skips the mismatch test, since that test requires both fields to be non-empty.
     * There is no length check, and a passing value keeps whatever look the focus gain left. The
     * comparison uses untrimmed text.
     */
    private View.OnFocusChangeListener onConfirmPasswordFocusChange = new View.OnFocusChangeListener() {
        @Override
        public void onFocusChange(View v, boolean hasFocus) {
            try {
                if (hasFocus) {
                    tvConfirmPasswordAlert.setVisibility(View.GONE);
                    vConfirmPasswordLine.setBackgroundColor(getResources().getColor(R.color.Divider));
                } else {
                    if (MISACommon.isNullOrEmpty(edtConfirmPassword.getText().toString())) {
                        // This passes the string resource id straight to setText, whereas the
                        // other listeners resolve the string through getResources first.
                        tvConfirmPasswordAlert.setText(R.string.act_login_empty_alert);
                        tvConfirmPasswordAlert.setVisibility(View.VISIBLE);
                        vConfirmPasswordLine.setBackgroundColor(getResources().getColor(R.color.red));
                    }
                    if (!MISACommon.isNullOrEmpty(edtConfirmPassword.getText().toString()) && !MISACommon.isNullOrEmpty(edNewPassword.getText().toString())
                            && !edtConfirmPassword.getText().toString().equals(edNewPassword.getText().toString())) {
                        tvConfirmPasswordAlert.setText(R.string.act_login_confirm_password_alert);
                        tvConfirmPasswordAlert.setVisibility(View.VISIBLE);
                        vConfirmPasswordLine.setBackgroundColor(getResources().getColor(R.color.red));
                    }
                }
            } catch (Exception e) {
                MISACommon.handleException(e, " ChangePasswordActivity onFocusChange");
            }
        }
    };
    /**
     * onTextChanged fires on every edit. Non-empty text shows the clear button and resets the
     * alert and underline, so an error disappears as soon as the user types. Empty text only hides
     * the button and leaves any error showing. The other two callbacks do nothing.
     */
    private TextWatcher oldPasswordWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            try {
                if (MISACommon.isNullOrEmpty(charSequence.toString())) {
                    imbOldPasswordClear.setVisibility(View.GONE);
                } else {
                    imbOldPasswordClear.setVisibility(View.VISIBLE);
                    tvOldPasswordAlert.setVisibility(View.INVISIBLE);
                    vOldPasswordLine.setBackgroundColor(getResources().getColor(R.color.Divider));
                }
            } catch (Exception e) {
                MISACommon.handleException(e, " ForgotPasswordFragment onTextChanged");
            }
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    };
    /**
     * Applies the same show/hide and reset rule to the new-password row.
     */
    private TextWatcher newPasswordWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            try {
                if (MISACommon.isNullOrEmpty(charSequence.toString())) {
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
    /**
     * Clearing the Editable fires the watcher with empty text. That path touches only the clear
     * button, so the alert and underline keep their current state.
     */
    private View.OnClickListener clearOldPasswordClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            try {
                edOldPassword.getText().clear();
                imbOldPasswordClear.setVisibility(View.GONE);

            } catch (Exception e) {
                MISACommon.handleException(e, " ChangePasswordActivity onClick");
            }
        }
    };
    /**
     * Empties the new-password field in the same way as the old-password clear button.
     */
    private View.OnClickListener clearNewPasswordClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            try {
                edNewPassword.getText().clear();
                imbNewPasswordClear.setVisibility(View.GONE);

            } catch (Exception e) {
                MISACommon.handleException(e, " ChangePasswordActivity onClick");
            }
        }
    };
    /**
     * Applies the same show/hide and reset rule to the confirm row.
     */
    private TextWatcher confirmPasswordWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            try {
                if (MISACommon.isNullOrEmpty(charSequence.toString())) {
                    imbConfirmPasswordClear.setVisibility(View.GONE);
                } else {
                    imbConfirmPasswordClear.setVisibility(View.VISIBLE);
                    tvConfirmPasswordAlert.setVisibility(View.INVISIBLE);
                    vConfirmPasswordLine.setBackgroundColor(getResources().getColor(R.color.Divider));
                }
            } catch (Exception e) {
                MISACommon.handleException(e, " ChangePasswordActivity onTextChanged");
            }
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    };
    /**
     * Empties the confirm field; the alert is left as it was.
     */
    private View.OnClickListener clearConfirmPasswordClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            try {
                edtConfirmPassword.getText().clear();
                imbConfirmPasswordClear.setVisibility(View.GONE);
            } catch (Exception e) {
                MISACommon.handleException(e, " ChangePasswordActivity onClick");

            }
        }
    };


    /**
     * Checks the inserted range source[start, end). If any character in it is whitespace, it
     * returns "", which drops the whole insertion; returning null keeps the input unchanged. For
     * example, pasting "ab c" inserts nothing, while typing "a" is kept. The filter holds no
     * state, so the single instance is shared by all three fields.
     */
    private InputFilter noWhitespaceFilter = new InputFilter() {
        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            for (int i = start; i < end; i++) {
                if (Character.isWhitespace(source.charAt(i))) {
                    return "";
                }
            }
            return null;
        }
    };

    /**
     * Func kiểm tra thông tin đổi mật khẩu
     *
     * @return true nếu thông tin hợp lệ
     */
    private boolean checkInput() {
        // Starts false, so an exception thrown inside the check makes the method return false and
        // no request is sent.
        boolean enableLogin = false;
        try {
            // Accepts only when all three fields are non-empty, each has at least 7 characters,
            // and the trimmed new and confirm values are equal. For example, old "oldpass1", new
            // "abcdefg" and confirm "abcdefg" pass; confirm "abcdefh" falls to the else branch.
            if (!MISACommon.isNullOrEmpty(edOldPassword.getText().toString()) && !MISACommon.isNullOrEmpty(edNewPassword.getText().toString())
                    && !MISACommon.isNullOrEmpty(edtConfirmPassword.getText().toString()) && edOldPassword.getText().length()>=7
                    && edNewPassword.getText().length() >= 7 && edtConfirmPassword.getText().length() >= 7
                    && edNewPassword.getText().toString().trim().equals(edtConfirmPassword.getText().toString().trim())) {
                // On acceptance only the new and confirm rows are reset; the old-password row
                // keeps its current look.
                enableLogin = true;
                tvNewPasswordAlert.setVisibility(View.INVISIBLE);
                tvConfirmPasswordAlert.setVisibility(View.INVISIBLE);
                vNewPasswordLine.setBackgroundColor(getResources().getColor(R.color.Divider));
                vConfirmPasswordLine.setBackgroundColor(getResources().getColor(R.color.Divider));
            } else {
                // All three validators run on rejection so that each field shows its own error at
                // the same time, not just the first one that fails.
                validateOldPassword();
                errorNewPassword();
                errorConfirmPassword();

            }
        } catch (Exception e) {
            MISACommon.handleException(e, " ResetPasswordFragment checkInforSetup");

        }
        return enableLogin;
    }


    /**
     * Bắn lỗi xác nhận mật khẩu
     */
    private void errorConfirmPassword() {
        // Checks in order: empty, fewer than 7 characters, then a trimmed value that differs from
        // the trimmed new password. If all pass it restores the normal look. Unlike the confirm
        // focus listener, this adds the length rule and also clears the error when the value
        // passes.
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
        } catch (Exception e) {
            MISACommon.handleException(e, " ChangePasswordActivity errorConfirmPassword");
        }
    }

    /**
     * Bắn lỗi Passsword
     */
    private void errorNewPassword() {
        // Applies the same empty and length checks as the new-password focus listener, in the same
        // order.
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
        } catch (Exception e) {
            MISACommon.handleException(e, " ChangePasswordActivity errorNewPassword");
        }
    }

    /**
     * Bắn lỗi Passsword
     */
    private void validateOldPassword() {
        // Mirrors the old-password focus-loss checks, including the cache comparison, but neither
        // shows the tick nor hides the clear button.
        try {
            if (MISACommon.isNullOrEmpty(edOldPassword.getText().toString())) {
                tvOldPasswordAlert.setVisibility(View.VISIBLE);
                tvOldPasswordAlert.setText(getResources().getString(R.string.act_login_empty_alert));
                vOldPasswordLine.setBackgroundColor(getResources().getColor(R.color.red));
            } else if (edOldPassword.getText().length() < 7) {
                tvOldPasswordAlert.setVisibility(View.VISIBLE);
                tvOldPasswordAlert.setText(getResources().getString(R.string.act_register_invalid_length_password));
                vOldPasswordLine.setBackgroundColor(getResources().getColor(R.color.red));
            } else  if (!edOldPassword.getText().toString().trim().equals(MISACache.getInstance().getString("Password"))){
                tvOldPasswordAlert.setVisibility(View.VISIBLE);
                tvOldPasswordAlert.setText(getResources().getString(R.string.pasword_wrong));
                vOldPasswordLine.setBackgroundColor(getResources().getColor(R.color.red));
            }else {
                tvOldPasswordAlert.setVisibility(View.INVISIBLE);
                vOldPasswordLine.setBackgroundColor(getResources().getColor(R.color.Divider));
            }
        } catch (Exception e) {
            MISACommon.handleException(e, " ChangePasswordActivity errorValidate");

        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_change_password;
    }

    /**
     * Passes this activity, which implements ChangePasswordView, so the presenter's results arrive
     * in the three show methods below.
     */
    @Override
    public ChangePasswordPresenter createPresenter() {
        return new ChangePasswordPresenter(this);
    }

    @Override
    public void initData() {
        // addEvents dereferences the bound fields, so binding must come before it.
        ButterKnife.bind(this);
        addEvents();

    }

    /**
     * Every attachment sits inside one try block, so an exception at any step leaves the later
     * listeners and filters unattached.
     */
    private void addEvents() {
        try {
            ivBack.setOnClickListener(onBackClick);
            edOldPassword.setOnFocusChangeListener(onOldPasswordFocusChange);
            edOldPassword.addTextChangedListener(oldPasswordWatcher);

            // setFilters replaces the field's whole filter array, including any length filter
            // declared in the layout, leaving only the whitespace filter.
            edOldPassword.setFilters(new InputFilter[]{
                    noWhitespaceFilter
            });

            imbOldPasswordClear.setOnClickListener(clearOldPasswordClick);
            edNewPassword.setOnFocusChangeListener(onNewPasswordFocusChange);
            edNewPassword.addTextChangedListener(newPasswordWatcher);


            edNewPassword.setFilters(new InputFilter[]{
                    noWhitespaceFilter
            });

            imbNewPasswordClear.setOnClickListener(clearNewPasswordClick);
            edtConfirmPassword.setOnFocusChangeListener(onConfirmPasswordFocusChange);
            edtConfirmPassword.addTextChangedListener(confirmPasswordWatcher);


            edtConfirmPassword.setFilters(new InputFilter[]{
                    noWhitespaceFilter
            });

            imbConfirmPasswordClear.setOnClickListener(clearConfirmPasswordClick);


            btnResetPassword.setOnClickListener(onResetClick);
        } catch (Exception e) {
            MISACommon.handleException(e, " ChangePasswordActivity addEvent");

        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the views right after the base onCreate; initData binds again before attaching the
        // listeners.
        ButterKnife.bind(this);
    }

    /**
     * Holds the most recently created dialog. Each call to showLoadingDialog replaces the
     * reference, so hideLoadingDialog can only reach the latest one.
     */
    public LoadingDialog loadingDialog;

    public void showLoadingDialog() {
        loadingDialog = new LoadingDialog(this);
    }

    public void hideLoadingDialog() {
        // The null check covers a result that arrives before any dialog was created; dismiss runs
        // only while the dialog is showing.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    /**
     * Hides the dialog, shows the success toast, stores the new password, then posts finish with a
     * 1000 ms delay so the toast can be seen before the screen closes.
     */
    @Override
    public void showSuccess() {
        try {
            hideLoadingDialog();
            MISACommon.showToastSuccessful(this, getString(R.string.change_password_success));
            // Stores the trimmed text that is in the new-password field when this callback runs,
            // under the same "Password" key that the old-password checks read.
            MISACache.getInstance().putString("Password",edNewPassword.getText().toString().trim());
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    finish();
                }
            }, 1000);
        } catch (Exception ex) {
            MISACommon.handleException(ex, " ChangePasswordActivity onChangePasswordSuccess");
        }
    }

    /**
     * Hides the dialog and shows the ErrorLogout string as an error toast. The screen stays open
     * so the user can try again.
     */
    @Override
    public void showFailure() {
        hideLoadingDialog();
        MISACommon.showToastError(this, getString(R.string.ErrorLogout));
    }

    /**
     * Delegates the not-authenticated case to logoutNotAuthen with this activity. Exceptions are
     * passed to the shared handler.
     */
    @Override
    public void showNotAuthenticated() {
        try {
            MISACommon.logoutNotAuthen(this);
        } catch (Exception e) {
            MISACommon.handleException(e, " ChangePasswordActivity onNotAuthenticated");
        }
    }
}
