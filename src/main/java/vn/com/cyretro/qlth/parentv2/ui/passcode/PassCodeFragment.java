/*
 * Settings screen for passcode and fingerprint unlock, driven by two flags in MISACache,
 * IsPassCode and IsUseFinger. initViews creates the fingerprint helper and shows the fingerprint
 * row when the device reports a sensor. It then syncs the switches from the cache and attaches the
 * row click listeners. Adding, removing or editing the passcode happens in SecurityCodeActivity,
 * which receives a CommonEnum.Passcode type extra. The screen re-reads the cache half a second
 * after each resume to pick up that activity's changes. Fingerprint unlock can be toggled only
 * while the passcode flag is set.
 */
package vn.com.cyretro.qlth.parentv2.ui.passcode;

import android.content.Intent;
import android.hardware.fingerprint.FingerprintManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.SwitchCompat;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.multidots.fingerprintauth.FingerPrintAuthCallback;
import com.multidots.fingerprintauth.FingerPrintAuthHelper;

import vn.com.cyretro.qlth.common.CommonEnum;
import vn.com.cyretro.qlth.common.MISACache;
import vn.com.cyretro.qlth.common.MISACommon;
import vn.com.cyretro.qlth.common.MISAConstant;
import vn.com.cyretro.qlth.parent.R;
import vn.com.cyretro.qlth.parentv2.fragment.BaseNormalFragment;

public class PassCodeFragment extends BaseNormalFragment implements FingerPrintAuthCallback {
    /**
     * Extra key under which the CommonEnum.Passcode value is sent to SecurityCodeActivity. The
     * change-passcode listener writes the same string out literally.
     */
    public static String passCodeTypeKey = "PassCodeType";

    @Bind(R.id.ivBack)
    ImageView ivBack;

    @Bind(R.id.swPassCode)
    SwitchCompat swPassCode;
    @Bind(R.id.lnPassCode)
    LinearLayout lnPassCode;

    @Bind(R.id.swFingerPrint)
    SwitchCompat swFingerPrint;
    @Bind(R.id.lnFingerPrint)
    LinearLayout lnFingerPrint;

    @Bind(R.id.lnChangePasscode)
    LinearLayout lnChangePasscode;

    /**
     * Created in checkFingerPrint only when the device has a sensor and null otherwise, which
     * releaseFingerPrint checks for.
     */
    private FingerPrintAuthHelper fingerPrintHelper;

