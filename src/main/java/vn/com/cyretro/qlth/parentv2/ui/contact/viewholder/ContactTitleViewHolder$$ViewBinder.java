/*
 * Wires ContactTitleViewHolder's tvTitleContact field to the view with id tvTitleContact in an
 * item layout, and clears it again on unbind.
 */
package vn.com.cyretro.qlth.parentv2.ui.contact.viewholder;

import android.view.View;

import butterknife.ButterKnife;

import vn.com.cyretro.qlth.parent.R;

public class ContactTitleViewHolder$$ViewBinder<T extends ContactTitleViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted field description when the layout lacks this id.
    view = finder.findRequiredView(source, R.id.tvTitleContact, "field 'tvTitleContact'");
    target.tvTitleContact = finder.castView(view, R.id.tvTitleContact, "field 'tvTitleContact'");
  }

  @Override
  public void unbind(T target) {
    target.tvTitleContact = null;
  }
}
