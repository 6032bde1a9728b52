/*
 * A settings screen with a toggle that turns the passcode on or off and a row that changes it.
 * Both open SettingPasscodeActivity with a PassCodeType extra. This fragment never changes the
 * setting itself. onResume rereads the stored flag through updateLayout, so once the passcode
 * activity returns, the toggle and the change row show the actual result.
 */
package vn.com.cyretro.qlth.parent.more;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ToggleButton;

import vn.com.cyretro.qlth.base.BaseFragment;
import vn.com.cyretro.qlth.common.CommonEnum;
import vn.com.cyretro.qlth.common.MISACommon;
import vn.com.cyretro.qlth.parent.R;

public class PasscodeSettingFragment extends BaseFragment {
    // CHANGE PASSCODE AND DELETE PASSCODE LAYOUT
    private View changePasscodeLayout;
    // USING PASSCODE
    private ToggleButton usePasscodeToggle;
    //BUTTON CHANGE PASSCODE
    private View.OnClickListener changePasscodeClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View view) {
            try {
                Intent mainIntent = new Intent(getActivity(),
                        SettingPasscodeActivity.class);
                // The change row is visible only while a passcode is in use, so a tap on it
                // normally sends the Edit type.
                if (MISACommon.isIsUsePasscode())
                    mainIntent.putExtra("PassCodeType", CommonEnum.Passcode.Edit.getValue());
                startActivity(mainIntent);
            } catch (Exception ex) {
                Log.e("change_tbtn", ex.toString());
            }
        }
    };
    // TOGGLE USE PASSCODE: DELETE IF IN USE, ELSE ADD
    private View.OnClickListener usePasscodeClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View view) {
            try {

                {
                    Intent mainIntent = new Intent(getActivity(),
                            SettingPasscodeActivity.class);
                    // Requests Delete when a passcode exists and Add otherwise. The toggle's own
                    // checked flip on tap is overwritten by updateLayout when this screen resumes.
                    if (MISACommon.isIsUsePasscode()) {
                        mainIntent.putExtra("PassCodeType", CommonEnum.Passcode.Delete.getValue());

                    } else
                        mainIntent.putExtra("PassCodeType", CommonEnum.Passcode.Add.getValue());
                    startActivity(mainIntent);
                }


            } catch (Exception ex) {
                Log.e("change_tbtn", ex.toString());
            }
        }
    };

    /**
     * UPDATE LAYOUT FROM CURRENT PASSCODE SETTING
     */
    private void updateLayout() {
        // Checks the toggle and shows the change row only when a passcode is set; otherwise it
        // unchecks the toggle and hides the row.
        if (MISACommon.isIsUsePasscode()) {
            usePasscodeToggle.setChecked(true);
            changePasscodeLayout.setVisibility(View.VISIBLE);
        } else {
            usePasscodeToggle.setChecked(false);
            changePasscodeLayout.setVisibility(View.GONE);
        }
    }

    /**
     * RESUME LAYOUT
     */
    @Override
    public void onResume() {
        super.onResume();
        // UPDATE LAYOUT
        updateLayout();
    }

    /**
     * CALL WHEN CREATE VIEW OF FRAGMENT
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_setting_passcode_main,
                null);
        // USE PASSCODE BUTTON CLICK
        usePasscodeToggle = (ToggleButton) v.findViewById(R.id.tbtn_use_passcode);
        // Both click listeners must be set here, since the views exist only after inflation.
        usePasscodeToggle.setOnClickListener(usePasscodeClickListener);
        // LAYOUT CHANGE PASSCODE AND DELETE PASSCODE
        changePasscodeLayout = (LinearLayout) v.findViewById(R.id.lnchangePasscode);
        changePasscodeLayout.setOnClickListener(changePasscodeClickListener);
        return v;
    }
}
