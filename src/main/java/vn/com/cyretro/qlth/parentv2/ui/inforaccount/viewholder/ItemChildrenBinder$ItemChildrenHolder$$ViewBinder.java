/*
 * Looks up the five views of a child row and assigns them to an ItemChildrenHolder, casting each
 * to its field type, and nulls them all in unbind.
 */
package vn.com.cyretro.qlth.parentv2.ui.inforaccount.viewholder;

import android.view.View;

import butterknife.ButterKnife;

import vn.com.cyretro.qlth.parent.R;

public class ItemChildrenBinder$ItemChildrenHolder$$ViewBinder<T extends ItemChildrenBinder.ItemChildrenHolder>
            implements ButterKnife.ViewBinder<T>{
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup throws with the quoted field name if the id is missing from the inflated row.
    view = finder.findRequiredView(source, R.id.ivAvatar, "field 'ivAvatar'");
    target.ivAvatar = finder.castView(view, R.id.ivAvatar, "field 'ivAvatar'");
    view = finder.findRequiredView(source, R.id.tvName, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.tvName, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.tvClass, "field 'tvClass'");
    target.tvClass = finder.castView(view, R.id.tvClass, "field 'tvClass'");
    view = finder.findRequiredView(source, R.id.vSeparator, "field 'vSeparator'");
    // vSeparator is declared as a plain View, so it is assigned without a cast.
    target.vSeparator = view;
    view = finder.findRequiredView(source, R.id.llContact, "field 'llContact'");
    target.llContact = finder.castView(view, R.id.llContact, "field 'llContact'");
  }
  @Override
  public void unbind(T target) {
    target.ivAvatar = null;
    target.tvName = null;
    target.tvClass = null;
    target.vSeparator = null;
    target.llContact = null;
  }
}
