/*
 * Connects the eight view fields of ForgotPasswordFragment to the views with matching ids, and
 * clears them again. The fragment calls bind from onCreateView and unbind from onDestroyView
 * through ButterKnife.
 */
package vn.com.cyretro.qlth.parentv2.ui.forgotpasswordlogin.forgotpassword;

import android.view.View;

import butterknife.ButterKnife;

import vn.com.cyretro.qlth.parent.R;

/**
 * ViewBinder của butterknife, giúp liên kết view và đối tượng Java tương ứng để sử dụng
 */
public class ForgotPasswordFragment$$ViewBinder<T extends ForgotPasswordFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView raises an error naming the field when the id is absent from the inflated
    // view, so every id listed here must exist in the layout. castView then casts the view to the
    // field's declared type.
    view = finder.findRequiredView(source, R.id.ivBack, "field 'ivBack'");
    target.ivBack = finder.castView(view, R.id.ivBack, "field 'ivBack'");
    view = finder.findRequiredView(source, R.id.lnHeader, "field 'lnHeader'");
    target.lnHeader = finder.castView(view, R.id.lnHeader, "field 'lnHeader'");
    view = finder.findRequiredView(source, R.id.edPhone, "field 'edPhone'");
    target.edPhone = finder.castView(view, R.id.edPhone, "field 'edPhone'");
    view = finder.findRequiredView(source, R.id.imbPhoneClear, "field 'imbPhoneClear'");
    target.imbPhoneClear = finder.castView(view, R.id.imbPhoneClear, "field 'imbPhoneClear'");
    view = finder.findRequiredView(source, R.id.vPasswordLine, "field 'vPasswordLine'");
    // No cast is made because this field is a plain View.
    target.vPasswordLine = view;
    view = finder.findRequiredView(source, R.id.tvPhoneAlert, "field 'tvPhoneAlert'");
    target.tvPhoneAlert = finder.castView(view, R.id.tvPhoneAlert, "field 'tvPhoneAlert'");
    view = finder.findRequiredView(source, R.id.btnContinues, "field 'btnContinues'");
    target.btnContinues = finder.castView(view, R.id.btnContinues, "field 'btnContinues'");
    view = finder.findRequiredView(source, R.id.lnRetievalPassword, "field 'lnRetievalPassword'");
    target.lnRetievalPassword = finder.castView(view, R.id.lnRetievalPassword, "field 'lnRetievalPassword'");
  }

  @Override
  public void unbind(T target) {
    // Nulling every field after the view is destroyed stops the fragment from holding the old view
    // tree. The fields must not be used again until the next bind.
    target.ivBack = null;
    target.lnHeader = null;
    target.edPhone = null;
    target.imbPhoneClear = null;
    target.vPasswordLine = null;
    target.tvPhoneAlert = null;
    target.btnContinues = null;
    target.lnRetievalPassword = null;
  }
}
