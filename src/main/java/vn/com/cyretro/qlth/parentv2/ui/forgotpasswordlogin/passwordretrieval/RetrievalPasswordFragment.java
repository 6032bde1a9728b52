/*
 * Drives the step of password recovery where the user types the four-digit code sent by SMS on an
 * on-screen keypad. The expected code, a token and the phone number arrive as arguments from
 * newInstance and are read in initViews. Each key press appends a digit to enteredCode and moves
 * the highlighted underline to the next slot, while delete removes the last digit. When the fourth
 * digit arrives the code is compared with activeCode, and a match opens ResetPasswordFragment.
 * Resending goes through the presenter, whose replies arrive in showActiveCodeSent or
 * showSendCodeError.
 */
package vn.com.cyretro.qlth.parentv2.ui.forgotpasswordlogin.passwordretrieval;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import vn.com.cyretro.qlth.common.MISACommon;
import vn.com.cyretro.qlth.parent.R;
import vn.com.cyretro.qlth.parentv2.base2.BaseFragmentActivity;
import vn.com.cyretro.qlth.parentv2.fragment.PresenterFragment;
import vn.com.cyretro.qlth.parentv2.customview.CustomButtonV2;
import vn.com.cyretro.qlth.parentv2.customview.dialog.LoadingDialog;
import vn.com.cyretro.qlth.parentv2.ui.forgotpasswordlogin.resetpassword.ResetPasswordFragment;

public class RetrievalPasswordFragment extends PresenterFragment implements PasswordRetrievalView {

    @Bind(R.id.ivBack)
    ImageView ivBack;
    @Bind(R.id.lnHeader)
    LinearLayout lnHeader;
    @Bind(R.id.tvNumber1)
    TextView tvNumber1;
    @Bind(R.id.vLine1)
    View vLine1;
    @Bind(R.id.tvNumber2)
    TextView tvNumber2;
    @Bind(R.id.vLine2)
    View vLine2;
    @Bind(R.id.tvNumber3)
    TextView tvNumber3;
    @Bind(R.id.vLine3)
    View vLine3;
    @Bind(R.id.tvNumber4)
    TextView tvNumber4;
    @Bind(R.id.vLine4)
    View vLine4;
    @Bind(R.id.tvCodeAlert)
    TextView tvCodeAlert;
    @Bind(R.id.tvSendSMS)
    TextView tvSendSMS;


    /**
     * Digits typed so far; between presses it holds zero to three characters, because it is
     * cleared as soon as the fourth digit has been checked.
     */
    private String enteredCode = "";
    /**
     * The code the typed digits must equal; it comes from the arguments and is replaced whenever a
     * resend succeeds.
     */
    String activeCode;
    /**
     * Token handed on to ResetPasswordFragment together with the phone number and code.
     */
    String tokenKey;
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

    /**
     * Set by showLoadingDialog and only dismissed by dismissLoadingDialog when it exists and is
     * showing.
     */
    public LoadingDialog loadingDialog;

    /**
     * The bundle keys written here must match the keys read in initViews and in the click
     * listeners, where "NumberPhone" is read at the moment it is needed.
     */
    public static RetrievalPasswordFragment newInstance(String activeCode, String tokenKey, String phoneNumber) {
        Bundle bundle = new Bundle();
        RetrievalPasswordFragment fragment = new RetrievalPasswordFragment();
        bundle.putString("ActiveCode", activeCode);
        bundle.putString("NumberPhone", phoneNumber);
        bundle.putString("TokenKey", tokenKey);
        fragment.setArguments(bundle);
        return fragment;

    }

