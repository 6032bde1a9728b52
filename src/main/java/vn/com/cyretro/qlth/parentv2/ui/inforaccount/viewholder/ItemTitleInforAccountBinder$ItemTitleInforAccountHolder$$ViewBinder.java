/*
 * Connects the avatar, name, phone and change-password views of the account title row to an
 * ItemTitleInforAccountHolder, and clears all four in unbind.
 */
package vn.com.cyretro.qlth.parentv2.ui.inforaccount.viewholder;

import android.view.View;

import butterknife.ButterKnife;

import vn.com.cyretro.qlth.parent.R;

public class ItemTitleInforAccountBinder$ItemTitleInforAccountHolder$$ViewBinder<T extends ItemTitleInforAccountBinder.ItemTitleInforAccountHolder>
             implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws, naming the field, when an id is missing. castView throws when the
    // view's class does not match the field type, for example ivAvatar needing a CircleImageView.
    view = finder.findRequiredView(source, R.id.ivAvatar, "field 'ivAvatar'");
    target.ivAvatar = finder.castView(view, R.id.ivAvatar, "field 'ivAvatar'");
    view = finder.findRequiredView(source, R.id.tvName, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.tvName, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.tvPhone, "field 'tvPhone'");
    target.tvPhone = finder.castView(view, R.id.tvPhone, "field 'tvPhone'");
    view = finder.findRequiredView(source, R.id.tvChangePassword, "field 'tvChangePassword'");
    target.tvChangePassword = finder.castView(view, R.id.tvChangePassword, "field 'tvChangePassword'");
  }

  @Override
  public void unbind(T target) {
    target.ivAvatar = null;
    target.tvName = null;
    target.tvPhone = null;
    target.tvChangePassword = null;
  }
}
