/*
 * Runs a login screen with phone number and password fields, each with a clear button and a red
 * alert while empty, and submits to the presenter only when both have text. onCreate keeps any
 * notification extras from its intent. initData binds the views, hosts a school search fragment in
 * a bottom sheet, then asks the presenter to loadData. The presenter answers through the LoginView
 * callbacks, which show an error toast or open the student chooser, the main tabs or the intro
 * screen; only the main tabs get the saved extras. A layout listener shows a bottom frame only
 * while the visible window is shortened, as by an open soft keyboard.
 */
package vn.com.cyretro.qlth.parentv2.ui.login;

import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.BottomSheetBehavior;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.widget.NestedScrollView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.TextView;

import vn.com.cyretro.qlth.common.KeyboardUtils;
import vn.com.cyretro.qlth.common.MISACache;
import vn.com.cyretro.qlth.common.MISACommon;
import vn.com.cyretro.qlth.common.MISAConstant;
import vn.com.cyretro.qlth.entities.Company;
import vn.com.cyretro.qlth.entities.ParentStudentUsers;
import vn.com.cyretro.qlth.login.QLTHCache;
import vn.com.cyretro.qlth.parent.R;
import vn.com.cyretro.qlth.parentv2.base2.BasePresenterActivity;
import vn.com.cyretro.qlth.parentv2.ui.forgotpasswordlogin.ForgotPasswordActivity;
import vn.com.cyretro.qlth.parentv2.ui.intro.IntroActivity;
import vn.com.cyretro.qlth.parentv2.ui.login.choseschool.ChoseStudentActivity;
import vn.com.cyretro.qlth.parentv2.ui.login.choseschool.StudentSelection;
import vn.com.cyretro.qlth.parentv2.ui.main.MainTabActivity;
import vn.com.cyretro.qlth.parentv2.ui.register.RegisterActivity;
import vn.com.cyretro.qlth.parentv2.ui.register.school.SchoolSearchFragment;

/**
 * Login screen that takes a phone number and password, hands them to the presenter and routes to
 * the next screen based on the result. Every result callback except setPhoneNumber calls
 * hideProgress to undo the showProgress in login().
 */
public class LoginActivity extends BasePresenterActivity implements LoginView {
    /**
     * Root layout; its global layout passes drive the keyboard check in layoutListener.
     */
    private CoordinatorLayout mainView;
    private NestedScrollView scrollView;
    private EditText phoneNumberEdit, passwordEdit;
    private ImageButton phoneClearButton, passwordClearButton;
    private TextView schoolAlert, phoneNumberAlert, passwordAlert, forgetPasswordText, registerText;
    private View schoolLine, phoneNumberLine, passwordLine;
    private Button loginButton;
    private FrameLayout closeFrame, bottomFrame;

    /**
     * Created in initSchoolFragment and committed into the fragmentSchool container;
     * bottomSheetBehavior controls that same container.
     */
    private SchoolSearchFragment schoolFragment;
    private BottomSheetBehavior bottomSheetBehavior;
    /**
     * Copied from the launching intent in onCreate and forwarded unchanged to MainTabActivity
     * after a successful login. When the intent carries no extras, notificationData stays null and
     * notificationType stays 0.
     */
    private String notificationData;
    private int notificationType = 0;
    /**
     * Delegates to createLoginPresenter, so the presenter the base class stores is a
     * LoginController bound to this view.
     */
    @Override
    public Object createPresenter(){ return createLoginPresenter(); }

    /**
     * The casts to LoginContract in initData and login depend on the presenter being this
     * LoginController.
     */
    public LoginContract createLoginPresenter() {
        return new LoginController(this);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getIntExtra falls back to 0 and getStringExtra to null when the key is absent, so a
        // plain launch leaves both fields at their defaults.
        try {
            if (getIntent() != null) {
                notificationType = getIntent().getIntExtra("NotificationType", 0);
                notificationData = getIntent().getStringExtra("NotificationData");
            }
        } catch (Exception e) {
            MISACommon.handleException(e);
        }
    }

