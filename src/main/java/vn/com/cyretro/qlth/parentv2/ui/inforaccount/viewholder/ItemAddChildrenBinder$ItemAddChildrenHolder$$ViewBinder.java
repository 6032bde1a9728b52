/*
 * Binds the single tvRegisterChildren text view of an add-children row to its holder field,
 * failing if the id is absent from the row, and clears the field on unbind.
 */
package vn.com.cyretro.qlth.parentv2.ui.inforaccount.viewholder;

import android.view.View;

import butterknife.ButterKnife;

import vn.com.cyretro.qlth.parent.R;

public class ItemAddChildrenBinder$ItemAddChildrenHolder$$ViewBinder<T extends ItemAddChildrenBinder.ItemAddChildrenHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tvRegisterChildren, "field 'tvRegisterChildren'");
    target.tvRegisterChildren = finder.castView(view, R.id.tvRegisterChildren, "field 'tvRegisterChildren'");
  }

  @Override
  public void unbind(T target) {
    target.tvRegisterChildren = null;
  }
}
