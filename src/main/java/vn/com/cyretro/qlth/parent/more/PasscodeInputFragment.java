/*
 * A four-digit passcode keypad whose mode comes from the PassCodeType extra on the hosting
 * activity's intent. Each digit tap appends to passcodeInput and shows one more dot, and the back
 * key removes the last digit and hides its dot. A fourth digit schedules checkPasscode 100 ms
 * later on the UI thread. In Add mode the code is entered twice and saved on a match; Delete and
 * FromSplash compare it with the stored code; Edit steps through editStep 0 to 2 (old code, new
 * code, confirmation). A mismatch shows an error, clears the dots and input and keeps the current
 * step, while success finishes the activity.
 */
package vn.com.cyretro.qlth.parent.more;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.Timer;
import java.util.TimerTask;

import vn.com.cyretro.qlth.base.BaseFragment;
import vn.com.cyretro.qlth.common.CommonEnum;
import vn.com.cyretro.qlth.common.MISACommon;
import vn.com.cyretro.qlth.parent.R;
import vn.com.cyretro.qlth.parent.main.MainActivity;
import vn.com.cyretro.qlth.parent.main.MainAppState;

public class PasscodeInputFragment extends BaseFragment {
    /**
     * Holds the PassCodeType extra, compared against the CommonEnum.Passcode values; -1 means the
     * extra was absent.
     */
    private int passcodeType;
    // CURRENT PASSCODE INPUT
    private String passcodeInput = "";
    /**
     * Keeps one entry for later comparison: the first entry in Add mode, or the new code typed at
     * Edit step 1.
     */
    private String firstPasscode = "";
    // WAITING FOR CONFIRMATION OF NEW PASSCODE
    boolean isConfirming;
    Button key1Button, key2Button, key3Button, key4Button, key5Button, key6Button, key7Button, key8Button, key9Button, key0Button;
    /**
     * Dot n is visible while passcodeInput has at least n digits. The key listeners and
     * hidePasscodeDots keep the dots in step with the input.
     */
    ImageView passcodeDot1, passcodeDot2, passcodeDot3, passcodeDot4;
    // BACK KEY IMAGE
    private ImageView backKeyImage;
    // TITLE TEXT VIEW
    private TextView titleText;
    // RESULT CHECK PASSCODE COMPARE
    private TextView resultText;
    // STEP OF CHANGING PASSCODE
    private int editStep;

