/*
 * Wires the empty-state row holder's single text view by resource id, and unbind clears it.
 */
package vn.com.cyretro.qlth.parentv2.ui.dashboard.preschoolnews.viewholder;

import android.view.View;

import butterknife.ButterKnife;

import vn.com.cyretro.qlth.parent.R;

public class ItemPreContentEmptyBinder$ItemPreContentEmptyHolder$$ViewBinder<T extends ItemPreContentEmptyBinder.ItemPreContentEmptyHolder>
    implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, T target, Object source) {
    target.tvContentEmpty = finder.castView((View) finder.findRequiredView(source, R.id.tvContentEmpty, "field 'tvContentEmpty'"), R.id.tvContentEmpty, "field 'tvContentEmpty'");
  }

  @Override
  public void unbind(T target) {
    target.tvContentEmpty = null;
  }
}