    private View.OnClickListener onPassCodeClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            try {
                launchSecurityCode();
            } catch (Exception ex) {
                MISACommon.handleException(ex, " PassCodeFragment onClick");
            }
        }
    };
    private View.OnClickListener onHelpClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            try {
                Intent browserIntent = new Intent(Intent.ACTION_VIEW);
                browserIntent.setData(Uri.parse("http://www.company.example"));
                startActivity(browserIntent);
            } catch (Exception ex) {
                MISACommon.handleException(ex, " PassCodeFragment onClick");
            }
        }
    };
    private View.OnClickListener onChangePasscodeClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            try {
                Intent intent = new Intent(getActivity(), SecurityCodeActivity.class);
                // Editing is offered only once a passcode exists. With the flag off the tap does
                // nothing, and refreshPassCodeState hides this row.
                if (MISACache.getInstance().getBoolean(MISAConstant.IsPassCode)) {
                    intent.putExtra("PassCodeType", CommonEnum.Passcode.Edit.getValue());
                    startActivity(intent);
                }
            } catch (Exception ex) {
                MISACommon.handleException(ex, " PassCodeFragment onClick");
            }
        }
    };
    private View.OnClickListener onFingerPrintClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            try {
                if (MISACache.getInstance().getBoolean(MISAConstant.IsPassCode)) {
                    // The new state is the inverse of the cached flag rather than of the switch,
                    // so the switch and the cache are both set from one value. For example, cached
                    // false turns the switch on, writes true, then starts authentication.
                    boolean isUseFinger = MISACache.getInstance().getBoolean(MISAConstant.IsUseFinger);
                    swFingerPrint.setChecked(!isUseFinger);
                    MISACache.getInstance().putBoolean(MISAConstant.IsUseFinger, !isUseFinger);
                    if (swFingerPrint.isChecked()) {
                        fingerPrintHelper.startAuth();
                        MISACommon.showToastSuccessful(getActivity(), getActivity().getResources().getString(R.string.v2_activate_success_finger_print));
                    } else {
                        releaseFingerPrint();
                    }
                } else {
                    // Without a passcode the flag is left unchanged and an error toast is shown.
                    // The string resource is parsed as HTML and flattened to plain text.
                    MISACommon.showToastError(getActivity(), String.valueOf(Html.fromHtml(getActivity().getResources().getString(R.string.v2_warning_user_finger))));
                }
            } catch (Exception ex) {
                MISACommon.handleException(ex, " PassCodeFragment onClick");
            }
        }
    };
    private View.OnClickListener onBackClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            try {
                getActivity().finish();
            } catch (Exception ex) {
                MISACommon.handleException(ex, " ForgotPasswordFragment onClick");
            }
        }
    };

    @Override
    public int getLayoutId() {
        return R.layout.fragment_passcode;
    }

    @Override
    protected void initViews(View view) {
        try {
            // The helper and row visibility are set up first and the switches are synced from the
            // cache next. Listeners are attached last, after the switches already reflect the
            // cache.
            checkFingerPrint();
            initPresenter();
            refreshPassCodeState();
            bindClickListeners();
        } catch (Exception ex) {
            MISACommon.handleException(ex, " PassCodeFragment fragmentGettingStarted");
        }
    }

    private void refreshPassCodeState() {
        try {
            // With the passcode off, the fingerprint flag is cleared in the cache as well, so
            // finger unlock is not left enabled without a passcode.
            if (!MISACache.getInstance().getBoolean(MISAConstant.IsPassCode)) {
                swPassCode.setChecked(false);
                swFingerPrint.setChecked(false);
                lnChangePasscode.setVisibility(View.GONE);
                MISACache.getInstance().putBoolean(MISAConstant.IsUseFinger, false);
            } else {
                swPassCode.setChecked(true);
                lnChangePasscode.setVisibility(View.VISIBLE);
                if (MISACache.getInstance().getBoolean(MISAConstant.IsUseFinger)) {
                    swFingerPrint.setChecked(true);
                } else {
                    swFingerPrint.setChecked(false);
                }
            }
        } catch (Exception ex) {
            MISACommon.handleException(ex, " PassCodeFragment checkPassCode");
        }
    }

    private void checkFingerPrint() {
        try {
            // On a device without a sensor the row is hidden, so its click listener, which uses
            // the helper, is not reachable while the helper is null.
            if (MISACommon.isDeviceHasFingerPrint(getContext())) {
                fingerPrintHelper = FingerPrintAuthHelper.getHelper(getActivity(), this);
                lnFingerPrint.setVisibility(View.VISIBLE);
            } else {
                lnFingerPrint.setVisibility(View.GONE);
            }
        } catch (Exception ex) {
            MISACommon.handleException(ex, " PassCodeFragment checkFingerPrint");
        }
    }

    private void bindClickListeners() {
        ivBack.setOnClickListener(onBackClickListener);
        lnPassCode.setOnClickListener(onPassCodeClickListener);
        lnFingerPrint.setOnClickListener(onFingerPrintClickListener);
        lnChangePasscode.setOnClickListener(onChangePasscodeClickListener);
    }

    private void initPresenter() {

    }

    @Override
    public void onNoFingerPrintHardwareFound() {

    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Views are bound to the view returned by super.onCreateView and unbound in onDestroyView,
        // so the @Bind fields are set only between the two.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    @Override
    public void onDestroy() {
        // Stops any running fingerprint authentication before the fragment goes away.
        releaseFingerPrint();
        super.onDestroy();
    }

    private void releaseFingerPrint() {
        if (fingerPrintHelper != null) {
            fingerPrintHelper.stopAuth();
        }
    }

    @Override
    public void onAuthFailed(int code, String message) {

    }

    @Override
    public void onAuthSuccess(FingerprintManager.CryptoObject cryptoObject) {

    }

    @Override
    public void onBelowMarshmallow() {

    }

    // Fingerprint callback: no fingerprint is enrolled, so fingerprint unlock is switched off.
    @Override
    public void onNoFingerPrintRegistered() {
        try {
            // Clearing the cache too keeps the next refreshPassCodeState from switching
            // fingerprint back on.
            swFingerPrint.setChecked(false);
            MISACache.getInstance().putBoolean(MISAConstant.IsUseFinger, false);
        } catch (Exception ex) {
            MISACommon.handleException(ex, " PassCodeFragment onNoFingerPrintRegistered");
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The re-sync runs half a second after resuming, so changes made in SecurityCodeActivity
        // show on the switches. refreshPassCodeState catches its own exceptions.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                refreshPassCodeState();
            }
        }, 500);
    }


    private void launchSecurityCode() {
        // When a passcode is set, the tap means removal, and otherwise addition. For example,
        // IsPassCode false sends Passcode.Add under passCodeTypeKey.
        int passCodeType = MISACache.getInstance().getBoolean(MISAConstant.IsPassCode) ? CommonEnum.Passcode.Delete.getValue() : CommonEnum.Passcode.Add.getValue();
        Intent intent = new Intent(getContext(), SecurityCodeActivity.class);
        intent.putExtra(passCodeTypeKey, passCodeType);
        startActivity(intent);
    }
}
