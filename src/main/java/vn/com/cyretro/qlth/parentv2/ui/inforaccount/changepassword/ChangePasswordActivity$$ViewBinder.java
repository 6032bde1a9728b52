/*
 * Connects each view in the change-password layout to its field on the activity, and later
 * releases those views. ButterKnife calls bind with a Finder that looks each id up in the source,
 * then calls unbind to clear the same sixteen fields. The generic bound gives the binder access to
 * the activity's package-private fields from within the same package.
 */
package vn.com.cyretro.qlth.parentv2.ui.inforaccount.changepassword;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import vn.com.cyretro.qlth.parent.R;

public class ChangePasswordActivity$$ViewBinder<T extends ChangePasswordActivity>
        implements ButterKnife.ViewBinder<T> {
    /**
     * Every lookup is required. findRequiredView fails with the quoted field description when the
     * id is absent from source, and castView fails with that description when the view has the
     * wrong type. Because the steps run in field order, a failure stops binding at that field and
     * leaves every later field unset.
     */
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // A single local is reused for every lookup. Each result is cast to the field's own widget
        // type when it is stored.
        View view;
        view = finder.castView((View) finder.findRequiredView(source, R.id.ivBack, "field 'ivBack'"), R.id.ivBack, "field 'ivBack'");
        target.ivBack = (ImageView) view;
        view = finder.castView((View) finder.findRequiredView(source, R.id.lnHeader, "field 'lnHeader'"), R.id.lnHeader, "field 'lnHeader'");
        target.lnHeader = (LinearLayout) view;
        view = finder.castView((View) finder.findRequiredView(source, R.id.edOldPassword, "field 'edOldPassword'"), R.id.edOldPassword, "field 'edOldPassword'");
        target.edOldPassword = (EditText) view;
        view = finder.castView((View) finder.findRequiredView(source, R.id.imbOldPasswordClear, "field 'imbOldPasswordClear'"), R.id.imbOldPasswordClear, "field 'imbOldPasswordClear'");
        target.imbOldPasswordClear = (ImageButton) view;
        // The three underline views are stored as plain View fields, so no castView step is needed
        // here or for the other two lines.
        view = (View) finder.findRequiredView(source, R.id.vOldPasswordLine, "field 'vOldPasswordLine'");
        target.vOldPasswordLine = view;
        view = finder.castView((View) finder.findRequiredView(source, R.id.tvOldPasswordAlert, "field 'tvOldPasswordAlert'"), R.id.tvOldPasswordAlert, "field 'tvOldPasswordAlert'");
        target.tvOldPasswordAlert = (TextView) view;
        view = finder.castView((View) finder.findRequiredView(source, R.id.edNewPassword, "field 'edNewPassword'"), R.id.edNewPassword, "field 'edNewPassword'");
        target.edNewPassword = (EditText) view;
        view = finder.castView((View) finder.findRequiredView(source, R.id.imbNewPasswordClear, "field 'imbNewPasswordClear'"), R.id.imbNewPasswordClear, "field 'imbNewPasswordClear'");
        target.imbNewPasswordClear = (ImageButton) view;
        view = (View) finder.findRequiredView(source, R.id.vNewPasswordLine, "field 'vNewPasswordLine'");
        target.vNewPasswordLine = view;
        view = finder.castView((View) finder.findRequiredView(source, R.id.tvNewPasswordAlert, "field 'tvNewPasswordAlert'"), R.id.tvNewPasswordAlert, "field 'tvNewPasswordAlert'");
        target.tvNewPasswordAlert = (TextView) view;
        view = finder.castView((View) finder.findRequiredView(source, R.id.edtConfirmPassword, "field 'edtConfirmPassword'"), R.id.edtConfirmPassword, "field 'edtConfirmPassword'");
        target.edtConfirmPassword = (EditText) view;
        view = finder.castView((View) finder.findRequiredView(source, R.id.imbConfirmPasswordClear, "field 'imbConfirmPasswordClear'"), R.id.imbConfirmPasswordClear, "field 'imbConfirmPasswordClear'");
        target.imbConfirmPasswordClear = (ImageButton) view;
        view = (View) finder.findRequiredView(source, R.id.vConfirmPasswordLine, "field 'vConfirmPasswordLine'");
        target.vConfirmPasswordLine = view;
        view = finder.castView((View) finder.findRequiredView(source, R.id.tvConfirmPasswordAlert, "field 'tvConfirmPasswordAlert'"), R.id.tvConfirmPasswordAlert, "field 'tvConfirmPasswordAlert'");
        target.tvConfirmPasswordAlert = (TextView) view;
        // This is the button that starts validation and the password change request once listeners
        // are attached.
        view = finder.castView((View) finder.findRequiredView(source, R.id.btnResetPassword, "field 'btnResetPassword'"), R.id.btnResetPassword, "field 'btnResetPassword'");
        target.btnResetPassword = (Button) view;
        view = finder.castView((View) finder.findRequiredView(source, R.id.ivCheckPassword, "field 'ivCheckPassword'"), R.id.ivCheckPassword, "field 'ivCheckPassword'");
        target.ivCheckPassword = (ImageView) view;
    }

    /**
     * Sets every bound field back to null so the activity no longer references views. The fields
     * must not be used again until bind runs once more.
     */
    @Override
    public void unbind(T target) {
        target.ivBack = null;
        target.lnHeader = null;
        target.edOldPassword = null;
        target.imbOldPasswordClear = null;
        target.vOldPasswordLine = null;
        target.tvOldPasswordAlert = null;
        target.edNewPassword = null;
        target.imbNewPasswordClear = null;
        target.vNewPasswordLine = null;
        target.tvNewPasswordAlert = null;
        target.edtConfirmPassword = null;
        target.imbConfirmPasswordClear = null;
        target.vConfirmPasswordLine = null;
        target.tvConfirmPasswordAlert = null;
        target.btnResetPassword = null;
        target.ivCheckPassword = null;
    }
}