    @Override
    public void initData() {
        try {
            mainView = findViewById(R.id.clMainView);
            // layoutListener reads mainView and bottomFrame, and both are assigned further down.
            // The listener therefore depends on this whole method completing.
            mainView.getViewTreeObserver().addOnGlobalLayoutListener(layoutListener);
            schoolLine = findViewById(R.id.vSchoolLine);
            phoneNumberLine = findViewById(R.id.vPhoneNumberLine);
            passwordLine = findViewById(R.id.vPasswordLine);
            scrollView = findViewById(R.id.scrMainView);
            schoolAlert = findViewById(R.id.tvSchoolAlert);
            phoneNumberAlert = findViewById(R.id.tvPhoneNumberAlert);
            passwordAlert = findViewById(R.id.tvPasswordAlert);
            phoneNumberEdit = findViewById(R.id.edtPhoneNumber);
            // Each field gets a watcher for its clear button and alert, and a focus listener that
            // flags it when left empty. Only the password field submits on the keyboard Done
            // action.
            phoneNumberEdit.addTextChangedListener(phoneTextWatcher);
            phoneNumberEdit.setOnFocusChangeListener(phoneFocusListener);
            passwordEdit = findViewById(R.id.edtPassword);
            passwordEdit.addTextChangedListener(passwordTextWatcher);
            passwordEdit.setOnFocusChangeListener(passwordFocusListener);
            passwordEdit.setOnEditorActionListener(editorActionListener);
            phoneClearButton = findViewById(R.id.imbPhoneNumberClear);
            phoneClearButton.setOnClickListener(phoneClearClickListener);
            passwordClearButton = findViewById(R.id.imbPasswordClear);
            passwordClearButton.setOnClickListener(passwordClearClickListener);
            forgetPasswordText = findViewById(R.id.tvForgetPassword);
            forgetPasswordText.setOnClickListener(forgotPasswordClickListener);
            registerText = findViewById(R.id.tvRegister);
            registerText.setOnClickListener(registerClickListener);
            loginButton = findViewById(R.id.btnLogin);
            loginButton.setOnClickListener(loginClickListener);
            closeFrame = findViewById(R.id.frmClose);
            bottomFrame = findViewById(R.id.flBottomView);
            // The bottom sheet is set up first. loadData comes last because the presenter may
            // answer with setPhoneNumber, which writes into phoneNumberEdit and fires its watcher,
            // so every view must be bound by then.
            initSchoolFragment();
            ((LoginContract) presenter).loadData();
        } catch (Exception e) {
            MISACommon.handleException(e);
        }
    }

