/*
 * Runs a parent sign-up form. The user first picks a school from a bottom sheet; that unlocks the
 * class, name and birthday inputs and asks the presenter for the school's classes. Once school,
 * class, name and birthday are filled, the presenter checks that the student exists. Leaving the
 * phone field asks the presenter whether the number is taken, and a free number enables the SMS
 * button that requests an activation code; the code the user types is compared with the value
 * cached under ActiveCodeRegister. Submitting re-checks the fields and calls the presenter, whose
 * success callback logs in, caches the login result, starts a background host lookup and opens the
 * main or intro screen. selectedCompany, selectedClass, birthDate and the code fields are the
 * state these steps share.
 */
package vn.com.cyretro.qlth.parentv2.ui.register;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.BottomSheetBehavior;
import android.support.v4.widget.NestedScrollView;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;

import it.sephiroth.android.library.tooltip.Tooltip;

import java.net.URL;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.Callable;

import vn.com.cyretro.qlth.api.ParentAuthServiceClient;
import vn.com.cyretro.qlth.common.GsonHelper;
import vn.com.cyretro.qlth.common.KeyboardUtils;
import vn.com.cyretro.qlth.common.MISACache;
import vn.com.cyretro.qlth.common.MISACommon;
import vn.com.cyretro.qlth.common.MISAConstant;
import vn.com.cyretro.qlth.entities.ClassRoom;
import vn.com.cyretro.qlth.entities.Company;
import vn.com.cyretro.qlth.entities.ListChildren;
import vn.com.cyretro.qlth.entities.LoginParentInfo;
import vn.com.cyretro.qlth.entities.RequestLoginParent;
import vn.com.cyretro.qlth.entities.ResponseResult;
import vn.com.cyretro.qlth.login.QLTHCache;
import vn.com.cyretro.qlth.parent.R;
import vn.com.cyretro.qlth.parent.main.MainActivity;
import vn.com.cyretro.qlth.parentv2.base2.BasePresenterActivity;
import vn.com.cyretro.qlth.parentv2.customview.CustomToolbarV2;
import vn.com.cyretro.qlth.parentv2.customview.MISAAutoCompleteTextView;
import vn.com.cyretro.qlth.parentv2.customview.dialog.DatePickerFragment;
import vn.com.cyretro.qlth.parentv2.customview.dialog.LoadingDialog;
import vn.com.cyretro.qlth.parentv2.ui.intro.IntroActivity;
import vn.com.cyretro.qlth.parentv2.ui.register.school.SchoolSearchFragment;
import vn.com.cyretro.qlth.servicev2.CookieApiClient;
import vn.com.cyretro.qlth.servicev2.ParentAuthenticationApi;
import vn.com.cyretro.qlth.servicev2.ResultCallback;

/**
 * Serves as the presenter's view. Presenter outcomes arrive through the RegisterView callbacks
 * below, many of which hide progress and show a toast. User events are wired to the listener
 * fields declared near the end of the class.
 */
public class RegisterActivity extends BasePresenterActivity<RegisterContract> implements RegisterView {

    /**
     * Replaced with a new instance by showLoadingDialog before an activation code is requested,
     * and dismissed by hideLoadingDialog when the code arrives.
     */
    public LoadingDialog loadingDialog;
    /**
     * Stays empty until onActiveCodeReceived stores the code returned by the presenter.
     * submitRegister then sends it together with the value cached under ActiveCodeRegister.
     */
    private String activeCode = "";
    /**
     * Empty at first. overrideTransition fills it with the default suggestion only while it is
     * empty, and the two-minute resend timer replaces it with the send-again suggestion. Later
     * phone checks therefore keep showing whichever text was set last.
     */
    private String tooltipText = "";
    /**
     * Set to true when the phone check reports that the number exists, and to false when the
     * number is free.
     */
    private boolean phoneNeedsCheck = true;

    private ImageView backImage;
    private RelativeLayout scrollLayout;
    private CustomToolbarV2 toolbar;
    private NestedScrollView scrollView;
    private View schoolLineView, classLineView, fullNameLineView, birthdayLineView, phoneLineView, passwordLineView, confirmPasswordLineView;
    private TextView schoolAlert, classAlert, fullNameAlert, birthdayAlert, phoneAlert, passwordAlert, confirmPasswordAlert;
    private EditText schoolEdit, fullNameEdit, birthdayEdit, phoneEdit, passwordEdit, confirmPasswordEdit;
    private MISAAutoCompleteTextView classEdit;
    private ImageButton schoolSearchButton, fullNameClearButton, phoneClearButton, passwordClearButton, confirmPasswordClearButton;
    private Button registerButton;
    private FrameLayout closeFrame;
    private LinearLayout sendSmsLayout;
    private TextView sendSmsText, confirmCodeAlert;
    private EditText confirmCodeEdit;
    private View confirmCodeLineView;
    private ImageView checkCodeIcon, clearCodeIcon;

    /**
     * Created once in initSchoolSheet and placed in the fragmentSchool container; it reports the
     * picked school through schoolSelectListener.
     */
    private SchoolSearchFragment schoolFragment;
    private BottomSheetBehavior bottomSheetBehavior;
    /**
     * Set only by the date picker callback. It is also passed back to the picker as its starting
     * date, which is null until a date has been chosen.
     */
    private Date birthDate;

    /**
     * Null until the presenter delivers a non-empty list through showClassRooms, and reset to null
     * when another school is picked. selectClassRoom searches it by name.
     */
    private List<ClassRoom> classRooms;
    private ClassRoomAutoCompleteAdapter classAdapter;
    /**
     * Starts as an empty ClassRoom and is replaced with a new empty one on each school pick, so it
     * is not null in the shown code. A real class is stored only by the adapter's selection
     * callback or by a name match in selectClassRoom.
     */
    private ClassRoom selectedClass = new ClassRoom();
    /**
     * Null until a school is picked; its full company code is sent with every presenter request
     * and with the login call.
     */
    private Company selectedCompany;
    /**
     * passwordValid is written by the password focus listener and read by checkPasswordLength.
     * confirmPasswordValid is written by the confirm-password focus listener.
     */
    private boolean passwordValid, confirmPasswordValid;

    @Override
    public RegisterContract createPresenter() {
        // The presenter receives this activity as its view, and calls such as
        // presenter.loadClassRooms or presenter.checkStudentExists below go through it.
        return new RegisterPresenter(this);
    }

    @Override
    public void initData() {
        // The order matters. bindViews must fill the view fields before the other steps use them.
        // disableInputs locks class, name and birthday until a school is chosen, and listeners are
        // attached last. An exception in any step skips the steps after it.
        try {
            bindViews();
            setupClassInput();
            initSchoolSheet();
            disableInputs();
            bindEvents();
        } catch (Exception ex) {
            MISACommon.handleException(ex);
        }
    }

    private void bindViews() {
        try {
            backImage = (ImageView) findViewById(R.id.ivBack);
            scrollLayout = (RelativeLayout) findViewById(R.id.rlScroll);
            toolbar = (CustomToolbarV2) findViewById(R.id.customToolbar);
            scrollView = (NestedScrollView) findViewById(R.id.scrMainView);
            schoolLineView = findViewById(R.id.vSchoolLine);
            classLineView = findViewById(R.id.vClassLine);
            fullNameLineView = findViewById(R.id.vFullNameLine);
            birthdayLineView = findViewById(R.id.vBirthdayLine);
            phoneLineView = findViewById(R.id.vPhoneNumberLine);
            passwordLineView = findViewById(R.id.vPasswordLine);
            confirmPasswordLineView = findViewById(R.id.vConfirmPasswordLine);
            schoolAlert = (TextView) findViewById(R.id.tvSchoolAlert);
            classAlert = (TextView) findViewById(R.id.tvClassAlert);
            fullNameAlert = (TextView) findViewById(R.id.tvFullNameAlert);
            birthdayAlert = (TextView) findViewById(R.id.tvBirthdayAlert);
            phoneAlert = (TextView) findViewById(R.id.tvPhoneNumberAlert);
            passwordAlert = (TextView) findViewById(R.id.tvPasswordAlert);
            confirmPasswordAlert = (TextView) findViewById(R.id.tvConfirmPasswordAlert);
            schoolEdit = (EditText) findViewById(R.id.edtChooseSchool);
            classEdit = (MISAAutoCompleteTextView) findViewById(R.id.edtClass);
            fullNameEdit = (EditText) findViewById(R.id.edtFullName);
            birthdayEdit = (EditText) findViewById(R.id.edtBirthday);
            phoneEdit = (EditText) findViewById(R.id.edtPhoneNumber);
            passwordEdit = (EditText) findViewById(R.id.edtPassword);
            confirmPasswordEdit = (EditText) findViewById(R.id.edtConfirmPassword);
            schoolSearchButton = (ImageButton) findViewById(R.id.imbSchoolSearch);
            fullNameClearButton = (ImageButton) findViewById(R.id.imbFullNameClear);
            phoneClearButton = (ImageButton) findViewById(R.id.imbPhoneNumberClear);
            passwordClearButton = (ImageButton) findViewById(R.id.imbPasswordClear);
            confirmPasswordClearButton = (ImageButton) findViewById(R.id.imbConfirmPasswordClear);
            registerButton = (Button) findViewById(R.id.btnRegister);
            closeFrame = (FrameLayout) findViewById(R.id.frmClose);
            sendSmsLayout = (LinearLayout) findViewById(R.id.lnSendSMS);
            sendSmsText = (TextView) findViewById(R.id.tvSendSMS);
            confirmCodeEdit = (EditText) findViewById(R.id.edConfirmCode);
            confirmCodeLineView = findViewById(R.id.vConfirmCode);
            confirmCodeAlert = (TextView) findViewById(R.id.tvConfirmCodeAlert);
            checkCodeIcon = (ImageView) findViewById(R.id.ivCheckCode);
            clearCodeIcon = (ImageView) findViewById(R.id.ivClearCode);

            // The SMS button starts dimmed to half opacity and disabled. overrideTransition
            // enables it after the phone number has been checked and found free.
            sendSmsLayout.setAlpha((float) 0.5);
            sendSmsLayout.setEnabled(false);
        } catch
        (Exception ex) {
            MISACommon.handleException(ex, " RegisterActivity addControl");
        }
    }

