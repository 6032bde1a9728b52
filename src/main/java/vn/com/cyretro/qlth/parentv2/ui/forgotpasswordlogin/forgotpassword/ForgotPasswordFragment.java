/*
 * Forgot-password screen that takes a phone number, checks it locally, then drives two server
 * calls through the presenter before opening the retrieval screen. A Continue click checks the
 * input for emptiness, phone format and network, then asks the presenter to check the number.
 * onCheckExistPhoneNumberSuccess either shows an alert or, when the result is false, asks for an
 * active code. onSendActiveCodeSuccess adds a RetrievalPasswordFragment carrying the code, the
 * token and the trimmed phone. The text watcher, the clear button and the callbacks all share
 * tvPhoneAlert and imbPhoneClear to show the input state.
 */
package vn.com.cyretro.qlth.parentv2.ui.forgotpasswordlogin.forgotpassword;

import android.os.Bundle;
import android.text.Editable;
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

import vn.com.cyretro.qlth.common.MISACommon;
import vn.com.cyretro.qlth.parent.R;
import vn.com.cyretro.qlth.parentv2.base2.BaseFragmentActivity;
import vn.com.cyretro.qlth.parentv2.fragment.PresenterFragment;
import vn.com.cyretro.qlth.parentv2.customview.dialog.LoadingDialog;
import vn.com.cyretro.qlth.parentv2.ui.forgotpasswordlogin.passwordretrieval.RetrievalPasswordFragment;

/**
 * Implements ForgotPasswordView so the presenter can call back into it. The presenter field cast
 * in the listeners is inherited from PresenterFragment.
 */
public class ForgotPasswordFragment extends PresenterFragment implements ForgotPasswordView {
    @Bind(R.id.ivBack)
    ImageView ivBack;
    @Bind(R.id.lnHeader)
    LinearLayout lnHeader;

    @Bind(R.id.edPhone)
    EditText edPhone;

    @Bind(R.id.imbPhoneClear)
    ImageButton imbPhoneClear;

    @Bind(R.id.vPasswordLine)
    View vPasswordLine;

    @Bind(R.id.tvPhoneAlert)
    TextView tvPhoneAlert;

    @Bind(R.id.btnContinues)
    Button btnContinues;

    @Bind(R.id.lnRetievalPassword)
    LinearLayout lnRetievalPassword;

    /**
     * A new instance replaces it on each showLoading call. hideLoading dismisses only the latest
     * one, and only if it is showing.
     */
    public LoadingDialog loadingDialog;


    /**
     * Builds a fresh presenter bound to this fragment on every call, the same as createPresenter.
     */
    public Object scheduleDataLoad() {
        return createPresenter();
    }

    @Override
    protected void initViews(View view) {
        try {
            // Attaching listeners relies on the bound fields being non-null. A null field would
            // throw, and the exception would be passed to handleException.
            addEvent();
        } catch (Exception ex) {
            MISACommon.handleException(ex, " ForgotPasswordFragment fragmentGettingStarted");
        }
    }