    /**
     * Locks the resend link for two minutes (120000 ms) and dims it to half opacity. The delayed
     * Runnable checks tvSendSMS for null because unbind clears it when the view is destroyed
     * before the delay ends.
     */
    private void setupSendSmsButton() {
        try {
            tvSendSMS.setEnabled(false);
            tvSendSMS.setAlpha(0.5f);
            // Allow resending the SMS again after two minutes
            Handler handler = new Handler();
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (tvSendSMS == null) {
                        return;
                    }
                    tvSendSMS.setAlpha(1.0f);
                    tvSendSMS.setEnabled(true);
                }
            }, 120000);
        } catch (Exception e) {
            MISACommon.handleException(e, " RetrievalPasswordFragment setupSendSMS");
        }
    }

    /**
     * Each call builds a new presenter instance rather than returning a stored one.
     */
    public Object scheduleDataLoad() {
        return createPresenter();
    }

    public RetrievalPasswordPresenter createPresenter() {
        return new RetrievalPasswordPresenter2(this);
    }


    /**
     * Reads the arguments before binding any listener, so that key presses always have an
     * activeCode to compare against. Calling setupSendSmsButton here starts the two-minute lock as
     * soon as the screen opens. Missing arguments throw and are passed to
     * MISACommon.handleException.
     */
    @Override
    protected void initViews(View parentView) {
        try {
            activeCode = getArguments().getString("ActiveCode");
            tokenKey = getArguments().getString("TokenKey");
            setupSendSmsButton();
            resetCodeDisplay();
            bindEvents();
        } catch (Exception e) {
            MISACommon.handleException(e, " RetrievalPasswordFragment fragmentGettingStarted");
        }

    }

    /**
     * Clears the four digit slots and highlights only the first underline. After a fourth digit
     * every underline is left in the Divider colour, so this leaves just slot 1 marked for the
     * next attempt.
     */
    private void resetCodeDisplay() {
        try {
            tvNumber1.setText("");
            tvNumber2.setText("");
            tvNumber3.setText("");
            tvNumber4.setText("");
            vLine1.setBackgroundColor(getResources().getColor(R.color.v2_color_primary));
        } catch (Exception e) {
            MISACommon.handleException(e, " RetrievalPasswordFragment setupDefaultFocus");
        }

    }

    /**
     * One shared listener serves all ten digit keys; it reads the digit from the pressed button's
     * text instead of from which key was pressed.
     */
    private void bindEvents() {
        try {
            ivBack.setOnClickListener(backClickListener);
            tvSendSMS.setOnClickListener(sendSmsClickListener);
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
            MISACommon.handleException(e, " RetrievalPasswordFragment addEvent");
        }


    }

    /**
     * Calls navigateBack first and then passes ivBack to MISACommon.disableView; any exception
     * goes to MISACommon.handleException instead of propagating.
     */
    private View.OnClickListener backClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            try {
                navigateBack();
                MISACommon.disableView(ivBack);
            } catch (Exception e) {
                MISACommon.handleException(e, " RetrievalPasswordFragment onClick");
            }
        }
    };
    /**
     * Restarts the two-minute lock before the request is sent, then asks the presenter to resend
     * the code to the stored phone number; the new code arrives later in showActiveCodeSent.
     */
    private View.OnClickListener sendSmsClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            try {
                MISACommon.disableView(tvSendSMS);
                setupSendSmsButton();
                showLoadingDialog();
                String phoneNumber = getArguments().getString("NumberPhone");
                ((RetrievalPasswordPresenter) presenter).resendActiveCode(phoneNumber);
            } catch (Exception e) {
                MISACommon.handleException(e, " RetrievalPasswordFragment onClick");
            }
        }
    };

    /**
     * Removes the last typed digit, hides its slot and highlights that slot's underline as the
     * next one to fill. Example: with enteredCode "127" (length 3), it becomes "12", tvNumber3 is
     * hidden and emptied, and vLine3 turns primary while the others turn Divider. With nothing
     * typed, the default branch does nothing.
     */
    private View.OnClickListener deleteClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            try {
                int codeLength = enteredCode.length();
                switch (codeLength) {
                    case 4:
                        enteredCode = enteredCode.substring(0, 3);
                        tvNumber4.setVisibility(View.INVISIBLE);
                        tvNumber4.setText("");
                        vLine4.setBackgroundColor(getResources().getColor(R.color.v2_color_primary));
                        vLine3.setBackgroundColor(getResources().getColor(R.color.Divider));
                        vLine2.setBackgroundColor(getResources().getColor(R.color.Divider));
                        vLine1.setBackgroundColor(getResources().getColor(R.color.Divider));
                        break;
                    case 3:
                        enteredCode = enteredCode.substring(0, 2);
                        tvNumber3.setVisibility(View.INVISIBLE);
                        tvNumber3.setText("");
                        vLine3.setBackgroundColor(getResources().getColor(R.color.v2_color_primary));
                        vLine4.setBackgroundColor(getResources().getColor(R.color.Divider));
                        vLine2.setBackgroundColor(getResources().getColor(R.color.Divider));
                        vLine1.setBackgroundColor(getResources().getColor(R.color.Divider));
                        break;
                    case 2:
                        enteredCode = enteredCode.substring(0, 1);
                        tvNumber2.setVisibility(View.INVISIBLE);
                        tvNumber2.setText("");
                        vLine2.setBackgroundColor(getResources().getColor(R.color.v2_color_primary));
                        vLine3.setBackgroundColor(getResources().getColor(R.color.Divider));
                        vLine4.setBackgroundColor(getResources().getColor(R.color.Divider));
                        vLine1.setBackgroundColor(getResources().getColor(R.color.Divider));
                        break;
                    case 1:
                        enteredCode = "";
                        tvNumber1.setVisibility(View.INVISIBLE);
                        tvNumber1.setText("");
                        vLine1.setBackgroundColor(getResources().getColor(R.color.v2_color_primary));
                        vLine3.setBackgroundColor(getResources().getColor(R.color.Divider));
                        vLine2.setBackgroundColor(getResources().getColor(R.color.Divider));
                        vLine4.setBackgroundColor(getResources().getColor(R.color.Divider));
                        break;
                    default:
                        break;
                }
            } catch (Exception e) {
                MISACommon.handleException(e, " RetrievalPasswordFragment onClick");
            }
        }
    };
    /**
     * Places the digit into the slot given by the current length and highlights the following
     * underline. Example: with enteredCode "12", pressing 7 shows 7 in tvNumber3, turns vLine4
     * primary and makes the code "127". The fourth press is handled differently, as described at
     * case 3.
     */
    private View.OnClickListener keyClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            try {
                int codeLength = enteredCode.length();
                switch (codeLength) {
                    case 3:
                        // Last digit entered: compare the code with the one that was sent
                        tvNumber4.setVisibility(View.VISIBLE);
                        tvNumber4.setText(((Button) v).getText());
                        vLine4.setBackgroundColor(getResources().getColor(R.color.Divider));
                        vLine1.setBackgroundColor(getResources().getColor(R.color.Divider));
                        vLine2.setBackgroundColor(getResources().getColor(R.color.Divider));
                        vLine3.setBackgroundColor(getResources().getColor(R.color.Divider));
                        enteredCode += ((Button) v).getText();
                        // The keys stay unclickable until the 500 ms Runnable runs, so no digit
                        // can be added while the finished code is still displayed.
                        disableNumberButtons();
                        // If the arguments are missing, no comparison is made, but the code is
                        // still cleared below.
                        if (getArguments() != null) {
                            // A match hides the error text and pushes ResetPasswordFragment with
                            // the phone number, token and code. The display is reset 500 ms later
                            // so that this screen is ready if the user comes back.
                            if (enteredCode.equals(activeCode)) {
                                tvCodeAlert.setVisibility(View.INVISIBLE);
                                String phoneNumber = getArguments().getString("NumberPhone");
                                ResetPasswordFragment resetPasswordFragment = ResetPasswordFragment.newInstance(phoneNumber, tokenKey, activeCode);
                                ((BaseFragmentActivity) getActivity()).addFragment(resetPasswordFragment);
                                Handler handler = new Handler();
                                handler.postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        resetCodeDisplay();
                                        enableNumberButtons();

                                    }
                                }, 500);
                            } else {
                                // A mismatch shows the error text. The digits stay on screen for
                                // 500 ms before they are cleared, and the error text stays until
                                // the next first digit hides it.
                                tvCodeAlert.setVisibility(View.VISIBLE);
                                Handler handler = new Handler();
                                handler.postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        resetCodeDisplay();
                                        enableNumberButtons();

                                    }
                                }, 500);


                            }

                        }
                        // Cleared at once rather than in the delayed Runnable, so the next press
                        // starts again at case 0 once the keys are re-enabled.
                        enteredCode = "";
                        break;
                    case 2:
                        tvNumber3.setVisibility(View.VISIBLE);
                        tvNumber3.setText(((Button) v).getText());
                        vLine4.setBackgroundColor(getResources().getColor(R.color.v2_color_primary));
                        vLine3.setBackgroundColor(getResources().getColor(R.color.Divider));
                        vLine2.setBackgroundColor(getResources().getColor(R.color.Divider));
                        vLine1.setBackgroundColor(getResources().getColor(R.color.Divider));
                        enteredCode += ((Button) v).getText();
                        break;
                    case 1:
                        tvNumber2.setVisibility(View.VISIBLE);
                        tvNumber2.setText(((Button) v).getText());
                        vLine3.setBackgroundColor(getResources().getColor(R.color.v2_color_primary));
                        vLine1.setBackgroundColor(getResources().getColor(R.color.Divider));
                        vLine2.setBackgroundColor(getResources().getColor(R.color.Divider));
                        vLine4.setBackgroundColor(getResources().getColor(R.color.Divider));
                        enteredCode += ((Button) v).getText();
                        break;
                    case 0:
                        // Starting a new attempt hides any error text left from the previous one.
                        tvCodeAlert.setVisibility(View.INVISIBLE);
                        tvNumber1.setVisibility(View.VISIBLE);
                        tvNumber1.setText(((Button) v).getText());
                        vLine2.setBackgroundColor(getResources().getColor(R.color.v2_color_primary));
                        vLine1.setBackgroundColor(getResources().getColor(R.color.Divider));
                        vLine3.setBackgroundColor(getResources().getColor(R.color.Divider));
                        vLine4.setBackgroundColor(getResources().getColor(R.color.Divider));
                        enteredCode += ((Button) v).getText();
                        break;
                    default:
                        break;
                }
            } catch (Exception e) {
                MISACommon.handleException(e, "SecurityCodeActivity onClick");
            }
        }
    };

    /**
     * Uses setClickable rather than setEnabled, so the keys look unchanged while they ignore taps.
     */
    private void disableNumberButtons() {
        try {
            btnKey0.setClickable(false);
            btnKey1.setClickable(false);
            btnKey2.setClickable(false);
            btnKey3.setClickable(false);
            btnKey4.setClickable(false);
            btnKey5.setClickable(false);
            btnKey6.setClickable(false);
            btnKey7.setClickable(false);
            btnKey8.setClickable(false);
            btnKey9.setClickable(false);


        } catch (Exception e) {
            MISACommon.handleException(e, " RetrievalPasswordFragment disableButtonNumber");
        }
    }

    private void enableNumberButtons() {
        try {
            btnKey0.setClickable(true);
            btnKey1.setClickable(true);
            btnKey2.setClickable(true);
            btnKey3.setClickable(true);
            btnKey4.setClickable(true);
            btnKey5.setClickable(true);
            btnKey6.setClickable(true);
            btnKey7.setClickable(true);
            btnKey8.setClickable(true);
            btnKey9.setClickable(true);
        } catch (Exception e) {
            MISACommon.handleException(e, " RetrievalPasswordFragment visableButtonNumber");
        }

    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_retrieval_password;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    /**
     * Unbinding nulls every bound field, which is why the delayed send-SMS Runnable checks for
     * null.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    /**
     * Replaces the expected code and token so that later key presses are compared against the
     * newly sent code.
     */
    @Override
    public void showActiveCodeSent(String activeCode, String tokenKey) {
        try {
            dismissLoadingDialog();
            this.activeCode = activeCode;
            this.tokenKey = tokenKey;
        } catch (Exception e) {
            MISACommon.handleException(e, " RetrievalPasswordFragment sendActiveCodeSuccess");
        }
    }

    /**
     * A failed resend only closes the loading dialog; the previous code stays the one that is
     * expected.
     */
    @Override
    public void showSendCodeError() {
        dismissLoadingDialog();
    }

    public void showLoadingDialog() {
        loadingDialog = new LoadingDialog(getContext());
    }

    /**
     * The checks allow this to be called when no dialog was ever created or it is already closed.
     */
    public void dismissLoadingDialog() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
