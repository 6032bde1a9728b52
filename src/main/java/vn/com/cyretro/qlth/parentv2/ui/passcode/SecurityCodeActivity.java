/*
 * Runs a four-digit passcode screen whose mode comes from an int extra: create a code in two
 * matching entries, change it after checking the stored one, remove it after checking, or unlock
 * the app at start-up, optionally through a fingerprint dialog. Digit and delete taps edit
 * inputCode and the dot and line views. A fourth digit schedules checkPasscode 100 ms later on the
 * UI thread, which compares the entry with the code in MISACache and stores or disables it. The
 * static passcodeMode and isLocked are shared by every instance, and isLocked is set to false on a
 * successful check, on a fingerprint success, or on a back key press outside start-up mode.
 */
package vn.com.cyretro.qlth.parentv2.ui.passcode;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import java.util.Timer;
import java.util.TimerTask;

import vn.com.cyretro.qlth.common.CommonEnum;
import vn.com.cyretro.qlth.common.MISACache;
import vn.com.cyretro.qlth.common.MISACommon;
import vn.com.cyretro.qlth.common.MISAConstant;
import vn.com.cyretro.qlth.parent.R;
import vn.com.cyretro.qlth.parentv2.base2.BaseNormalActivity;
import vn.com.cyretro.qlth.parentv2.customview.CustomButtonV2;

public class SecurityCodeActivity extends BaseNormalActivity {
    @Bind(R.id.ivBack)
    ImageView ivBack;
    @Bind(R.id.ivPasscode1)
    ImageView ivPasscode1;
    @Bind(R.id.vLine1)
    View vLine1;
    @Bind(R.id.ivPasscode2)
    ImageView ivPasscode2;
    @Bind(R.id.vLine2)
    View vLine2;
    @Bind(R.id.ivPasscode3)
    ImageView ivPasscode3;
    @Bind(R.id.vLine3)
    View vLine3;
    @Bind(R.id.ivPasscode4)
    ImageView ivPasscode4;
    @Bind(R.id.vLine4)
    View vLine4;
    @Bind(R.id.btnKey1)
    CustomButtonV2 btnKey1;
    @Bind(R.id.btnKey2)
    CustomButtonV2 btnKey2;
    @Bind(R.id.btnKey3)
    CustomButtonV2 btnKey3;
    @Bind(R.id.btnKey4)
    CustomButtonV2 btnKey4;
    @Bind(R.id.btnKey5)
    CustomButtonV2 btnKey5;
    @Bind(R.id.btnKey6)
    CustomButtonV2 btnKey6;
    @Bind(R.id.btnKey7)
    CustomButtonV2 btnKey7;
    @Bind(R.id.btnKey8)
    CustomButtonV2 btnKey8;
    @Bind(R.id.btnKey9)
    CustomButtonV2 btnKey9;
    @Bind(R.id.btnKey0)
    CustomButtonV2 btnKey0;
    @Bind(R.id.rlKeyDelete)
    RelativeLayout rlKeyDelete;
    @Bind(R.id.lnHeader)
    LinearLayout lnHeader;
    @Bind(R.id.tvNotePasscode)
    TextView tvNotePasscode;
    @Bind(R.id.lnPassCode)
    LinearLayout lnPassCode;

