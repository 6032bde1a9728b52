/*
 * Connects an ItemContentEmptyNotifiHolder to its inflated row. bind finds the view with id
 * tvContentEmpty in source and stores it in the holder's field, and unbind sets that field back to
 * null.
 */
package vn.com.cyretro.qlth.parentv2.ui.dashboard.news.viewhodel;

import android.view.View;

import butterknife.ButterKnife;

import vn.com.cyretro.qlth.parent.R;

public class ItemContentEmptyBinder$ItemContentEmptyNotifiHolder$$ViewBinder<T extends ItemContentEmptyBinder.ItemContentEmptyNotifiHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tvContentEmpty, "field 'tvContentEmpty'");
    target.tvContentEmpty = finder.castView(view, R.id.tvContentEmpty, "field 'tvContentEmpty'");
  }

  @Override public void unbind(final T target) {
    target.tvContentEmpty = null;
  }
}
