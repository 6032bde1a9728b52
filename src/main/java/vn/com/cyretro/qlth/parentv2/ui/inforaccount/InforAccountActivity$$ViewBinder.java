/*
 * Connects the five views of the account-info layout to the fields of an InforAccountActivity.
 * bind looks up each id in the source and casts the view to the field's type, and unbind sets
 * every field back to null.
 */
package vn.com.cyretro.qlth.parentv2.ui.inforaccount;

import android.view.View;

import butterknife.ButterKnife;

import vn.com.cyretro.qlth.parent.R;

public class InforAccountActivity$$ViewBinder<T extends InforAccountActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws an error that names the quoted field when the id is absent, so a
    // layout missing any of these ids fails to bind.
    view = finder.findRequiredView(source, R.id.ivBack, "field 'ivBack'");
    target.ivBack = finder.castView(view, R.id.ivBack, "field 'ivBack'");
    view = finder.findRequiredView(source, R.id.lnHeader, "field 'lnHeader'");
    target.lnHeader = finder.castView(view, R.id.lnHeader, "field 'lnHeader'");
    view = finder.findRequiredView(source, R.id.ivAvatar, "field 'ivAvatar'");
    target.ivAvatar = finder.castView(view, R.id.ivAvatar, "field 'ivAvatar'");
    view = finder.findRequiredView(source, R.id.tvPhone, "field 'tvPhone'");
    target.tvPhone = finder.castView(view, R.id.tvPhone, "field 'tvPhone'");
    view = finder.findRequiredView(source, R.id.btnChangePassword, "field 'btnChangePassword'");
    target.btnChangePassword = finder.castView(view, R.id.btnChangePassword, "field 'btnChangePassword'");
  }

  @Override
  public void unbind(T target) {
    target.ivBack = null;
    target.lnHeader = null;
    target.ivAvatar = null;
    target.tvPhone = null;
    target.btnChangePassword = null;
  }
}