    /**
     * Static, so its value outlives this instance and is shared with any other. loadPasscodeMode
     * overwrites it from the intent, and checkPasscode switches it from Edit to Add once the old
     * code is verified.
     */
    private static int passcodeMode = -1;
    /**
     * Digits typed so far, at most four. The key and delete listeners keep the dot and line views
     * in step with its length.
     */
    private String inputCode = "";
    private String confirmCode = "";
    /**
     * First entry of a new code in Add mode. It is kept while inputStep is 1, so each following
     * four-digit entry is compared against it.
     */
    private String newCode = "";
    /**
     * Set to true only after Edit mode has verified the old code, so that Add mode shows the
     * change-code prompt and toast instead of the create ones.
     */
    private boolean isChangingCode;
    private int inputStep = 0;// 0 : lần nhập đầu tiên/ 1: nhập lần 2
    /**
     * Holds the pending delayed check. A new fourth digit replaces it, and onDestroy cancels it.
     */
    private Timer checkTimer;
    /**
     * Public and static, so it can be read without an instance. It starts true, and code here only
     * ever sets it to false.
     */
    public static Boolean isLocked = true;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_security_pass_code;
    }

    @Override
    public void initData() {
        // Binding comes first because bindEvents attaches listeners to the bound fields and would
        // otherwise hit null views.
        ButterKnife.bind(this);
        bindEvents();
        // Runs after bindEvents, so any fingerprint dialog it opens appears over a keypad that
        // already responds to taps.
        loadPasscodeMode();
    }

    private void loadPasscodeMode() {
        // Requires the launching intent to carry extras. If the key is absent, getInt returns 0,
        // and that value is matched against the mode values like any other.
        passcodeMode = getIntent().getExtras().getInt(PassCodeFragment.passCodeTypeKey);
        if (passcodeMode == CommonEnum.Passcode.Add.getValue()) {
            tvNotePasscode.setText(R.string.InputNewPassCode);
        } else if (passcodeMode == CommonEnum.Passcode.Delete.getValue()) {
            tvNotePasscode.setText(R.string.InputNewPassCode);
        } else if (passcodeMode == CommonEnum.Passcode.Edit.getValue()) {
            tvNotePasscode.setText(R.string.InputNewPassCode);
        } else {
            tvNotePasscode.setText(R.string.InputNewPassCode);
            lnHeader.setVisibility(View.GONE);
        }
        initFingerprintIfNeeded();
    }

    /**
     * khởi tạo
     */
    private void initFingerprintIfNeeded() {
        // The dialog opens only in start-up mode, with the cached finger setting on and
        // fingerprint hardware present.
        if (isFingerprintEnabled()) {
            showFingerprintDialog();
        }
    }

    private void showFingerprintDialog() {
        if (!isFingerprintEnabled()) {
            return;
        }
        // On success the dialog's callback unlocks and closes this screen directly, without going
        // through checkPasscode.
        CheckFingerDialog fingerprintHelper = new CheckFingerDialog(SecurityCodeActivity.this);
        fingerprintHelper.setListener(new CheckFingerDialog.AuthSuccessListener() {
            @Override
            public void onSuccess() {
                try {
                    unlockAndFinish();
                } catch (Exception e) {
                    MISACommon.handleException(e, "SettingPasscodeAdd.java");
                }
            }
        });
        fingerprintHelper.show2();
    }

    /**
     * mục đích có sử dụng vân tay thì mới đọc
     */
    private boolean isFingerprintEnabled() {
        // từ splash vào sẽ có nút đọc vân tay, bình thường k có
        return passcodeMode == CommonEnum.Passcode.FromSplash.getValue()
                && MISACache.getInstance().getBoolean(MISAConstant.IsUseFinger)
                && MISACommon.isDeviceHasFingerPrint(this);
    }

    /**
     * Sự kiện cho các conponent của màn hình
     */
    private void bindEvents() {
        // The listener fields are initialised when the activity is constructed, so they already
        // exist when this runs. All ten digit keys share keyClickListener, which reads the digit
        // from the pressed button's text.
        try {
            ivBack.setOnClickListener(backClickListener);
            btnKey0.setOnClickListener(keyClickListener);
            btnKey1.setOnClickListener(keyClickListener);
            btnKey2.setOnClickListener(keyClickListener);
            btnKey3.setOnClickListener(keyClickListener);
            btnKey4.setOnClickListener(keyClickListener);
            btnKey5.setOnClickListener(keyClickListener);
            btnKey6.setOnClickListener(keyClickListener);
            btnKey7.setOnClickListener(keyClickListener);
            btnKey8.setOnClickListener(keyClickListener);
            btnKey9.setOnClickListener(keyClickListener);
            rlKeyDelete.setOnClickListener(deleteClickListener);

        } catch (Exception e) {
            MISACommon.handleException(e, " SecurityCodeActivity addEvent");
        }
    }

    /**
     * check mã passcode, add/đổi/xóa
     */
    private void checkPasscode() {
        // Reached only from the delayed task, after it has confirmed that inputCode has four
        // digits. Each branch either accepts the entry and closes or moves on, or shows an error
        // and clears the entry.
        try {
            if (passcodeMode == CommonEnum.Passcode.Add.getValue()) {
                // Example: a first entry 1234 at inputStep 0 stores newCode = 1234 and sets
                // inputStep to 1. A second entry 1234 then saves and unlocks, while 1243 shows an
                // error and leaves inputStep at 1, so the next entry is again compared with 1234.
                if (inputStep == 1) {
                    //mã PIN cần nhập lại
                    confirmCode = inputCode;
                    inputCode = "";
                    if (newCode.equals(confirmCode)) {
                        // nếu xác nhận lần 2 giống thì ăn cho lun :D
                        savePasscode();
                        isLocked = false;
                        if (isChangingCode) {
                            MISACommon.showToastSuccessful(this, getResources().getString(R.string.v2_change_code_success));
                        } else {// trường hợp tạo mới
                            MISACommon.showToastSuccessful(this, getResources().getString(R.string.v2_passcode_success));
                        }
                        // Closing waits one second after the success toast, so the screen stays
                        // open while the toast shows.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                sendCode();
                            }
                        }, 1000);
                    } else {
                        // mã PIN không đúng, reset lại mã pin
                        MISACommon.showToastError(this, getResources().getString(R.string.WorngPassCodeAdd));
                        clearPasscodeDots();
                        confirmCode = "";
                    }
                } else if (inputStep == 0) {
                    //nhập PIN lần 1
                    if (isChangingCode) {
                        tvNotePasscode.setText(R.string.ReInputPassCodeEdit);
                    } else {
                        tvNotePasscode.setText(R.string.ReinputPassCode);
                    }
                    newCode = inputCode;
                    inputCode = "";
                    inputStep = 1;
                    clearPasscodeDots();
                }
            } else if (passcodeMode == CommonEnum.Passcode.Edit.getValue()) {
                //thay đổi password
                if (inputCode.equals(MISACache.getInstance().getString(MISAConstant.PassCode))) {
                    //mã PIN đúng
                    clearPasscodeDots();
                    inputCode = "";
                    // Switching to Add reuses the two-entry create flow for the new code.
                    // inputStep is still 0 here because Edit mode never changes it, so the next
                    // entry becomes newCode.
                    passcodeMode = CommonEnum.Passcode.Add.getValue();
                    isChangingCode = true;
                    tvNotePasscode.setText(R.string.InputPassCodeEdit);
                } else {
                    //mã PIN k đúng
                    MISACommon.showToastError(this, getResources().getString(R.string.PassCodeWrong));
                    // After a wrong old code the mode stays Edit, so the next four digits are
                    // checked against the stored code again.
                    tvNotePasscode.setText(R.string.InputNewPassCode);
                    clearPasscodeDots();
                    inputCode = "";
                }
            } else if (passcodeMode == CommonEnum.Passcode.Delete.getValue()) {
                //delete password
                if (inputCode.equals(MISACache.getInstance().getString(MISAConstant.PassCode))) {
                    //PIN chuẩn, disable IsPassCode
                    MISACache.getInstance().putBoolean(MISAConstant.IsPassCode, false);
                    // Only the enabled flag is cleared; the stored code string stays in the cache.
                    sendCode();
                } else {
                    //mã PIN k chuẩn
                    MISACommon.showToastError(this, getResources().getString(R.string.PassCodeWrong));
                    // A wrong code in Delete or start-up mode keeps the mode, so the next four
                    // digits are checked again.
                    clearPasscodeDots();
                    inputCode = "";
                }
            } else if (passcodeMode == CommonEnum.Passcode.FromSplash.getValue()) {
                //khởi động, nhập passcode
                if (inputCode.equals(MISACache.getInstance().getString(MISAConstant.PassCode))) {
                    // đ úng mã PIN
                    unlockAndFinish();
                } else {
                    //k đúng mã PIN
                    MISACommon.showToastError(this, getResources().getString(R.string.PassCodeWrong));
                    clearPasscodeDots();
                    inputCode = "";
                }
            }
        } catch (Exception e) {
            MISACommon.handleException(e, "SecurityCodeActivity checkPasscode");
        }
    }


    /**
     * Has the same effect as sendCode but without its own try block; its callers wrap it instead.
     */
    private void unlockAndFinish() {
        isLocked = false;
        finish();
    }

    /**
     * mở khóa và đóng màn hình
     */
    public void sendCode() {
        try {
            // Clears the lock flag before finish, so anything that reads isLocked after this
            // screen closes sees it unlocked.
            isLocked = false;
            finish();
        } catch (Exception e) {
            MISACommon.handleException(e, " SecurityCodeActivity sendCode");
        }
    }

    /**
     * lưu passcode
     */
    private void savePasscode() {
        try {
            MISACache.getInstance().putBoolean(MISAConstant.IsPassCode, true);
            // Runs only after two matching entries, so newCode equals confirmCode here.
            MISACache.getInstance().putString(MISAConstant.PassCode, newCode);
        } catch (Exception e) {
            MISACommon.handleException(e, " SecurityCodeActivity configPasscode");
        }
    }

    /**
     * Reset lại pin code animation
     */
    private void clearPasscodeDots() {
        // Hides the four filled dots but leaves the line colours as they are; the key and delete
        // listeners set those themselves.
        ivPasscode1.setVisibility(View.GONE);
        ivPasscode2.setVisibility(View.GONE);
        ivPasscode3.setVisibility(View.GONE);
        ivPasscode4.setVisibility(View.GONE);
    }

    /**
     * sự kiện nhấn btn “Back”
     */
    private View.OnClickListener backClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            try {
                // Closes the screen without touching isLocked, unlike a back key press outside
                // start-up mode.
                finish();
                MISACommon.disableView(ivBack);
            } catch (Exception e) {
                MISACommon.handleException(e, " RetrievalPasswordFragment onClick");
            }
        }
    };

    /**
     * sự kiện nhấn nút delete
     */
    private View.OnClickListener deleteClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            switch (inputCode.length()) {
                case 1:
                    inputCode = "";
                    ivPasscode1.setVisibility(View.GONE);
                    vLine1.setBackgroundColor(getResources().getColor(R.color.v2_color_primary));
                    vLine3.setBackgroundColor(getResources().getColor(R.color.Divider));
                    vLine2.setBackgroundColor(getResources().getColor(R.color.Divider));
                    vLine4.setBackgroundColor(getResources().getColor(R.color.Divider));
                    break;
                case 2:
                    inputCode = inputCode.substring(0, 1);
                    ivPasscode2.setVisibility(View.GONE);
                    vLine2.setBackgroundColor(getResources().getColor(R.color.v2_color_primary));
                    vLine3.setBackgroundColor(getResources().getColor(R.color.Divider));
                    vLine4.setBackgroundColor(getResources().getColor(R.color.Divider));
                    vLine1.setBackgroundColor(getResources().getColor(R.color.Divider));
                    break;
                case 3:
                    inputCode = inputCode.substring(0, 2);
                    ivPasscode3.setVisibility(View.GONE);
                    vLine3.setBackgroundColor(getResources().getColor(R.color.v2_color_primary));
                    vLine4.setBackgroundColor(getResources().getColor(R.color.Divider));
                    vLine2.setBackgroundColor(getResources().getColor(R.color.Divider));
                    vLine1.setBackgroundColor(getResources().getColor(R.color.Divider));
                    break;
                case 4:
                    inputCode = inputCode.substring(0, 3);
                    ivPasscode4.setVisibility(View.GONE);
                    vLine4.setBackgroundColor(getResources().getColor(R.color.v2_color_primary));
                    vLine3.setBackgroundColor(getResources().getColor(R.color.Divider));
                    vLine2.setBackgroundColor(getResources().getColor(R.color.Divider));
                    vLine1.setBackgroundColor(getResources().getColor(R.color.Divider));
                    break;
                // An empty entry has nothing to remove. No length above four occurs, because the
                // key listener stops at four.
                default:
                    break;
            }

        }
    };

    /**
     * sự kiện nhấn vào các btn
     */
    private View.OnClickListener keyClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            try {
                // Each case shows the dot for the position being filled and moves the highlight to
                // the next line. The fourth digit leaves every line in the divider colour.
                switch (inputCode.length()) {
                    case 0:
                        ivPasscode1.setVisibility(View.VISIBLE);
                        vLine2.setBackgroundColor(getResources().getColor(R.color.v2_color_primary));
                        vLine1.setBackgroundColor(getResources().getColor(R.color.Divider));
                        vLine3.setBackgroundColor(getResources().getColor(R.color.Divider));
                        vLine4.setBackgroundColor(getResources().getColor(R.color.Divider));
                        // Appends the button's text, so the digit a key enters comes from its
                        // label, not from its id.
                        inputCode += ((Button) view).getText();
                        break;
                    case 1:
                        ivPasscode2.setVisibility(View.VISIBLE);
                        vLine3.setBackgroundColor(getResources().getColor(R.color.v2_color_primary));
                        vLine1.setBackgroundColor(getResources().getColor(R.color.Divider));
                        vLine2.setBackgroundColor(getResources().getColor(R.color.Divider));
                        vLine4.setBackgroundColor(getResources().getColor(R.color.Divider));
                        inputCode += ((Button) view).getText();
                        break;
                    case 2:
                        ivPasscode3.setVisibility(View.VISIBLE);
                        vLine4.setBackgroundColor(getResources().getColor(R.color.v2_color_primary));
                        vLine3.setBackgroundColor(getResources().getColor(R.color.Divider));
                        vLine2.setBackgroundColor(getResources().getColor(R.color.Divider));
                        vLine1.setBackgroundColor(getResources().getColor(R.color.Divider));
                        inputCode += ((Button) view).getText();
                        break;
                    case 3:
                        ivPasscode4.setVisibility(View.VISIBLE);
                        vLine4.setBackgroundColor(getResources().getColor(R.color.Divider));
                        vLine1.setBackgroundColor(getResources().getColor(R.color.Divider));
                        vLine2.setBackgroundColor(getResources().getColor(R.color.Divider));
                        vLine3.setBackgroundColor(getResources().getColor(R.color.Divider));
                        inputCode += ((Button) view).getText();
                        break;

                    // A fifth tap is ignored until a delete or a check shortens or empties the
                    // entry.
                    default:
                        return;
                }

                if (inputCode.length() == 4) {
                    //nếu đã đủ 4 ô thì delay 1 khoảng và check passcode
                    if (checkTimer != null) {
                        checkTimer.cancel();
                    }
                    checkTimer = new Timer();
                    checkTimer.schedule(new TimerTask() {
                        @Override
                        public void run() {
                            try {
                                // A TimerTask runs on the Timer's own thread, so the view updates
                                // and the check are posted to the UI thread.
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        try {
                                            // Checked again on the UI thread because a delete
                                            // during the 100 ms wait may have shortened the entry.
                                            // In that case the check is skipped and nothing is
                                            // reset.
                                            if (inputCode.length() == 4) {
                                                clearPasscodeDots();
                                                checkPasscode();
                                            }
                                        } catch (Exception e) {
                                            MISACommon.handleException(e, "SecurityCodeActivity run");
                                        }
                                    }
                                });
                            } catch (Exception e) {
                                MISACommon.handleException(e, "SecurityCodeActivity run");
                            }
                        }
                    }, 100);
                }
            } catch (Exception e) {
                MISACommon.handleException(e, "SecurityCodeActivity onClick");
            }

        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initData also calls bind; each call sets the same fields from the views found at that
        // moment.
        ButterKnife.bind(this);
    }

    @Override
    protected void onDestroy() {
        // Stops a pending check so it cannot run checkPasscode against a destroyed screen.
        if (checkTimer != null) {
            checkTimer.cancel();
            checkTimer = null;
        }
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        try {
            // chỉ khi bật app
            if (passcodeMode == CommonEnum.Passcode.FromSplash.getValue()) {
                MISACommon.goHome(this);
            } else {
                isLocked = false;
            }
        } catch (Exception e) {
            MISACommon.handleException(e, " SecurityCodeActivity onBackPressed");

        }
        super.onBackPressed();
    }
}
