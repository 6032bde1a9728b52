/*
 * Wires the reset-password fragment's fields to views in its layout, then releases them. bind
 * looks up each view by id in the source and assigns it to the matching package-visible field of
 * the target. unbind sets the same sixteen fields back to null. ResetPasswordFragment calls
 * ButterKnife.bind right after its view is created and ButterKnife.unbind in onDestroyView, so the
 * fields are only filled in between.
 */
package vn.com.cyretro.qlth.parentv2.ui.forgotpasswordlogin.resetpassword;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import vn.com.cyretro.qlth.parent.R;

/**
 * The generic bound lets this binder serve ResetPasswordFragment or any subclass, because it only
 * touches fields declared on ResetPasswordFragment.
 */
public class ResetPasswordFragment$$ViewBinder<T extends ResetPasswordFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup goes through findRequiredView, which throws an exception naming the field when the
   * id is absent from the source view. A layout missing any of these sixteen ids therefore cannot
   * be bound. castView then checks the found view against the field's widget type.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    target.ivBack = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.ivBack, "field 'ivBack'"), R.id.ivBack, "field 'ivBack'");
    target.lnHeader = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.lnHeader, "field 'lnHeader'"), R.id.lnHeader, "field 'lnHeader'");
    target.edPhone = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.edPhone, "field 'edPhone'"), R.id.edPhone, "field 'edPhone'");
    target.tvPhoneAlert = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tvPhoneAlert, "field 'tvPhoneAlert'"), R.id.tvPhoneAlert, "field 'tvPhoneAlert'");
    target.edNewPassword = (EditText) finder.castView((View) finder.findRequiredView(source, R.id.edNewPassword, "field 'edNewPassword'"), R.id.edNewPassword, "field 'edNewPassword'");
    // The three divider views skip castView because the field type is plain View, so any view
    // carrying that id fits.
    target.vNewPasswordLine = (View) finder.findRequiredView(source, R.id.vNewPasswordLine, "field 'vNewPasswordLine'");
    target.tvNewPasswordAlert = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tvNewPasswordAlert, "field 'tvNewPasswordAlert'"), R.id.tvNewPasswordAlert, "field 'tvNewPasswordAlert'");
    target.edtConfirmPassword = (EditText) finder.castView((View) finder.findRequiredView(source, R.id.edtConfirmPassword, "field 'edtConfirmPassword'"), R.id.edtConfirmPassword, "field 'edtConfirmPassword'");
    target.vConfirmPasswordLine = (View) finder.findRequiredView(source, R.id.vConfirmPasswordLine, "field 'vConfirmPasswordLine'");
    target.tvConfirmPasswordAlert = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tvConfirmPasswordAlert, "field 'tvConfirmPasswordAlert'"), R.id.tvConfirmPasswordAlert, "field 'tvConfirmPasswordAlert'");
    target.btnResetPassword = (Button) finder.castView((View) finder.findRequiredView(source, R.id.btnResetPassword, "field 'btnResetPassword'"), R.id.btnResetPassword, "field 'btnResetPassword'");
    target.imbNewPasswordClear = (ImageButton) finder.castView((View) finder.findRequiredView(source, R.id.imbNewPasswordClear, "field 'imbNewPasswordClear'"), R.id.imbNewPasswordClear, "field 'imbNewPasswordClear'");
    target.imbConfirmPasswordClear = (ImageButton) finder.castView((View) finder.findRequiredView(source, R.id.imbConfirmPasswordClear, "field 'imbConfirmPasswordClear'"), R.id.imbConfirmPasswordClear, "field 'imbConfirmPasswordClear'");
    target.vPhoneLine = (View) finder.findRequiredView(source, R.id.vPhoneLine, "field 'vPhoneLine'");
    target.imbCheckPhone = (ImageButton) finder.castView((View) finder.findRequiredView(source, R.id.imbCheckPhone, "field 'imbCheckPhone'"), R.id.imbCheckPhone, "field 'imbCheckPhone'");
    target.tvContentNoti = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tvContentNoti, "field 'tvContentNoti'"), R.id.tvContentNoti, "field 'tvContentNoti'");
  }

  /**
   * Clears every field assigned in bind, so the fragment keeps no references to the destroyed view
   * hierarchy. After this, each of these fields reads null until the next bind.
   */
  @Override public void unbind(T target) {
    target.ivBack = null;
    target.lnHeader = null;
    target.edPhone = null;
    target.tvPhoneAlert = null;
    target.edNewPassword = null;
    target.vNewPasswordLine = null;
    target.tvNewPasswordAlert = null;
    target.edtConfirmPassword = null;
    target.vConfirmPasswordLine = null;
    target.tvConfirmPasswordAlert = null;
    target.btnResetPassword = null;
    target.imbNewPasswordClear = null;
    target.imbConfirmPasswordClear = null;
    target.vPhoneLine = null;
    target.imbCheckPhone = null;
    target.tvContentNoti = null;
  }
}