    // EVENT CLICK BACK KEY
    private View.OnClickListener backKeyClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Removes the last digit and hides the dot for its position. With no digits entered,
            // the default case leaves everything as it is.
            switch (passcodeInput.length()) {
                case 1:
                    passcodeInput = "";
                    passcodeDot1.setVisibility(View.GONE);
                    break;
                case 2:
                    passcodeInput = passcodeInput.substring(0, 1);
                    passcodeDot2.setVisibility(View.GONE);
                    break;
                case 3:
                    passcodeInput = passcodeInput.substring(0, 2);
                    passcodeDot3.setVisibility(View.GONE);
                    break;
                case 4:

                    passcodeInput = passcodeInput.substring(0, 3);
                    passcodeDot4.setVisibility(View.GONE);
                    break;

                default:
                    break;
            }
        }
    };

    /**
     * EVENT CLICK NUMBER KEY
     */
    private View.OnClickListener numberKeyClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View view) {
            // Appends the tapped button's label, so each key's text must be exactly its digit.
            // Input stops at four because lengths above 3 fall to the default case.
            switch (passcodeInput.length()) {
                case 0:
                    passcodeDot1.setVisibility(View.VISIBLE);
                    passcodeInput += ((Button) view).getText();
                    break;
                case 1:
                    passcodeDot2.setVisibility(View.VISIBLE);
                    passcodeInput += ((Button) view).getText();
                    break;
                case 2:
                    passcodeDot3.setVisibility(View.VISIBLE);
                    passcodeInput = passcodeInput + ((Button) view).getText();
                    break;
                case 3:
                    passcodeDot4.setVisibility(View.VISIBLE);
                    passcodeInput += ((Button) view).getText();
                    break;
                default:
                    break;
            }
            // The 100 ms delay lets the fourth dot appear before the check runs. Timer runs its
            // task on a background thread, so the check is posted back to the UI thread.
            if (passcodeInput.length() == 4) {
                Timer timer = new Timer();
                timer.schedule(new TimerTask() {

                    @Override
                    public void run() {
                        // Cancelling the timer inside its only task ends the timer's thread once
                        // it has fired.
                        timer.cancel();
                        android.app.Activity activity = getActivity();
                        // The fragment may be detached during the delay. In that case getActivity
                        // is null and the check is dropped.
                        if (activity == null) {
                            return;
                        }
                        activity.runOnUiThread(new Runnable() {

                            @Override
                            public void run() {

                                // Length is checked again because a back-key tap during the delay
                                // can shorten the input. The check then waits for a new fourth
                                // digit.
                                if (passcodeInput.length() == 4) {
                                    checkPasscode();
                                }

                            }
                        });

                    }
                }, 100);

            }
        }

    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // GET VIEW IN LAYOUT XML FILE
        View viewRoot = inflater.inflate(vn.com.cyretro.qlth.parent.R.layout.fragment_setting_passcode,
                null);
        // The mode is read from the host activity's intent, not from fragment arguments; a missing
        // extra finishes the activity.
        passcodeType = getActivity().getIntent().getIntExtra("PassCodeType", -1);
        if (passcodeType == -1) {
            getActivity().finish();
        }
        // NUMBER KEYS FROM 0 TO 9
        key0Button = (Button) viewRoot.findViewById(R.id.btnKey0);
        key1Button = (Button) viewRoot.findViewById(R.id.btnKey1);
        key2Button = (Button) viewRoot.findViewById(R.id.btnKey2);
        key3Button = (Button) viewRoot.findViewById(R.id.btnKey3);
        key4Button = (Button) viewRoot.findViewById(R.id.btnKey4);
        key5Button = (Button) viewRoot.findViewById(R.id.btnKey5);
        key6Button = (Button) viewRoot.findViewById(R.id.btnKey6);
        key7Button = (Button) viewRoot.findViewById(R.id.btnKey7);
        key8Button = (Button) viewRoot.findViewById(R.id.btnKey8);
        key9Button = (Button) viewRoot.findViewById(R.id.btnKey9);
        // PASSCODE INPUT INDICATORS
        passcodeDot1 = (ImageView) viewRoot.findViewById(R.id.imgPasscode1);
        passcodeDot2 = (ImageView) viewRoot.findViewById(R.id.imgPasscode2);
        passcodeDot3 = (ImageView) viewRoot.findViewById(R.id.imgPasscode3);
        passcodeDot4 = (ImageView) viewRoot.findViewById(R.id.imgPasscode4);
        // EVENT CLICK NUMBER KEY FROM 0 TO 9
        key0Button.setOnClickListener(numberKeyClickListener);
        key1Button.setOnClickListener(numberKeyClickListener);
        key2Button.setOnClickListener(numberKeyClickListener);
        key3Button.setOnClickListener(numberKeyClickListener);
        key4Button.setOnClickListener(numberKeyClickListener);
        key5Button.setOnClickListener(numberKeyClickListener);
        key6Button.setOnClickListener(numberKeyClickListener);
        key7Button.setOnClickListener(numberKeyClickListener);
        key8Button.setOnClickListener(numberKeyClickListener);
        key9Button.setOnClickListener(numberKeyClickListener);
        // TITLE TEXT VIEW
        titleText = (TextView) viewRoot.findViewById(R.id.txtTitle);
        // RESULT CHECK PASSCODE
        resultText = (TextView) viewRoot.findViewById(R.id.txtResult);
        // Add and Delete share the same title and Edit has its own. FromSplash sets no title, so
        // it keeps the layout's text.
        if (passcodeType == CommonEnum.Passcode.Add.getValue())
            titleText.setText(R.string.EnterYourPassCode);
        else if (passcodeType == CommonEnum.Passcode.Delete.getValue()) {
            titleText.setText(R.string.EnterYourPassCode);
        } else if (passcodeType == CommonEnum.Passcode.Edit.getValue()) {
            titleText.setText(R.string.ChangePassCode);
        }
        // BACK SPACE KEY
        backKeyImage = (ImageView) viewRoot.findViewById(R.id.btnKeyBack);
        backKeyImage.setOnClickListener(backKeyClickListener);
        return viewRoot;
    }

    /**
     * HIDE VIEW BEFORE (ALL NUMBER)
     */
    private void hidePasscodeDots() {
        passcodeDot1.setVisibility(View.GONE);
        passcodeDot2.setVisibility(View.GONE);
        passcodeDot3.setVisibility(View.GONE);
        passcodeDot4.setVisibility(View.GONE);
    }

    /**
     * Called only with four digits entered, and branches on passcodeType. Example for Add:
     * entering 1234 copies it to firstPasscode and retitles the screen. Entering 1243 next shows
     * WrongPassCodeAdd and clears the input while isConfirming stays true. Entering 1234 again
     * saves it through setUsePasscode(true, "1234") and finishes.
     */
    private void checkPasscode() {
        if (passcodeType == CommonEnum.Passcode.Add.getValue()) {
            if (!isConfirming) {
                hidePasscodeDots();
                titleText.setText(R.string.EnterAgainPassCode);
                firstPasscode = passcodeInput;
                passcodeInput = "";
                isConfirming = true;
            } else {
                if (firstPasscode.equals(passcodeInput)) {
                    MISACommon.setUsePasscode(true, passcodeInput);
                    getActivity().finish();
                } else {
                    resultText.setText(R.string.WrongPassCodeAdd);
                    hidePasscodeDots();
                    passcodeInput = "";
                }
            }
        } else if (passcodeType == CommonEnum.Passcode.Delete.getValue()) {
            if (passcodeInput.equals(MISACommon.getPassCode())) {
                MISACommon.setUsePasscode(false, null);
                getActivity().finish();
            } else {
                resultText.setText(R.string.WrongPassCodeAdd);
                hidePasscodeDots();
                passcodeInput = "";
            }
        } else if (passcodeType == CommonEnum.Passcode.FromSplash.getValue()) {
            if (passcodeInput.equals(MISACommon.getPassCode())) {
                // Clears the requirePasscode flags on both MainActivity and MainAppState before
                // closing.
                MainActivity.requirePasscode = false;
                MainAppState.requirePasscode = false;
                getActivity().finish();
            } else {
                resultText.setText(R.string.WrongPassCodeAdd);
                hidePasscodeDots();
                passcodeInput = "";
            }
        } else if (passcodeType == CommonEnum.Passcode.Edit.getValue()) {
            // Step 0 checks the old code, step 1 accepts the new code without checking it, and
            // step 2 confirms it. A wrong entry at step 0 or 2 keeps the same step, and in this
            // mode the prompts go to resultText rather than the title.
            if (editStep == 0) {
                if (passcodeInput.equals(MISACommon.getPassCode())) {
                    passcodeInput = "";
                    editStep = 1;
                    hidePasscodeDots();
                    resultText.setText(R.string.InputPassCodeEdit);
                } else {
                    resultText.setText(R.string.WrongPassCodeAdd);
                    hidePasscodeDots();
                    passcodeInput = "";
                }
            } else if (editStep == 1) {

                firstPasscode = passcodeInput;
                editStep = 2;
                hidePasscodeDots();
                passcodeInput = "";
                resultText.setText(R.string.ReInputPassCodeEdit);

            } else if (editStep == 2) {
                if (passcodeInput.equals(firstPasscode)) {
                    MISACommon.setUsePasscode(true, passcodeInput);
                    getActivity().finish();
                } else {
                    resultText.setText(R.string.WrongPassCodeAdd);
                    hidePasscodeDots();
                    passcodeInput = "";
                }
            }
        }
    }
}