    private View.OnClickListener expandSheetClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            try {
                KeyboardUtils.hideSoftKeyboard(LoginActivity.this);
                scrollView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            bottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
                        } catch (Exception e) {
                            MISACommon.handleException(e);
                        }
                    }
                }, 100);
            } catch (Exception e) {
                MISACommon.handleException(e);
            }
        }
    };

    private SchoolSearchFragment.OnSchoolSelectedListener schoolSelectListener = new SchoolSearchFragment.OnSchoolSelectedListener() {
        @Override
        public void onSchoolSelected(Company company) {

        }
    };

    /**
     * Ties the dim overlay to the sheet state. Expanded paints closeFrame black80 at half alpha,
     * while collapsed or hidden restores a clear, fully opaque frame and hides the keyboard;
     * dragging and any other state leave it unchanged.
     */
    private BottomSheetBehavior.BottomSheetCallback bottomSheetCallback = new BottomSheetBehavior.BottomSheetCallback() {
        @Override
        public void onStateChanged(@NonNull View view, int newState) {
            switch (newState) {
                case BottomSheetBehavior.STATE_COLLAPSED:
                    hideCloseFrame();
                    break;
                case BottomSheetBehavior.STATE_DRAGGING:
                    break;
                case BottomSheetBehavior.STATE_EXPANDED:
                    closeFrame.setBackgroundColor(getResources().getColor(R.color.black80));
                    closeFrame.setAlpha(0.5f);
                    break;
                case BottomSheetBehavior.STATE_HIDDEN:
                    hideCloseFrame();
                    break;
            }
        }

        @Override
        public void onSlide(@NonNull View view, float v) {

        }
    };

    /**
     * Opens the password recovery screen without finishing, so back returns to this login screen.
     */
    private View.OnClickListener forgotPasswordClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            try {
                Intent i = new Intent(LoginActivity.this, ForgotPasswordActivity.class);
                startActivity(i);
            } catch (Exception e) {
                MISACommon.handleException(e, " LoginActivity onClick");
            }
        }
    };

    /**
     * Like forgot password, this keeps the login screen on the back stack; the difference is that
     * it hides the soft keyboard first.
     */
    private View.OnClickListener registerClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            try {

                KeyboardUtils.hideSoftKeyboard(LoginActivity.this);
                Intent i = new Intent(LoginActivity.this, RegisterActivity.class);
                startActivity(i);
            } catch (Exception e) {
                MISACommon.handleException(e);
            }
        }
    };

    /**
     * Pressing Done on the password keyboard runs the same login() as the button and returns true
     * to consume the event. Any other action returns false so default handling goes on.
     */
    private TextView.OnEditorActionListener editorActionListener = new TextView.OnEditorActionListener() {
        @Override
        public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
            if (i == EditorInfo.IME_ACTION_DONE) {
                login();
                return true;
            }
            return false;
        }
    };

    /**
     * onTextChanged only toggles the clear button, while afterTextChanged also sets the alert and
     * line color. Example: deleting the last digit leaves length 0, so the clear button goes, the
     * alert shows and the line turns red; typing one digit reverses all three. Programmatic
     * setText, as in setPhoneNumber or the clear button, fires it too.
     */
    private TextWatcher phoneTextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            try {
                if (phoneNumberEdit.getText() != null && phoneNumberEdit.getText().toString().length() > 0) {
                    phoneClearButton.setVisibility(View.VISIBLE);
                } else {
                    phoneClearButton.setVisibility(View.GONE);
                }
            } catch (Exception e) {
                MISACommon.handleException(e);
            }
        }

        @Override
        public void afterTextChanged(Editable editable) {
            try {
                if (phoneNumberEdit.getText() != null && phoneNumberEdit.getText().toString().length() > 0) {
                    phoneClearButton.setVisibility(View.VISIBLE);
                    phoneNumberAlert.setVisibility(View.GONE);
                    phoneNumberLine.setBackgroundColor(getResources().getColor(R.color.Divider));
                } else {
                    phoneClearButton.setVisibility(View.GONE);
                    phoneNumberAlert.setVisibility(View.VISIBLE);
                    phoneNumberLine.setBackgroundColor(getResources().getColor(R.color.red));
                }
            } catch (Exception e) {
                MISACommon.handleException(e);
            }
        }
    };

    /**
     * Same rules as phoneTextWatcher, applied to the password field. The red line after the
     * password clear button comes from this watcher, since setText("") fires afterTextChanged with
     * an empty field.
     */
    private TextWatcher passwordTextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            try {
                if (passwordEdit.getText() != null && passwordEdit.getText().toString().length() > 0) {
                    passwordClearButton.setVisibility(View.VISIBLE);
                } else {
                    passwordClearButton.setVisibility(View.GONE);
                }
            } catch (Exception e) {
                MISACommon.handleException(e);
            }
        }

        @Override
        public void afterTextChanged(Editable editable) {
            try {
                if (passwordEdit.getText() != null && passwordEdit.getText().toString().length() > 0) {
                    passwordClearButton.setVisibility(View.VISIBLE);
                    passwordAlert.setVisibility(View.GONE);
                    passwordLine.setBackgroundColor(getResources().getColor(R.color.Divider));
                } else {
                    passwordClearButton.setVisibility(View.GONE);
                    passwordAlert.setVisibility(View.VISIBLE);
                    passwordLine.setBackgroundColor(getResources().getColor(R.color.red));
                }
            } catch (Exception e) {
                MISACommon.handleException(e);
            }
        }
    };

    /**
     * The alert shows only when the field loses focus while empty; gaining focus always hides it,
     * even on an empty field. Example: leave an empty password and the line turns red, then tap
     * back in and it returns to the divider color.
     */
    private View.OnFocusChangeListener passwordFocusListener = new View.OnFocusChangeListener() {
        @Override
        public void onFocusChange(View view, boolean b) {
            try {
                if (!b && passwordEdit != null && MISACommon.isNullOrEmpty(passwordEdit.getText().toString())) {
                    passwordAlert.setVisibility(View.VISIBLE);
                    passwordLine.setBackgroundColor(getResources().getColor(R.color.red));
                } else {
                    passwordAlert.setVisibility(View.GONE);
                    passwordLine.setBackgroundColor(getResources().getColor(R.color.Divider));
                }
            } catch (Exception e) {
                MISACommon.handleException(e);
            }
        }
    };

    /**
     * Clearing fires phoneTextWatcher, which hides the clear button. The alert and red line are
     * set here as well, so the field reads as missing right away.
     */
    private View.OnClickListener phoneClearClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            try {
                if (phoneNumberEdit != null) {
                    phoneNumberEdit.setText("");
                    phoneNumberAlert.setVisibility(View.VISIBLE);
                    phoneNumberLine.setBackgroundColor(getResources().getColor(R.color.red));
                }
            } catch (Exception e) {
                MISACommon.handleException(e);
            }
        }
    };

    private View.OnClickListener passwordClearClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            try {
                if (passwordEdit != null) {
                    passwordEdit.setText("");
                    passwordAlert.setVisibility(View.VISIBLE);
                }
            } catch (Exception e) {
                MISACommon.handleException(e);
            }
        }
    };

    /**
     * Mirrors passwordFocusListener for the phone field: the alert appears only on leaving the
     * field empty, and any focus gain clears it.
     */
    private View.OnFocusChangeListener phoneFocusListener = new View.OnFocusChangeListener() {
        @Override
        public void onFocusChange(View view, boolean b) {
            try {
                if (!b && phoneNumberEdit != null && MISACommon.isNullOrEmpty(phoneNumberEdit.getText().toString())) {
                    phoneNumberAlert.setVisibility(View.VISIBLE);
                    phoneNumberLine.setBackgroundColor(getResources().getColor(R.color.red));
                } else {
                    phoneNumberAlert.setVisibility(View.GONE);
                    phoneNumberLine.setBackgroundColor(getResources().getColor(R.color.Divider));
                }
            } catch (Exception e) {
                MISACommon.handleException(e);
            }
        }
    };

    private View.OnClickListener loginClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            login();
        }
    };

    /**
     * Takes the gap between the root view height and the visible frame bottom as keyboard height,
     * and shows bottomFrame only while that gap exceeds getHeightNavigationBottom plus 100.
     * Example: root 1920 and visible bottom 1200 give 720; with a helper value of 144 the limit is
     * 244, so the frame shows. With a visible bottom of 1776 the gap is 144, not above 244, so the
     * frame is hidden.
     */
    private ViewTreeObserver.OnGlobalLayoutListener layoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
        @Override
        public void onGlobalLayout() {
            try {
                Rect r = new Rect();
                mainView.getWindowVisibleDisplayFrame(r);
                // r.bottom is the position above soft keypad or device button.
                // if keypad is shown, the r.bottom is smaller than that before.
                int keypadHeight = mainView.getRootView().getHeight() - r.bottom;
                if (keypadHeight > MISACommon.getHeightNavigationBottom(LoginActivity.this) + 100) {
                    bottomFrame.setVisibility(View.VISIBLE);
                } else {
                    bottomFrame.setVisibility(View.GONE);
                }
            } catch (Exception e) {
                MISACommon.handleException(e);
            }
        }
    };


    @Override
    public void setPhoneNumber(String phoneNumber) {
        try {
            if (!MISACommon.isNullOrEmpty(phoneNumber)) {
                phoneNumberEdit.setText(phoneNumber);
            }
        } catch (Exception e) {
            MISACommon.handleException(e);
        }
    }

    @Override
    public void onLoginSuccess() {
        // Clears the DIALOG_SHOWING flag in the shared cache before moving on. navigateAfterLogin
        // has no catch of its own, so its failures land in the catch below.
        try {
            hideProgress();
            MISACache.getInstance().putBoolean(MISAConstant.DIALOG_SHOWING, false);
            navigateAfterLogin();
        } catch (Exception e) {
            MISACommon.handleException(e);
        }
    }

    /**
     * showLoginFailed, showInvalidAccount and showLoginError all show the same invalid account
     * toast; only showException shows a different message.
     */
    @Override
    public void showLoginFailed() {
        try {
            hideProgress();
            MISACommon.showToastError(this, getString(R.string.act_login_invalid_account_alert));
        } catch (Exception e) {
            MISACommon.handleException(e);
        }
    }

    @Override
    public void showException() {
        try {
            hideProgress();
            MISACommon.showToastError(this,getString(R.string.act_login_exception_alert));
        } catch (Exception e) {
            MISACommon.handleException(e);

        }
    }

    @Override
    public void showInvalidAccount() {
        try {
            hideProgress();
            MISACommon.showToastError(this,getString(R.string.act_login_invalid_account_alert));
        } catch (Exception e) {
            MISACommon.handleException(e);

        }
    }

    /**
     * Opens the student chooser with a StudentSelection marked unselected under the CHOOSE_STUDENT
     * key. Unlike navigateAfterLogin it does not call finish, so this screen stays below the
     * chooser.
     */
    @Override
    public void navigateToChooseStudent() {
        try {
            hideProgress();
            Intent i = new Intent(LoginActivity.this, ChoseStudentActivity.class);
            Bundle bundle = new Bundle();
            StudentSelection studentSelection = new StudentSelection();
            studentSelection.setSelected(false);
            bundle.putSerializable("CHOOSE_STUDENT", studentSelection);
            i.putExtras(bundle);
            startActivity(i);
        } catch (Exception e) {
            MISACommon.handleException(e);
        }
    }

    @Override
    public void showLoginError() {
        try {
            hideProgress();
            MISACommon.showToastError(this,getString(R.string.act_login_invalid_account_alert));
        } catch (Exception e) {
            MISACommon.handleException(e);
        }
    }

    /**
     * An active user first has the LogOut cache entry reset to 0. It then goes to MainTabActivity
     * with the cached UserName under value and the saved notification extras. A missing or
     * inactive user goes to IntroActivity instead. Both branches finish this activity, so back
     * does not return to login.
     */
    private void navigateAfterLogin() {
        ParentStudentUsers parentStudentUsers = MISACommon.getParentStudentUsers();
        if (parentStudentUsers != null && parentStudentUsers.isActive()) {
            QLTHCache.getInstance().putInt("LogOut", 0);
            Intent i = new Intent(this, MainTabActivity.class);
            i.putExtra("value", QLTHCache.getInstance().getString("UserName"));
            i.putExtra("NotificationType", notificationType);
            i.putExtra("NotificationData", notificationData);
            startActivity(i);
            finish();
        } else {
            startActivity(new Intent(this, IntroActivity.class));
            finish();
        }
    }

    /**
     * BottomSheetBehavior.from needs the fragmentSchool view to carry a BottomSheetBehavior in its
     * CoordinatorLayout params. Otherwise it throws IllegalArgumentException, and the catch leaves
     * bottomSheetBehavior null with no callback registered.
     */
    private void initSchoolFragment() {
        try {
            schoolFragment = SchoolSearchFragment.newInstance(this, schoolSelectListener);
            replaceSchoolFragment();
            bottomSheetBehavior = BottomSheetBehavior.from(findViewById(R.id.fragmentSchool));
            bottomSheetBehavior.setBottomSheetCallback(bottomSheetCallback);
        } catch (Exception e) {
            MISACommon.handleException(e);
        }
    }

    private void replaceSchoolFragment() {
        // commitAllowingStateLoss lets the commit proceed after the activity state has been saved
        // instead of throwing IllegalStateException. The cost is that the transaction may be lost
        // when that state is restored.
        getSupportFragmentManager().beginTransaction().replace(R.id.fragmentSchool, schoolFragment, SchoolSearchFragment.class.getSimpleName()).commitAllowingStateLoss();
    }


    /**
     * Shared by the collapsed and hidden sheet states. It hides the keyboard and undoes the dim
     * applied for the expanded state.
     */
    private void hideCloseFrame() {
        try {
            MISACommon.hideKeyboard(this);
            closeFrame.setBackgroundColor(getResources().getColor(R.color.clear));
            closeFrame.setAlpha(1.0f);
        } catch (Exception e) {
            MISACommon.handleException(e);
        }
    }

    /**
     * A null field counts as empty. login() calls this together with updatePasswordAlert on
     * invalid input, so both fields show their state at once whatever has focus. Example: a filled
     * phone and an empty password leave the phone line at the divider color and turn the password
     * line red.
     */
    private void updatePhoneNumberAlert() {
        if (phoneNumberEdit == null || MISACommon.isNullOrEmpty(phoneNumberEdit.getText().toString())) {
            phoneNumberAlert.setVisibility(View.VISIBLE);
            phoneNumberLine.setBackgroundColor(getResources().getColor(R.color.red));
        } else {
            phoneNumberAlert.setVisibility(View.GONE);
            phoneNumberLine.setBackgroundColor(getResources().getColor(R.color.Divider));
        }
    }

    /**
     * Same check as updatePhoneNumberAlert, applied to the password field and its alert.
     */
    private void updatePasswordAlert() {
        if (passwordEdit == null || MISACommon.isNullOrEmpty(passwordEdit.getText().toString())) {
            passwordAlert.setVisibility(View.VISIBLE);
            passwordLine.setBackgroundColor(getResources().getColor(R.color.red));
        } else {
            passwordAlert.setVisibility(View.GONE);
            passwordLine.setBackgroundColor(getResources().getColor(R.color.Divider));
        }
    }

    private void onInvalidInput() {

    }

    /**
     * Hides the keyboard first. Only when both fields are non-empty does it call showProgress and
     * send the phone number and password as typed, with no trimming here. Otherwise no request is
     * made and both alerts are refreshed.
     */
    private void login() {
        try {
            KeyboardUtils.hideSoftKeyboard(this);
            if (!MISACommon.isNullOrEmpty(phoneNumberEdit.getText().toString())
                    && !MISACommon.isNullOrEmpty(passwordEdit.getText().toString())) {
                showProgress();
                ((LoginContract) presenter).login(phoneNumberEdit.getText().toString(), passwordEdit.getText().toString());
            } else {
                onInvalidInput();
                updatePhoneNumberAlert();
                updatePasswordAlert();
            }
        } catch (Exception e) {
            MISACommon.handleException(e);
        }
    }


    /**
     * Layout resource for this screen; it must provide every view id bound in initData.
     */
    @Override
    public int getLayoutId() {
        return R.layout.activity_login_v2;
    }
}