    /**
     * gán các sự kiện
     */
    private void addEvent() {
        try {
            ivBack.setOnClickListener(backClickListener);
            edPhone.addTextChangedListener(phoneTextWatcher);
            imbPhoneClear.setOnClickListener(clearPhoneClickListener);
            btnContinues.setOnClickListener(continueClickListener);
        } catch (Exception ex) {
            MISACommon.handleException(ex, " ForgotPasswordFragment addEvent");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Binding is done on the view returned by the base class, so the fields are valid only
        // between here and onDestroyView.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound fields after the base teardown, so any callback that touches the views
        // after this point would hit null fields.
        ButterKnife.unbind(this);
    }

    /**
     * khởi tạo presenter
     *
     * @return Presenter
     */
    public ForgotPasswordPresenterContract createPresenter() {
        return new ForgotPasswordPresenter(this);
    }


    private View.OnClickListener backClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            try {
                // Back closes the whole host activity rather than removing only this fragment.
                getActivity().finish();
            } catch (Exception ex) {
                MISACommon.handleException(ex, " ForgotPasswordFragment onClick");
            }
        }
    };

    private TextWatcher phoneTextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            try {
                // Empty text hides the clear button. Any text shows the button and hides the
                // alert, and INVISIBLE keeps the alert's space so the layout does not shift.
                if (MISACommon.isNullOrEmpty(s.toString())) {
                    imbPhoneClear.setVisibility(View.GONE);
                } else {
                    imbPhoneClear.setVisibility(View.VISIBLE);
                    tvPhoneAlert.setVisibility(View.INVISIBLE);
                }
            } catch (Exception ex) {
                MISACommon.handleException(ex, " ForgotPasswordFragment onTextChanged");
            }
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    };
    private View.OnClickListener clearPhoneClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            try {
                // Clearing the text fires the text watcher, which hides the button on empty text
                // but leaves the alert alone. That is why the alert is hidden here explicitly.
                edPhone.getText().clear();
                imbPhoneClear.setVisibility(View.GONE);
                tvPhoneAlert.setVisibility(View.INVISIBLE);
            } catch (Exception ex) {
                MISACommon.handleException(ex, " ForgotPasswordFragment onClick");
            }
        }
    };
    private View.OnClickListener continueClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            try {
                MISACommon.disableView(btnContinues);
                // Checks run in order. Empty input shows the alert with whatever text it last
                // held. A bad format sets the no_phone_number message. No network shows a toast.
                // The existence check starts only when all three pass.
                if (MISACommon.isNullOrEmpty(edPhone.getText().toString())) {
                    tvPhoneAlert.setVisibility(View.VISIBLE);
                } else {
                    tvPhoneAlert.setVisibility(View.INVISIBLE);
                    if (MISACommon.checkPhoneNumber(edPhone.getText().toString())) {
                        if (MISACommon.checkNetwork()) {
                            // The same untrimmed text is sent here and later to requestActiveCode.
                            showLoading();
                            ((ForgotPasswordPresenterContract) presenter).checkPhoneExists(edPhone.getText().toString());
                        } else {
                            MISACommon.showToastError(getActivity(), getString(R.string.ConnectToRun));
                        }
                    } else {
                        tvPhoneAlert.setText(getString(R.string.no_phone_number));
                        tvPhoneAlert.setVisibility(View.VISIBLE);
                    }
                }
            } catch (Exception ex) {
                MISACommon.handleException(ex, " ForgotPasswordFragment onClick");
            }
        }
    };


    @Override
    public void onSendActiveCodeSuccess(String activeCode, String tokenKey) {
        try {
            hideLoading();
            MISACommon.hideKeyboard(getActivity());
            // Passes the trimmed phone number, with the code and token, to the retrieval screen.
            // The screen is added through the host's addFragment, so the host must be a
            // BaseFragmentActivity.
            RetrievalPasswordFragment retrievalPasswordFragment = RetrievalPasswordFragment.newInstance(activeCode, tokenKey, edPhone.getText().toString().trim());
            ((BaseFragmentActivity) getActivity()).addFragment(retrievalPasswordFragment);
        } catch (Exception ex) {
            MISACommon.handleException(ex, " ForgotPasswordFragment sendActiveCodeSuccess");
        }
    }

    @Override
    public void onSendActiveCodeError() {
        hideLoading();
        // A failed code request only hides loading and shows a generic toast, and the user can
        // press Continue again.
        MISACommon.showToastError(getActivity(), getString(R.string.act_login_exception_alert));
    }


    public void showLoading() {
        loadingDialog = new LoadingDialog(getContext());
    }

    public void hideLoading() {
        // The null check covers a callback that arrives before any showLoading call has set the
        // field.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    @Override
    public void onCheckExistPhoneNumberSuccess(boolean isExists) {
        try {
            hideLoading();
            // A true result stops the flow with the phone_number_no_exists message. A false result
            // hides the alert and starts the second request, so the order is always the check
            // first, then the code request.
            if (isExists) {
                tvPhoneAlert.setText(getString(R.string.phone_number_no_exists));
                tvPhoneAlert.setVisibility(View.VISIBLE);
            } else {
                tvPhoneAlert.setVisibility(View.INVISIBLE);
                // hideLoading above dismissed the previous dialog, so a new one is created for the
                // second request.
                showLoading();
                ((ForgotPasswordPresenterContract) presenter).requestActiveCode(edPhone.getText().toString());
            }
        } catch (Exception ex) {
            MISACommon.handleException(ex, " ForgotPasswordFragment onCheckExistPhoneNumberSuccess");
        }
    }

    @Override
    public void onCheckExistPhoneNumberError() {
        hideLoading();
        // A failed check only hides loading and shows the same generic toast used for a failed
        // code request.
        MISACommon.showToastError(getActivity(), getString(R.string.act_login_exception_alert));
    }


    @Override
    public int getLayoutId() {
        return R.layout.fragment_forgot_password_v2;
    }
}