    private void bindEvents() {
        try {

            // The school text field and the search button share one listener, so tapping either
            // one opens the school sheet.
            schoolEdit.setOnClickListener(schoolClickListener);
            fullNameEdit.addTextChangedListener(fullNameWatcher);
            fullNameEdit.setOnFocusChangeListener(fullNameFocusListener);
            birthdayEdit.setOnClickListener(birthdayClickListener);
            phoneEdit.addTextChangedListener(phoneWatcher);
            phoneEdit.setOnFocusChangeListener(phoneFocusListener);
            // Both password fields use the same filter, which rejects any typed or pasted chunk
            // that contains whitespace.
            passwordEdit.setFilters(new InputFilter[]{whitespaceFilter});
            passwordEdit.setOnFocusChangeListener(passwordFocusListener);
            confirmPasswordEdit.setOnFocusChangeListener(confirmPasswordFocusListener);
            confirmPasswordEdit.setFilters(new InputFilter[]{whitespaceFilter});
            // Only the confirm-password field reacts to the keyboard's Done action, by submitting
            // the form.
            confirmPasswordEdit.setOnEditorActionListener(editorActionListener);
            schoolSearchButton.setOnClickListener(schoolClickListener);
            fullNameClearButton.setOnClickListener(fullNameClearListener);
            phoneClearButton.setOnClickListener(phoneClearListener);
            passwordClearButton.setOnClickListener(passwordClearListener);
            confirmPasswordClearButton.setOnClickListener(confirmPasswordClearListener);
            registerButton.setOnClickListener(registerClickListener);
            confirmCodeEdit.setOnFocusChangeListener(codeFocusListener);
            sendSmsLayout.setOnClickListener(sendSmsClickListener);
            backImage.setOnClickListener(closeClickListener);
            clearCodeIcon.setOnClickListener(clearCodeClickListener);
        } catch (Exception ex) {
            MISACommon.handleException(ex, " RegisterActivity addEvent");
        }
    }

    @Override
    public void showClassRooms(List<ClassRoom> list) {
        try {
            // A null or empty list is ignored, so the adapter keeps its previous contents. The
            // list also needs the adapter created in initClassAdapter.
            if (list != null && list.size() > 0 && classAdapter != null) {
                classRooms = list;
                classAdapter.setClassRooms(classRooms);
                classAdapter.notifyDataSetChanged();
            }
        } catch (Exception e) {
            MISACommon.handleException(e);
        }
    }

    /**
     * A student who passes the check leaves the form unchanged; only the negative and error
     * outcomes give feedback.
     */
    @Override
    public void showStudentExists() {
    }

    @Override
    public void showStudentNotExists() {
        try {
            MISACommon.showToastError(this, getString(R.string.act_register_check_exist_student_invalid));
        } catch (Exception e) {
            MISACommon.handleException(e);
        }
    }

    @Override
    public void showCheckError() {
        try {
            MISACommon.showToastError(this, getString(R.string.act_login_exception_alert));
        } catch (Exception e) {
            MISACommon.handleException(e);
        }
    }

    @Override
    public void showRegisterSuccess() {
        try {
            // Logs in with the same trimmed phone and password that were just registered. The
            // progress shown by submitRegister stays visible until the login callback hides it.
            loginParent(selectedCompany.getFullCompanyCode(), phoneEdit.getText().toString().trim(), passwordEdit.getText().toString().trim());
        } catch (Exception ex) {
            MISACommon.handleException(ex);
        }
    }

    @Override
    public void showStudentInfoNotValid() {
        try {
            // Progress is hidden before the toast so the user can correct the student data and
            // submit again.
            hideProgress();
            MISACommon.showToastError(this, getString(R.string.act_register_check_exist_student_invalid));
        } catch (Exception e) {
            MISACommon.handleException(e);
        }
    }

    @Override
    public void showInvalidPassword() {
        try {
            hideProgress();
            MISACommon.showToastError(this, getString(R.string.act_register_invalid_password));
        } catch (Exception e) {
            MISACommon.handleException(e);
        }
    }

    @Override
    public void showDuplicateInfoError(String msg) {
        try {
            hideProgress();
            // Opens a confirm dialog; confirming resends the registration through
            // presenter.registerParentStudent, which carries no activation code.
            showRetryDialog(msg);
        } catch (Exception e) {
            MISACommon.handleException(e);
        }
    }

    @Override
    public void showParentExistsError(String msg) {
        try {
            hideProgress();
            // An empty message only hides progress and shows no toast.
            if (!MISACommon.isNullOrEmpty(msg)) {
                MISACommon.showToastError(this, msg);
            }
        } catch (Exception e) {
            MISACommon.handleException(e);
        }
    }

    @Override
    public void showGenericError() {
        try {
            hideProgress();
            MISACommon.showToastError(this, getString(R.string.act_login_exception_alert));
        } catch (Exception e) {
            MISACommon.handleException(e);
        }
    }

    @Override
    public void showCheckPhoneError() {
    }

    @Override
    public void onActiveCodeReceived(String phoneNumber, String activeCode) {
        try {
            // Dismisses the dialog opened by the SMS click and keeps the returned code for the
            // registration request. The phoneNumber argument is not read here.
            hideLoadingDialog();
            this.activeCode = activeCode;
        } catch (Exception e) {
            MISACommon.handleException(e, " RegisterActivity sendActiveCodeSuccess");
        }
    }

    @Override
    public void showActiveCodeNotExist() {
        // The activation-code outcomes below share one pattern: hide progress, then show the
        // matching error string. The send-error case only hides progress.
        hideProgress();
        MISACommon.showToastError(this, getString(R.string.error_service));
    }

    @Override
    public void showTokenNotExist() {
        hideProgress();
        MISACommon.showToastError(this, getString(R.string.error_service));
    }

    @Override
    public void showActiveCodeExpired() {
        hideProgress();
        MISACommon.showToastError(this, getString(R.string.ActiveCodeExpired));
    }

    @Override
    public void showInvalidActivePhone() {
        hideProgress();
        MISACommon.showToastError(this, getString(R.string.InvalidActivePhoneNumber));
    }

    @Override
    public void showInvalidActiveCode() {
        hideProgress();
        MISACommon.showToastError(this, getString(R.string.InvalidActiveCode));
    }

    @Override
    public void showSendActiveCodeError() {
        hideProgress();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_register;
    }

    public void showLoadingDialog() {
        // Builds a new LoadingDialog on each call and overwrites the previous reference. Only this
        // latest instance can be dismissed by hideLoadingDialog.
        loadingDialog = new LoadingDialog(this);
    }

