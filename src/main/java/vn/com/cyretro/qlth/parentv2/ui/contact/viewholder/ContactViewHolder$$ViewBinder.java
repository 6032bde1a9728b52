/*
 * Looks up the five views of a contact row by id and assigns them to ContactViewHolder's fields.
 * unbind sets the same fields back to null, so the holder no longer refers to the row's views.
 */
package vn.com.cyretro.qlth.parentv2.ui.contact.viewholder;

import android.view.View;

import butterknife.ButterKnife;

import vn.com.cyretro.qlth.parent.R;

public class ContactViewHolder$$ViewBinder<T extends vn.com.cyretro.qlth.parentv2.ui.contact.viewholder.ContactViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ivAvatar, "field 'ivAvatar'");
    target.ivAvatar = finder.castView(view, R.id.ivAvatar, "field 'ivAvatar'");
    view = finder.findRequiredView(source, R.id.tvName, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.tvName, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.tvSubject, "field 'tvSubject'");
    target.tvSubject = finder.castView(view, R.id.tvSubject, "field 'tvSubject'");
    // vSeparator is a plain View field, so the found view is stored without a castView step.
    target.vSeparator = finder.findRequiredView(source, R.id.vSeparator, "field 'vSeparator'");
    view = finder.findRequiredView(source, R.id.llContact, "field 'llContact'");
    target.llContact = finder.castView(view, R.id.llContact, "field 'llContact'");
  }

  @Override
  public void unbind(T target) {
    // After unbind, any use of these fields in the holder sees null.
    target.ivAvatar = null;
    target.tvName = null;
    target.tvSubject = null;
    target.vSeparator = null;
    target.llContact = null;
  }
}