    public void hideLoadingDialog() {
        // The isShowing check makes a second dismissal, or one without a prior show, a no-op.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    @Override
    public void overrideTransition(boolean didNotExist) {
        try {
            if (!didNotExist) {
                phoneAlert.setText(getString(R.string.phone_number_exists));
                phoneAlert.setVisibility(View.VISIBLE);
                phoneLineView.setBackgroundColor(getResources().getColor(R.color.red));
                phoneNeedsCheck = true;
                sendSmsLayout.setAlpha((float) 0.5);
                sendSmsLayout.setEnabled(false);
            } else {
                sendSmsLayout.setAlpha((float) 1);
                sendSmsLayout.setEnabled(true);
                phoneNeedsCheck = false;
                // The default suggestion is used only on the first successful check. After the
                // two-minute resend timer the send-again text stays in tooltipText and is shown
                // instead.
                if (MISACommon.isNullOrEmpty(tooltipText)) {
                    tooltipText = getString(R.string.suggest_click_sms);
                }
                showTooltip(tooltipText);
            }
        } catch (Exception e) {
            MISACommon.handleException(e, " RegisterActivity onCheckExistPhoneNumberSuccess");
        }
    }

    /**
     * The code row has three states, and each one leaves exactly one of the check icon, clear icon
     * and SMS button visible. This one shows the check icon after a correct code.
     */
    private void showCheckCodeState() {
        try {
            checkCodeIcon.setVisibility(View.VISIBLE);
            clearCodeIcon.setVisibility(View.GONE);
            sendSmsLayout.setVisibility(View.GONE);
        } catch (Exception ex) {
            MISACommon.handleException(ex, " RegisterActivity visibleCheckCode");
        }
    }

    /**
     * Shows only the SMS button; used when the code field gains focus or is cleared.
     */
    private void showSendSmsState() {
        try {
            checkCodeIcon.setVisibility(View.GONE);
            clearCodeIcon.setVisibility(View.GONE);
            sendSmsLayout.setVisibility(View.VISIBLE);
        } catch (Exception ex) {
            MISACommon.handleException(ex, " RegisterActivity visibleSendSMS");
        }
    }

    /**
     * Shows only the clear icon; used after a wrong code so the user can wipe it.
     */
    private void showClearCodeState() {
        try {
            clearCodeIcon.setVisibility(View.VISIBLE);
            sendSmsLayout.setVisibility(View.GONE);
            checkCodeIcon.setVisibility(View.GONE);
        } catch (Exception ex) {
            MISACommon.handleException(ex, " RegisterActivity visibleClearCode");
        }
    }

    private void showTooltip(String tooltipText) {
        try {
            // The tooltip sits above the SMS button, appears after a 2000 ms delay and closes
            // after 4000 ms or on any touch. TOUCH_ANYWHERE_CONSUME means that touch does not
            // reach the views underneath.
            Tooltip.ClosePolicy type = Tooltip.ClosePolicy.TOUCH_ANYWHERE_CONSUME;
            DisplayMetrics metrics = getResources().getDisplayMetrics();
            Tooltip.make(this, new Tooltip.Builder()
                    .anchor(sendSmsLayout, Tooltip.Gravity.TOP)
                    .closePolicy(type, 4000L)
                    .text(tooltipText)
                    .withStyleId(R.style.ToolTipLayoutDefaultStyle_CustomFont)
                    .withArrow(true)
                    .activateDelay(2000L)
                    .maxWidth(metrics.widthPixels)
                    .floatingAnimation(Tooltip.AnimationBuilder.DEFAULT)
                    .build()).show();
        } catch (Exception ex) {
            MISACommon.handleException(ex, " RegisterActivity showTooltip");
        }
    }

    /**
     * Class, name and birthday stay locked until schoolSelectListener calls enableInputs. The
     * phone and password fields are not affected.
     */
    private void disableInputs() {
        classEdit.setEnableEditText(false);
        fullNameEdit.setEnabled(false);
        birthdayEdit.setEnabled(false);
    }

    private void enableInputs() {
        classEdit.setEnableEditText(true);
        fullNameEdit.setEnabled(true);
        birthdayEdit.setEnabled(true);
    }

    /**
     * A threshold of 1 makes class suggestions appear after the first typed character, and the
     * dropdown button is hidden so typing is the only way to open the list.
     */
    private void setupClassInput() {
        try {
            initClassAdapter();
            classEdit.hideDropdownButton();
            classEdit.setThreshold(1);
            classEdit.setOnClickListener(new MISAAutoCompleteTextView.AutoCompleteListener() {
                @Override
                public void onTextChanged2(Editable s) {
                    try {
                        if (classEdit.getText() != null && classEdit.getText().length() > 0) {
                            classAlert.setVisibility(View.GONE);
                            classLineView.setBackgroundColor(getResources().getColor(R.color.Divider));
                        } else {
                            classAlert.setVisibility(View.VISIBLE);
                            classLineView.setBackgroundColor(getResources().getColor(R.color.red));
                        }
                    } catch (Exception ex) {
                        MISACommon.handleException(ex);
                    }
                }

                @Override
                public void onDropdownClick() {
                }

                @Override
                public void onFocusChanged(View view, boolean hasFocus) {
                    try {
                        if (!hasFocus && classEdit != null && MISACommon.isNullOrEmpty(classEdit.getText())) {
                            classAlert.setVisibility(View.VISIBLE);
                            classLineView.setBackgroundColor(getResources().getColor(R.color.red));
                        } else {
                            classAlert.setVisibility(View.GONE);
                            classLineView.setBackgroundColor(getResources().getColor(R.color.Divider));
                        }
                        if (!hasFocus && classEdit != null && !MISACommon.isNullOrEmpty(classEdit.getText().trim())) {
                            selectClassRoom(classEdit.getText());
                        }
                    } catch (Exception ex) {
                        MISACommon.handleException(ex);
                    }
                }
            });
        } catch (Exception ex) {
            MISACommon.handleException(ex);
        }
    }

    private void selectClassRoom(String className) {
        try {
            // Matches names without regard to case, so typing "10a1" selects a class named "10A1".
            // The first match wins. If nothing matches, or no class list is loaded yet,
            // selectedClass keeps its previous value.
            if (classRooms != null && classRooms.size() > 0 && !MISACommon.isNullOrEmpty(className)) {
                for (ClassRoom classRoom : classRooms) {
                    if (!MISACommon.isNullOrEmpty(classRoom.getClassName()) && classRoom.getClassName().equalsIgnoreCase(className)) {
                        selectedClass = classRoom;
                        break;
                    }
                }
            }
        } catch (Exception e) {
            MISACommon.handleException(e);
        }
    }

    private void initClassAdapter() {
        try {
            // The adapter starts with an empty list and is filled later by showClassRooms.
            ArrayList<ClassRoom> classRooms = new ArrayList<>();
            classAdapter = new ClassRoomAutoCompleteAdapter(getApplicationContext(), classRooms);
            classAdapter.setOnClassRoomSelectedListener(new ClassRoomAutoCompleteAdapter.OnClassRoomSelectedListener() {
                @Override
                public void onClassRoomSelected(ClassRoom classRoom) {
                    if (classRoom != null) {
                        try {
                            classEdit.setText(!MISACommon.isNullOrEmpty(classRoom.getClassName()) ? classRoom.getClassName() : "");
                            classEdit.dismissDropDown();
                            selectedClass = classRoom;
                            loadClassRooms();
                        } catch (Exception ex) {
                            MISACommon.handleException(ex, "");
                        }
                    }
                }
            });
            classEdit.setActivity(RegisterActivity.this);
            classEdit.setAdapter(classAdapter);
        } catch (Exception ex) {
            MISACommon.handleException(ex, "RegisterActivity initClassAdapter");
        }
    }

    private void initSchoolSheet() {
        try {
            // The fragment must be committed into the fragmentSchool container before
            // BottomSheetBehavior is looked up on that container. The callback then reacts when
            // the sheet is expanded, collapsed or hidden.
            schoolFragment = SchoolSearchFragment.newInstance(this, schoolSelectListener);
            showSchoolFragment();
            bottomSheetBehavior = BottomSheetBehavior.from(findViewById(R.id.fragmentSchool));
            bottomSheetBehavior.setBottomSheetCallback(sheetCallback);
        } catch (Exception e) {
            MISACommon.handleException(e);
        }
    }

    private void showSchoolFragment() {
        // commitAllowingStateLoss avoids the exception a plain commit throws once the activity's
        // state has been saved; the trade-off is that the transaction can be lost if the activity
        // is restored.
        getSupportFragmentManager().
                beginTransaction().
                replace(R.id.fragmentSchool, schoolFragment, SchoolSearchFragment.class.getSimpleName()).
                commitAllowingStateLoss();
    }

    /**
     * Runs when the sheet collapses or hides. It closes the keyboard, removes the dark overlay set
     * when the sheet expanded, and validates the school field so leaving without a pick shows the
     * red alert.
     */
    private void onSchoolSheetHidden() {
        try {
            MISACommon.hideKeyboard(this);
            closeFrame.setBackgroundColor(getResources().getColor(R.color.clear));
            closeFrame.setAlpha((float) 1);
            if (schoolEdit != null && !MISACommon.isNullOrEmpty(schoolEdit.getText().toString())) {
                schoolAlert.setVisibility(View.GONE);
                schoolLineView.setBackgroundColor(getResources().getColor(R.color.Divider));
            } else {
                schoolAlert.setVisibility(View.VISIBLE);
                schoolLineView.setBackgroundColor(getResources().getColor(R.color.red));
            }
        } catch (Exception e) {
            MISACommon.handleException(e);
        }
    }

    /**
     * Despite its name, this method checks that the student exists rather than loading classes. It
     * calls the presenter only when school, class text, name, birthday, company code, class object
     * and birthDate are all present. Right after a school pick the class text is empty, so the
     * call made there does nothing until a class is chosen.
     */
    private void loadClassRooms() {
        try {
            if (schoolEdit != null && !MISACommon.isNullOrEmpty(schoolEdit.getText().toString())
                    && classEdit != null && !MISACommon.isNullOrEmpty(classEdit.getText())
                    && fullNameEdit != null && !MISACommon.isNullOrEmpty(fullNameEdit.getText().toString())
                    && birthdayEdit != null && !MISACommon.isNullOrEmpty(birthdayEdit.getText().toString())
                    && selectedCompany != null && !MISACommon.isNullOrEmpty(selectedCompany.getFullCompanyCode())
                    && selectedClass != null && birthDate != null) {
                if (MISACommon.checkNetwork()) {
                    // Sends the class ID, trimmed name, birth date and full company code; the
                    // result comes back as showStudentNotExists or showCheckError.
                    presenter.checkStudentExists(selectedClass.getClassID(), fullNameEdit.getText().toString().trim(), birthDate, selectedCompany.getFullCompanyCode());
                } else {
                    MISACommon.showToastError(this, getString(R.string.ConnectToRun));
                }
            }
        } catch (Exception ex) {
            MISACommon.handleException(ex);
        }
    }

    /**
     * The validators below share one pattern: a non-empty field hides its alert and turns its
     * underline to the Divider color, and an empty field shows the alert in red.
     */
    private void validateSchool() {
        if (schoolEdit != null && !MISACommon.isNullOrEmpty(schoolEdit.getText().toString())) {
            schoolAlert.setVisibility(View.GONE);
            schoolLineView.setBackgroundColor(getResources().getColor(R.color.Divider));
        } else {
            schoolAlert.setVisibility(View.VISIBLE);
            schoolLineView.setBackgroundColor(getResources().getColor(R.color.red));
        }
    }

    private void validateClass() {
        if (classEdit.getText() != null && classEdit.getText().length() > 0) {
            classAlert.setVisibility(View.GONE);
            classLineView.setBackgroundColor(getResources().getColor(R.color.Divider));
        } else {
            classAlert.setVisibility(View.VISIBLE);
            classLineView.setBackgroundColor(getResources().getColor(R.color.red));
        }
    }

    private void validateFullName() {
        if (fullNameEdit != null && !MISACommon.isNullOrEmpty(fullNameEdit.getText().toString())) {
            fullNameAlert.setVisibility(View.GONE);
            fullNameLineView.setBackgroundColor(getResources().getColor(R.color.Divider));
        } else {
            fullNameAlert.setVisibility(View.VISIBLE);
            fullNameLineView.setBackgroundColor(getResources().getColor(R.color.red));
        }
    }

    private void validateBirthday() {
        if (!MISACommon.isNullOrEmpty(birthdayEdit.getText().toString())) {
            birthdayAlert.setVisibility(View.GONE);
            birthdayLineView.setBackgroundColor(getResources().getColor(R.color.Divider));
        } else {
            birthdayAlert.setVisibility(View.VISIBLE);
            birthdayLineView.setBackgroundColor(getResources().getColor(R.color.red));
        }
    }

    private void validatePhone() {
        if (phoneEdit != null && !MISACommon.isNullOrEmpty(phoneEdit.getText().toString())) {
            phoneAlert.setVisibility(View.GONE);
            phoneLineView.setBackgroundColor(getResources().getColor(R.color.Divider));
        } else {
            phoneAlert.setVisibility(View.VISIBLE);
            phoneLineView.setBackgroundColor(getResources().getColor(R.color.red));
        }
    }

    /**
     * For a non-empty password the outcome depends on the passwordValid flag, not on the current
     * text length. The flag is set when the password field loses focus, so a result is shown only
     * after that has happened once.
     */
    private void validatePassword() {
        if (passwordEdit != null && !MISACommon.isNullOrEmpty(passwordEdit.getText().toString())) {
            checkPasswordLength();
        } else {
            passwordAlert.setText(R.string.act_login_empty_alert);
            passwordAlert.setVisibility(View.VISIBLE);
            passwordLineView.setBackgroundColor(getResources().getColor(R.color.red));
        }
    }

    private void validateCode() {
        if (confirmCodeEdit != null && !MISACommon.isNullOrEmpty(confirmCodeEdit.getText().toString())) {
            // Requires an exact match with the code cached under ActiveCodeRegister; otherwise the
            // error_code message is shown.
            if (!MISACache.getInstance().getString(MISAConstant.ActiveCodeRegister).equals(confirmCodeEdit.getText().toString())) {
                confirmCodeAlert.setText(R.string.error_code);
                confirmCodeAlert.setVisibility(View.VISIBLE);
                confirmCodeLineView.setBackgroundColor(getResources().getColor(R.color.red));
            } else {
                confirmCodeAlert.setVisibility(View.GONE);
                confirmCodeLineView.setBackgroundColor(getResources().getColor(R.color.Divider));
            }
        } else {
            confirmCodeAlert.setText(R.string.act_login_empty_alert);
            confirmCodeAlert.setVisibility(View.VISIBLE);
            confirmCodeLineView.setBackgroundColor(getResources().getColor(R.color.red));
        }
    }

    private void validateConfirmPassword() {
        if (!MISACommon.isNullOrEmpty(confirmPasswordEdit.getText().toString())) {
            checkPasswordMatch();
        } else {
            confirmPasswordAlert.setText(R.string.act_login_empty_alert);
            confirmPasswordAlert.setVisibility(View.VISIBLE);
            confirmPasswordLineView.setBackgroundColor(getResources().getColor(R.color.red));
        }
    }

    private void checkPasswordMatch() {
        // Uses case-sensitive exact equality, so "Abc12345" and "abc12345" do not match.
        if (confirmPasswordEdit.getText().toString().equals(passwordEdit.getText().toString())) {
            confirmPasswordAlert.setVisibility(View.GONE);
            confirmPasswordLineView.setBackgroundColor(getResources().getColor(R.color.Divider));
        } else {
            confirmPasswordAlert.setText(R.string.act_login_confirm_password_alert);
            confirmPasswordAlert.setVisibility(View.VISIBLE);
            confirmPasswordLineView.setBackgroundColor(getResources().getColor(R.color.red));
        }
    }

    private void checkPasswordLength() {
        // Shows the length error while passwordValid is false, which the password focus listener
        // sets for lengths 1 to 6.
        if (passwordValid) {
            passwordAlert.setVisibility(View.GONE);
            passwordLineView.setBackgroundColor(getResources().getColor(R.color.Divider));
        } else {
            passwordAlert.setText(R.string.act_register_invalid_length_password);
            passwordAlert.setVisibility(View.VISIBLE);
            passwordLineView.setBackgroundColor(getResources().getColor(R.color.red));
        }
    }

    private void submitRegister() {
        try {
            // Every field must be filled, the code must equal the cached one and the passwords
            // must match. The confirm password must also have at least 7 characters; since it
            // equals the password, this sets the minimum for both. For example, "abc1234" passes,
            // while "abc123" fails and falls to the validators below.
            if (schoolEdit != null && !MISACommon.isNullOrEmpty(schoolEdit.getText().toString())
                    && classEdit != null && !MISACommon.isNullOrEmpty(classEdit.getText())
                    && fullNameEdit != null && !MISACommon.isNullOrEmpty(fullNameEdit.getText().toString())
                    && birthdayEdit != null && !MISACommon.isNullOrEmpty(birthdayEdit.getText().toString())
                    && phoneEdit != null && !MISACommon.isNullOrEmpty(phoneEdit.getText().toString())
                    && confirmCodeEdit != null && !MISACommon.isNullOrEmpty(confirmCodeEdit.getText().toString())
                    && MISACache.getInstance().getString(MISAConstant.ActiveCodeRegister).equals(confirmCodeEdit.getText().toString())
                    && passwordEdit != null && !MISACommon.isNullOrEmpty(passwordEdit.getText().toString())
                    && confirmPasswordEdit != null && !MISACommon.isNullOrEmpty(confirmPasswordEdit.getText().toString())
                    && selectedCompany != null && !MISACommon.isNullOrEmpty(selectedCompany.getFullCompanyCode())
                    && selectedClass != null && birthDate != null
                    && confirmPasswordEdit.getText().toString().equals(passwordEdit.getText().toString())
                    && confirmPasswordEdit.getText().length() >= 7) {
                // Progress is shown before the request and is hidden by the presenter's outcome
                // callbacks. On success it stays visible through the follow-up login.
                if (MISACommon.checkNetwork()) {
                    showProgress();
                    presenter.registerParentStudentWithActiveCode(phoneEdit.getText().toString().trim(), passwordEdit.getText().toString().trim(),
                            fullNameEdit.getText().toString().trim(), birthDate, selectedClass.getClassID(),
                            MISACache.getInstance().getString(MISAConstant.ActiveCodeRegister), activeCode, selectedCompany.getFullCompanyCode());
                } else {
                    MISACommon.showToastError(this, getString(R.string.ConnectToRun));
                }
            } else {
                // All eight validators run, not just the first failing one, so every problem field
                // is marked red at once.
                validateSchool();
                validateClass();
                validateFullName();
                validateBirthday();
                validatePhone();
                validateCode();
                validatePassword();
                validateConfirmPassword();
            }
        } catch (Exception ex) {
            MISACommon.handleException(ex);
        }
    }

    private void showRetryDialog(String content) {
        try {
            // The first callable does nothing and returns null. The second resends the
            // registration without an activation code, using the current class, name, birth date,
            // phone, password and company code.
            String[] contents = new String[1];
            contents[0] = content;
            MISACommon.showDialog(this, contents, getString(R.string.Confirm), getString(R.string.cancel), getString(R.string.Confirm), new ArrayList<Integer>(), true, new Callable() {
                public Object call() {
                    return compute();
                }

                public Integer compute() {
                    return null;
                }
            }, new Callable() {
                public Object call() {
                    return compute();
                }

                public Integer compute() {
                    presenter.registerParentStudent(selectedClass.getClassID(), fullNameEdit.getText().toString().trim(), birthDate,
                            phoneEdit.getText().toString().trim(), passwordEdit.getText().toString().trim(), selectedCompany.getFullCompanyCode());
                    return null;
                }
            });
        } catch (Exception e) {
            MISACommon.handleException(e);
        }
    }

    private void loginParent(final String companyCode, final String username, final String password) {
        // Sends the login through the cookie-aware Retrofit client. The company code travels as a
        // separate argument, not inside the request body.
        RequestLoginParent request = new RequestLoginParent();
        request.setUserName(username);
        request.setPassWord(password);
        ParentAuthenticationApi authApi = CookieApiClient.createRetrofit().create(ParentAuthenticationApi.class);

        CookieApiClient.enqueueWithCookie(authApi.loginParent(request, companyCode), 1, new ResultCallback<ResponseResult>() {
            @Override
            public void onSuccess(ResponseResult response) {
                try {
                    // The result value is turned back into a string and parsed with the WCF-style
                    // Gson into LoginParentInfo. A null response or result value, or a false login
                    // status, hides progress and shows the generic login error.
                    if (response != null && response.getResultValue() != null) {
                        Gson gson = GsonHelper.createWcfGson();
                        LoginParentInfo resultValue = gson.fromJson(response.getResultValue().toString(), LoginParentInfo.class);
                        if (resultValue != null && resultValue.isLoginStatus()) {
                            // Login data is saved before navigation, so the UserName read by
                            // navigateAfterLogin is already in QLTHCache.
                            saveLoginInfo(resultValue, companyCode, username, password);
                            if (!MISACommon.isNullOrEmpty(resultValue.getQLTHLoginToken())) {
                                // The host lookup runs in the background and is not awaited, so
                                // navigation can happen before it finishes.
                                new HostUpdateTask(resultValue.getQLTHLoginToken()).execute();
                            }
                            hideProgress();
                            // If getParentStudentUsers is null, progress is hidden and the user
                            // stays on this screen.
                            if (resultValue.getParentStudentUsers() != null) {
                                navigateAfterLogin(resultValue.getParentStudentUsers().isActive());
                            }
                        } else {
                            hideProgress();
                            MISACommon.showToastError(RegisterActivity.this, getString(R.string.act_login_exception_alert));
                        }
                    } else {
                        hideProgress();
                        MISACommon.showToastError(RegisterActivity.this, getString(R.string.act_login_exception_alert));
                    }
                } catch (Exception e) {
                    MISACommon.handleException(e);
                }
            }

            @Override
            public void onFailure() {
                try {
                    hideProgress();
                    MISACommon.showToastError(RegisterActivity.this, getString(R.string.act_login_exception_alert));
                } catch (Exception e) {
                    MISACommon.handleException(e);
                }
            }
        });
    }

    private void navigateAfterLogin(boolean active) {
        // An active account goes to MainActivity with the logout marker reset to 0; an inactive
        // account goes to IntroActivity. In both cases this screen finishes, so Back does not
        // return to the form.
        if (active) {
            QLTHCache.getInstance().putInt("LogOut", 0);
            Intent mainIntent = new Intent(RegisterActivity.this, MainActivity.class);
            // CLEAR_TOP with SINGLE_TOP reuses an existing MainActivity and removes the activities
            // above it, and NEW_TASK lets the start happen in a new task if needed.
            mainIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
            mainIntent.putExtra("value", QLTHCache.getInstance().getString("UserName"));
            mainIntent.putExtra("NotificationType", 0);
            mainIntent.putExtra("NotificationData", "");
            startActivity(mainIntent);
            finish();
        } else {
            Intent mainIntent = new Intent(this, IntroActivity.class);
            startActivity(mainIntent);
            finish();
        }
    }

    private void saveLoginInfo(LoginParentInfo resultValue, String companyCode, String username, String password) {
        // Any exception ends the method in the catch, so the puts after the failing line,
        // including the QLTHCache writes, are skipped.
        try {
            if (resultValue.getListChildren() != null && resultValue.getListChildren().size() > 0) {
                for (ListChildren children : resultValue.getListChildren()) {
                    // Each child gets the organization name, and its teacher info is stored as
                    // JSON under TeacherCache plus the child's student ID.
                    children.setOrganizationName(resultValue.getOrganizationName());
                    MISACache.getInstance().putString(MISAConstant.TeacherCache + children.getStudentID(), new Gson().toJson(children.getTeacherInfo()));
                }
                // The first child in the list becomes the current student and class.
                MISACache.getInstance().putString(MISAConstant.STUDENT_ID_INFOR, resultValue.getListChildren().get(0).getStudentID());
                MISACache.getInstance().putInt(MISAConstant.CLASS_ID_INFOR, resultValue.getListChildren().get(0).getClassID());
                MISACache.getInstance().putString(MISAConstant.USER_ID, resultValue.getInfor().getUserID());
                if (resultValue.getListSchoolYear() != null) {
                    Gson gson = GsonHelper.createWcfGson();
                    String jsonList = gson.toJson(resultValue.getListSchoolYear());
                    MISACache.getInstance().putString(MISAConstant.SCHOOLYEAR_LIST, jsonList);
                    MISACache.getInstance().putString(MISAConstant.SCHOOLYEAR, gson.toJson(resultValue.getSchoolYear()));
                }
                // This line sits outside the school-year list check, so it reads getSchoolYear()
                // even when that list is null.
                MISACache.getInstance().putInt(MISAConstant.SCHOOLYEAR_NUMBER, resultValue.getSchoolYear().getSchoolYear());
            }
            // These writes run even when there are no children; only the per-child and school-year
            // values depend on the list.
            MISACache.getInstance().putString("Cache_OrganizationID", resultValue.getOrganizationID());
            MISACache.getInstance().putString(MISAConstant.SchoolLevel_Cache, resultValue.getSchoolLevelString());
            MISACommon.saveListChildren(resultValue.getListChildren());
            MISACommon.saveUserInfo(resultValue.getInfor());
            MISACommon.saveParentStudentUsers(resultValue.getParentStudentUsers());

            // selectedCompany is stored as JSON with its full company code already set by
            // schoolSelectListener.
            QLTHCache.getInstance().putString("Company", new Gson().toJson(selectedCompany));
            QLTHCache.getInstance().putString("CompanyCode", companyCode);
            QLTHCache.getInstance().putString("UserName", username);
            QLTHCache.getInstance().putString("Password", password);
        } catch (Exception ex) {
            MISACommon.handleException(ex);
        }
    }

    private View.OnClickListener clearCodeClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // Clearing the code and requesting focus returns the row to the SMS state. If focus
            // moves back into the field, codeFocusListener also clears the error alert.
            confirmCodeEdit.getText().clear();
            showSendSmsState();
            confirmCodeEdit.requestFocus();
        }
    };

    private View.OnClickListener sendSmsClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            try {
                if (MISACommon.isNullOrEmpty(phoneEdit.getText().toString())) {
                    phoneLineView.setBackgroundColor(getResources().getColor(R.color.red));
                    phoneAlert.setVisibility(View.VISIBLE);
                    phoneAlert.setText(getString(R.string.act_login_empty_alert));
                } else if (MISACommon.checkPhoneNumber(phoneEdit.getText().toString())) {
                    // The button is locked right away so repeated taps cannot send several
                    // requests during the wait.
                    MISACommon.disableView(sendSmsLayout);
                    sendSmsLayout.setEnabled(false);
                    sendSmsLayout.setAlpha((float) 0.5);

                    phoneAlert.setVisibility(View.GONE);
                    phoneLineView.setBackgroundColor(getResources().getColor(R.color.Divider));
                    // A Handler created in this click handler posts to the UI thread. After 120000
                    // ms (two minutes) it unlocks the button, relabels it as send-again and shows
                    // the matching tooltip.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            sendSmsLayout.setEnabled(true);
                            sendSmsLayout.setAlpha((float) 1);
                            sendSmsText.setText(getString(R.string.send_again_sms));
                            tooltipText = getString(R.string.suggest_send_again_sms);
                            showTooltip(tooltipText);
                        }
                    }, 120000);
                    // The loading dialog is replaced before the request; onActiveCodeReceived
                    // dismisses it.
                    showLoadingDialog();
                    presenter.sendActiveCode(phoneEdit.getText().toString());
                } else {
                    phoneLineView.setBackgroundColor(getResources().getColor(R.color.red));
                    phoneAlert.setVisibility(View.VISIBLE);
                    phoneAlert.setText(getString(R.string.no_phone_number));
                }
            } catch (Exception ex) {
                MISACommon.handleException(ex, " RegisterActivity onClick");
            }
        }
    };

    private View.OnClickListener closeClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            finish();
        }
    };

    private InputFilter whitespaceFilter = new InputFilter() {
        // Scans only the newly inserted characters. Returning "" drops the whole inserted chunk if
        // it contains whitespace, and returning null accepts the input unchanged. For example,
        // pasting "ab cd" inserts nothing, while typing "x" is accepted.
        public CharSequence filter(CharSequence argSource,
                                   int argStart, int argEnd, Spanned argDest, int argDstart, int argDend) {

            while (argStart < argEnd) {
                if (Character.isWhitespace(argSource.charAt(argStart))) {
                    return "";
                }
                argStart++;
            }

            return null;
        }
    };

    private BottomSheetBehavior.BottomSheetCallback sheetCallback = new BottomSheetBehavior.BottomSheetCallback() {
        @Override
        public void onStateChanged(@NonNull View bottomSheet, int newState) {
            // Collapsed and hidden both count as closing the sheet and run the same cleanup.
            // Expanded dims the form with the black80 overlay at half opacity, and the settling
            // and dragging states change nothing.
            switch (newState) {
                case BottomSheetBehavior.STATE_COLLAPSED:
                    onSchoolSheetHidden();
                    break;
                case BottomSheetBehavior.STATE_EXPANDED:
                    closeFrame.setBackgroundColor(getResources().getColor(R.color.black80));
                    closeFrame.setAlpha((float) 0.5);
                    break;
                case BottomSheetBehavior.STATE_SETTLING:
                    break;
                case BottomSheetBehavior.STATE_DRAGGING:
                    break;
                case BottomSheetBehavior.STATE_HIDDEN:
                    onSchoolSheetHidden();
                    break;
            }
        }

        @Override
        public void onSlide(@NonNull View bottomSheet, float slideOffset) {
        }
    };

    private TextWatcher shortPasswordWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            try {
                if (passwordEdit.getText() != null && passwordEdit.getText().toString().length() > 0) {
                    passwordClearButton.setVisibility(View.VISIBLE);
                } else {
                    passwordClearButton.setVisibility(View.GONE);
                }
            } catch (Exception ex) {
                MISACommon.handleException(ex);
            }
        }

        @Override
        public void afterTextChanged(Editable editable) {
            try {
                if (passwordEdit.getText() != null && passwordEdit.getText().toString().length() > 0) {
                    passwordClearButton.setVisibility(View.VISIBLE);
                    if (passwordEdit.getText() != null && passwordEdit.getText().toString().length() < 7) {
                        passwordAlert.setText(R.string.act_register_invalid_length_password);
                        passwordAlert.setVisibility(View.VISIBLE);
                        passwordLineView.setBackgroundColor(getResources().getColor(R.color.red));
                        passwordValid = false;
                    } else {
                        passwordAlert.setVisibility(View.GONE);
                        passwordLineView.setBackgroundColor(getResources().getColor(R.color.Divider));
                        passwordValid = true;
                    }
                    if (confirmPasswordEdit.getText() != null && confirmPasswordEdit.getText().toString().length() >= 7) {
                        if (!confirmPasswordEdit.getText().toString().equals(passwordEdit.getText().toString())) {
                            confirmPasswordAlert.setText(R.string.act_login_confirm_password_alert);
                            confirmPasswordAlert.setVisibility(View.VISIBLE);
                            confirmPasswordLineView.setBackgroundColor(getResources().getColor(R.color.red));
                            confirmPasswordValid = false;
                        } else {
                            confirmPasswordAlert.setVisibility(View.GONE);
                            confirmPasswordLineView.setBackgroundColor(getResources().getColor(R.color.Divider));
                            confirmPasswordValid = true;
                        }
                    }
                } else {
                    passwordClearButton.setVisibility(View.GONE);
                }
            } catch (Exception ex) {
                MISACommon.handleException(ex);
            }
        }
    };

    private TextWatcher passwordWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            try {
                if (passwordEdit.getText() != null && passwordEdit.getText().toString().length() > 0) {
                    passwordClearButton.setVisibility(View.VISIBLE);
                } else {
                    passwordClearButton.setVisibility(View.GONE);
                }
            } catch (Exception ex) {
                MISACommon.handleException(ex);
            }
        }

        @Override
        public void afterTextChanged(Editable editable) {
            try {
                if (passwordEdit.getText() != null && passwordEdit.getText().toString().length() > 0) {
                    passwordClearButton.setVisibility(View.VISIBLE);
                    if (passwordEdit.getText() != null && passwordEdit.getText().toString().length() < 8) {
                        passwordAlert.setText(R.string.act_register_invalid_length_password);
                        passwordAlert.setVisibility(View.VISIBLE);
                        passwordLineView.setBackgroundColor(getResources().getColor(R.color.red));
                        passwordValid = false;
                    } else {
                        passwordAlert.setVisibility(View.GONE);
                        passwordLineView.setBackgroundColor(getResources().getColor(R.color.Divider));
                        passwordValid = true;
                    }
                    if (confirmPasswordEdit.getText() != null && confirmPasswordEdit.getText().toString().length() >= 8) {
                        if (!confirmPasswordEdit.getText().toString().equals(passwordEdit.getText().toString())) {
                            confirmPasswordAlert.setText(R.string.act_login_confirm_password_alert);
                            confirmPasswordAlert.setVisibility(View.VISIBLE);
                            confirmPasswordLineView.setBackgroundColor(getResources().getColor(R.color.red));
                            confirmPasswordValid = false;
                        } else {
                            confirmPasswordAlert.setVisibility(View.GONE);
                            confirmPasswordLineView.setBackgroundColor(getResources().getColor(R.color.Divider));
                            confirmPasswordValid = true;
                        }
                    }
                } else {
                    passwordClearButton.setVisibility(View.GONE);
                }
            } catch (Exception ex) {
                MISACommon.handleException(ex);
            }
        }
    };

    private View.OnFocusChangeListener passwordFocusListener = new View.OnFocusChangeListener() {
        @Override
        public void onFocusChange(View view, boolean hasFocus) {
            try {
                if (hasFocus) {
                    // Scrolling is posted 100 ms later on the scroll view so that the register
                    // button below the field is brought into view.
                    scrollView.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                scrollView.smoothScrollTo(0, registerButton.getTop());
                            } catch (Exception ex) {
                                MISACommon.handleException(ex);
                            }
                        }
                    }, 100);
                }
                // On losing focus, an empty field shows the empty alert. In every other case,
                // including gaining focus, the alert is hidden and the underline reset.
                if (!hasFocus && passwordEdit != null && MISACommon.isNullOrEmpty(passwordEdit.getText().toString())) {
                    passwordAlert.setText(R.string.act_login_empty_alert);
                    passwordAlert.setVisibility(View.VISIBLE);
                    passwordLineView.setBackgroundColor(getResources().getColor(R.color.red));
                } else {
                    passwordAlert.setVisibility(View.GONE);
                    passwordLineView.setBackgroundColor(getResources().getColor(R.color.Divider));
                }
                if (!hasFocus) {
                    // Lengths 1 to 6 fail the length rule on losing focus. For example, "abc" sets
                    // passwordValid to false, while "abcdefg" or an empty field sets it to true;
                    // the empty case still shows the empty alert from the block above.
                    if (passwordEdit.getText().toString().length() > 0 && passwordEdit.getText().toString().length() < 7) {
                        passwordAlert.setText(R.string.act_register_invalid_length_password);
                        passwordAlert.setVisibility(View.VISIBLE);
                        passwordLineView.setBackgroundColor(getResources().getColor(R.color.red));
                        passwordValid = false;
                    } else {
                        passwordValid = true;
                        // When both fields are filled, the confirm field is re-checked so that
                        // editing the password after the confirmation exposes a mismatch.
                        if (confirmPasswordEdit != null
                                && !MISACommon.isNullOrEmpty(confirmPasswordEdit.getText().toString())
                                && passwordEdit != null
                                && !MISACommon.isNullOrEmpty(passwordEdit.getText().toString())) {
                            if (!confirmPasswordEdit.getText().toString().equals(passwordEdit.getText().toString())) {
                                confirmPasswordAlert.setText(R.string.act_login_confirm_password_alert);
                                confirmPasswordAlert.setVisibility(View.VISIBLE);
                                confirmPasswordLineView.setBackgroundColor(getResources().getColor(R.color.red));
                                confirmPasswordValid = false;
                            } else {
                                confirmPasswordAlert.setVisibility(View.GONE);
                                confirmPasswordLineView.setBackgroundColor(getResources().getColor(R.color.Divider));
                                confirmPasswordValid = true;
                            }
                        }
                    }
                }
            } catch (
                    Exception ex) {
                MISACommon.handleException(ex);
            }
        }
    };

    private View.OnFocusChangeListener codeFocusListener = new View.OnFocusChangeListener() {
        @Override
        public void onFocusChange(View view, boolean hasFocus) {
            try {
                // Gaining focus clears any code error and shows the SMS button again so the user
                // can request a code.
                if (hasFocus) {
                    scrollView.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                scrollView.smoothScrollTo(0, registerButton.getTop());
                            } catch (Exception ex) {
                                MISACommon.handleException(ex);
                            }
                        }
                    }, 100);
                    confirmCodeAlert.setVisibility(View.GONE);
                    confirmCodeLineView.setBackgroundColor(getResources().getColor(R.color.Divider));
                    showSendSmsState();
                } else {
                    if (MISACommon.isNullOrEmpty(confirmCodeEdit.getText().toString())) {
                        confirmCodeAlert.setVisibility(View.VISIBLE);
                        confirmCodeAlert.setText(R.string.act_login_empty_alert);
                        confirmCodeLineView.setBackgroundColor(getResources().getColor(R.color.red));
                    } else {
                        // The trimmed input is compared with the cached code. A mismatch shows
                        // error_type_code and the clear icon, and a match shows the check icon.
                        if (!confirmCodeEdit.getText().toString().trim().equals(MISACache.getInstance().getString(MISAConstant.ActiveCodeRegister))) {
                            confirmCodeAlert.setVisibility(View.VISIBLE);
                            confirmCodeAlert.setText(R.string.error_type_code);
                            showClearCodeState();
                            confirmCodeLineView.setBackgroundColor(getResources().getColor(R.color.red));
                        } else {
                            //Success
                            showCheckCodeState();
                            confirmCodeAlert.setVisibility(View.GONE);
                            confirmCodeLineView.setBackgroundColor(getResources().getColor(R.color.Divider));
                        }
                    }
                }
            } catch (Exception ex) {
                MISACommon.handleException(ex);
            }
        }
    };

    private TextView.OnEditorActionListener editorActionListener = new TextView.OnEditorActionListener() {
        @Override
        public boolean onEditorAction(TextView view, int actionID, KeyEvent event) {
            // Only the Done action submits, and returning true consumes it. Other actions return
            // false and keep the default keyboard behavior.
            if (actionID == EditorInfo.IME_ACTION_DONE) {
                KeyboardUtils.hideSoftKeyboard(RegisterActivity.this);
                submitRegister();
                return true;
            }
            return false;
        }
    };

    private TextWatcher confirmPasswordWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            try {
                if (confirmPasswordEdit.getText() != null && confirmPasswordEdit.getText().toString().length() > 0) {
                    confirmPasswordClearButton.setVisibility(View.VISIBLE);
                } else {
                    confirmPasswordClearButton.setVisibility(View.GONE);
                }
            } catch (Exception ex) {
                MISACommon.handleException(ex);
            }
        }

        @Override
        public void afterTextChanged(Editable editable) {
            try {
                if (confirmPasswordEdit.getText() != null && confirmPasswordEdit.getText().toString().length() > 0) {
                    confirmPasswordClearButton.setVisibility(View.VISIBLE);
                    if (passwordEdit.getText() != null && passwordEdit.getText().toString().length() > 0) {
                        if (!confirmPasswordEdit.getText().toString().equals(passwordEdit.getText().toString())) {
                            confirmPasswordAlert.setText(R.string.act_login_confirm_password_alert);
                            confirmPasswordAlert.setVisibility(View.VISIBLE);
                            confirmPasswordLineView.setBackgroundColor(getResources().getColor(R.color.red));
                            confirmPasswordValid = false;
                        } else {
                            confirmPasswordAlert.setVisibility(View.GONE);
                            confirmPasswordLineView.setBackgroundColor(getResources().getColor(R.color.Divider));
                            confirmPasswordValid = true;
                        }
                    }
                } else {
                    confirmPasswordClearButton.setVisibility(View.GONE);
                }
            } catch (Exception ex) {
                MISACommon.handleException(ex);
            }
        }
    };

    private View.OnFocusChangeListener confirmPasswordFocusListener = new View.OnFocusChangeListener() {
        @Override
        public void onFocusChange(View view, boolean hasFocus) {
            if (hasFocus) {
                scrollView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            scrollView.smoothScrollTo(0, registerButton.getTop());
                        } catch (Exception ex) {
                            MISACommon.handleException(ex);
                        }
                    }
                }, 100);
            }
            // On losing focus, an empty confirm field shows the empty alert; otherwise the alert
            // is hidden first, and a mismatch can show it again just below.
            if (!hasFocus && confirmPasswordEdit != null && MISACommon.isNullOrEmpty(confirmPasswordEdit.getText().toString())) {
                confirmPasswordAlert.setText(R.string.act_login_empty_alert);
                confirmPasswordAlert.setVisibility(View.VISIBLE);
                confirmPasswordLineView.setBackgroundColor(getResources().getColor(R.color.red));
            } else {
                confirmPasswordAlert.setVisibility(View.GONE);
                confirmPasswordLineView.setBackgroundColor(getResources().getColor(R.color.Divider));
            }
            if (!hasFocus && confirmPasswordEdit != null && !MISACommon.isNullOrEmpty(confirmPasswordEdit.getText().toString().trim())
                    && passwordEdit != null && !MISACommon.isNullOrEmpty(passwordEdit.getText().toString().trim())) {
                if (!confirmPasswordEdit.getText().toString().equals(passwordEdit.getText().toString())) {
                    confirmPasswordAlert.setText(R.string.act_login_confirm_password_alert);
                    confirmPasswordAlert.setVisibility(View.VISIBLE);
                    confirmPasswordLineView.setBackgroundColor(getResources().getColor(R.color.red));
                    // On a match only the flag is set, because the block above has already hidden
                    // the alert.
                    confirmPasswordValid = false;
                } else {
                    confirmPasswordValid = true;
                }
            }
        }
    };

    private View.OnClickListener birthdayClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            try {
                // The keyboard is hidden before the picker opens because the birthday field is
                // filled only by the picker.
                KeyboardUtils.hideSoftKeyboard(RegisterActivity.this);
                DatePickerFragment newFragment = new DatePickerFragment();
                newFragment.setDate(birthDate);
                newFragment.setListener(new DatePickerFragment.DateSelectListener() {
                    @Override
                    public void onDateSelected(Date date) {
                        try {
                            // The shown text comes from converDateToView, while birthDate keeps
                            // the picked Date object, which is what the presenter receives.
                            birthdayEdit.setText(MISACommon.converDateToView(date));
                            if (!MISACommon.isNullOrEmpty(birthdayEdit.getText().toString())) {
                                birthdayAlert.setVisibility(View.GONE);
                                birthdayLineView.setBackgroundColor(getResources().getColor(R.color.Divider));
                            } else {
                                birthdayAlert.setVisibility(View.VISIBLE);
                                birthdayLineView.setBackgroundColor(getResources().getColor(R.color.red));
                            }
                            // birthDate must be set before loadClassRooms runs, because its guard
                            // requires a non-null birthDate.
                            birthDate = date;
                            loadClassRooms();
                        } catch (Exception ex) {
                            MISACommon.handleException(ex);
                        }
                    }

                    @Override
                    public void onDismissed() {
                        try {
                            if (!MISACommon.isNullOrEmpty(birthdayEdit.getText().toString())) {
                                birthdayAlert.setVisibility(View.GONE);
                                birthdayLineView.setBackgroundColor(getResources().getColor(R.color.Divider));
                            } else {
                                birthdayAlert.setVisibility(View.VISIBLE);
                                birthdayLineView.setBackgroundColor(getResources().getColor(R.color.red));
                            }
                        } catch (Exception ex) {
                            MISACommon.handleException(ex);
                        }
                    }
                });
                newFragment.show(getSupportFragmentManager(), null);
            } catch (Exception ex) {
                MISACommon.handleException(ex);
            }
        }
    };

    private View.OnClickListener schoolClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            try {
                KeyboardUtils.hideSoftKeyboard(RegisterActivity.this);
                // The sheet is expanded 100 ms later on the scroll view, after the scroll flags of
                // scrollLayout's AppBarLayout params are set to 16.
                scrollView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            AppBarLayout.LayoutParams params = (AppBarLayout.LayoutParams) scrollLayout.getLayoutParams();
                            params.setScrollFlags(16);
                            bottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
                        } catch (Exception e) {
                            MISACommon.handleException(e);
                        }
                    }
                }, 100);
            } catch (Exception ex) {
                MISACommon.handleException(ex);
            }
        }
    };

    private View.OnClickListener fullNameClearListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            try {
                if (fullNameEdit != null) {
                    // Setting the text to empty lets fullNameWatcher hide the clear button.
                    fullNameEdit.setText("");
                }
            } catch (Exception ex) {
                MISACommon.handleException(ex);
            }
        }
    };

    private View.OnClickListener phoneClearListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            try {
                if (phoneEdit != null) {
                    // Also resets the phone alert and underline, because an empty field is not
                    // treated as an error until it loses focus.
                    phoneEdit.setText("");
                    phoneLineView.setBackgroundColor(getResources().getColor(R.color.Divider));
                    phoneAlert.setVisibility(View.GONE);
                }
            } catch (Exception ex) {
                MISACommon.handleException(ex);
            }
        }
    };

    private View.OnClickListener passwordClearListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            try {
                if (passwordEdit != null) {
                    passwordEdit.setText("");
                }
            } catch (Exception ex) {
                MISACommon.handleException(ex);
            }
        }
    };

    private View.OnClickListener confirmPasswordClearListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            try {
                if (confirmPasswordEdit != null) {
                    confirmPasswordEdit.setText("");
                }
            } catch (Exception ex) {
                MISACommon.handleException(ex);
            }
        }
    };

    private SchoolSearchFragment.OnSchoolSelectedListener schoolSelectListener = new SchoolSearchFragment.OnSchoolSelectedListener() {
        @Override
        public void onSchoolSelected(Company company) {
            // A null company is ignored and the form stays unchanged.
            if (company != null) {
                try {
                    schoolEdit.setText(!MISACommon.isNullOrEmpty(company.getCompanyName()) ? company.getCompanyName() : "");
                    // Changing school clears the class text and its alert, because classes belong
                    // to a school.
                    classEdit.setText("");
                    classAlert.setVisibility(View.GONE);
                    classLineView.setBackgroundColor(getResources().getColor(R.color.Divider));
                    // Hiding the sheet triggers onSchoolSheetHidden through sheetCallback.
                    bottomSheetBehavior.setState(BottomSheetBehavior.STATE_HIDDEN);
                    enableInputs();
                    if (schoolEdit != null && !MISACommon.isNullOrEmpty(schoolEdit.getText().toString())) {
                        schoolAlert.setVisibility(View.GONE);
                        schoolLineView.setBackgroundColor(getResources().getColor(R.color.Divider));
                    } else {
                        schoolAlert.setVisibility(View.VISIBLE);
                        schoolLineView.setBackgroundColor(getResources().getColor(R.color.red));
                    }
                    selectedCompany = company;
                    // company and selectedCompany are the same object, so the full code set here
                    // is what getFullCompanyCode returns a few lines below.
                    selectedCompany.setFullCompanyCode(company.getCompanyCode(), company.getParentCompanyCode());
                    // The class selection and the loaded list are reset before the new school's
                    // classes are requested, so a class from the old school cannot be reused.
                    selectedClass = new ClassRoom();
                    classRooms = null;
                    classAdapter.setClassRooms(null);
                    classAdapter.notifyDataSetChanged();
                    if (!MISACommon.isNullOrEmpty(company.getFullCompanyCode())) {
                        presenter.loadClassRooms(company.getFullCompanyCode());
                    }
                    // The class text was just cleared, so this student check does nothing until a
                    // class is picked.
                    loadClassRooms();
                } catch (Exception e) {
                    MISACommon.handleException(e);
                }
            }
        }
    };

    private TextWatcher fullNameWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            try {
                if (fullNameEdit.getText() != null && fullNameEdit.getText().toString().length() > 0) {
                    fullNameClearButton.setVisibility(View.VISIBLE);
                } else {
                    fullNameClearButton.setVisibility(View.GONE);
                }
            } catch (Exception ex) {
                MISACommon.handleException(ex);
            }
        }

        @Override
        public void afterTextChanged(Editable editable) {

        }
    };

    private View.OnFocusChangeListener fullNameFocusListener = new View.OnFocusChangeListener() {
        @Override
        public void onFocusChange(View view, boolean hasFocus) {
            try {
                // Losing focus shows or hides the name alert and runs the student check whether or
                // not the name is empty. The check's own guard skips it when any required value is
                // missing.
                if (!hasFocus && fullNameEdit != null && MISACommon.isNullOrEmpty(fullNameEdit.getText().toString())) {
                    fullNameAlert.setVisibility(View.VISIBLE);
                    fullNameLineView.setBackgroundColor(getResources().getColor(R.color.red));
                    loadClassRooms();
                } else {
                    fullNameAlert.setVisibility(View.GONE);
                    fullNameLineView.setBackgroundColor(getResources().getColor(R.color.Divider));
                    if (!hasFocus) {
                        loadClassRooms();
                    }
                }
            } catch (Exception ex) {
                MISACommon.handleException(ex);
            }
        }
    };

    private TextWatcher phoneWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            try {
                if (phoneEdit.getText() != null && phoneEdit.getText().toString().length() > 0) {
                    phoneClearButton.setVisibility(View.VISIBLE);
                } else {
                    phoneClearButton.setVisibility(View.GONE);
                }
            } catch (Exception ex) {
                MISACommon.handleException(ex);
            }
        }

        @Override
        public void afterTextChanged(Editable editable) {

        }
    };

    private View.OnFocusChangeListener phoneFocusListener = new View.OnFocusChangeListener() {
        @Override
        public void onFocusChange(View view, boolean hasFocus) {
            try {
                // Gaining focus locks the SMS button, so an edited number must be checked again on
                // losing focus before a code can be requested.
                if (hasFocus) {
                    scrollView.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                scrollView.smoothScrollTo(0, registerButton.getTop());
                            } catch (Exception ex) {
                                MISACommon.handleException(ex);
                            }
                        }
                    }, 100);
                    phoneAlert.setVisibility(View.GONE);
                    phoneLineView.setBackgroundColor(getResources().getColor(R.color.Divider));
                    sendSmsLayout.setAlpha((float) 0.5);
                    sendSmsLayout.setEnabled(false);
                } else if (MISACommon.isNullOrEmpty(phoneEdit.getText().toString())) {
                    phoneAlert.setVisibility(View.VISIBLE);
                    phoneLineView.setBackgroundColor(getResources().getColor(R.color.red));
                    sendSmsLayout.setAlpha((float) 0.5);
                    sendSmsLayout.setEnabled(false);
                } else if (MISACommon.checkPhoneNumber(phoneEdit.getText().toString())) {
                    if (MISACommon.checkNetwork()) {
                        // The answer comes back through overrideTransition, which unlocks the SMS
                        // button only when the number is free.
                        presenter.checkPhoneNumberExists(phoneEdit.getText().toString());
                    } else {
                        sendSmsLayout.setAlpha((float) 0.5);
                        sendSmsLayout.setEnabled(false);
                        MISACommon.showToastError(RegisterActivity.this, getString(R.string.ConnectToRun));
                    }
                } else {
                    // A malformed number shows no_phone_number and keeps the SMS button locked.
                    phoneAlert.setText(getString(R.string.no_phone_number));
                    phoneAlert.setVisibility(View.VISIBLE);
                    sendSmsLayout.setAlpha((float) 0.5);
                    sendSmsLayout.setEnabled(false);
                }
            } catch (Exception ex) {
                MISACommon.handleException(ex);
            }
        }
    };

    private View.OnClickListener registerClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            try {
                // The keyboard is hidden before submitting so that field alerts and the progress
                // view are not covered.
                KeyboardUtils.hideSoftKeyboard(RegisterActivity.this);
                submitRegister();
            } catch (Exception ex) {
                MISACommon.handleException(ex);
            }
        }
    };

    /**
     * Declared static, so the task holds no reference to the activity. It takes the login token
     * from loginParent and, if the cookie fetch succeeds, caches a host derived from that token.
     */
    private static class HostUpdateTask extends AsyncTask<Void, Void, Boolean> {

        private String loginToken;

        private HostUpdateTask(String loginToken) {
            this.loginToken = loginToken;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected Boolean doInBackground(Void... voids) {
            // A missing token or an exception leaves the result false, so onPostExecute stores
            // nothing; the returned value is never null.
            boolean isValid = false;
            try {
                if (!MISACommon.isNullOrEmpty(loginToken)) {
                    isValid = ParentAuthServiceClient.getInstance().fetchAuthCookie(loginToken);
                }
            } catch (Exception ex) {
                MISACommon.handleException(ex);
            }
            return isValid;
        }

        @Override
        protected void onPostExecute(Boolean aBoolean) {
            try {
                if (aBoolean && !MISACommon.isNullOrEmpty(loginToken)) {
                    URL url = new URL(loginToken);
                    String host = url.getHost();
                    if (!MISACommon.isNullOrEmpty(host)) {
                        MISACache.getInstance().putString("URLHostQLTHApp", String.format("%s%s", "http://", host));
                    }
                }
            } catch (Exception ex) {
                MISACommon.handleException(ex);
            }
        }
    }
}
