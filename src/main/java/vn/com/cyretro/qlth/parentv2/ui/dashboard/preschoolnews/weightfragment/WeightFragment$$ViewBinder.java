/*
 * Binds the lineChart view from the layout into the fragment's field when the view is created, and
 * clears that field again on unbind.
 */
package vn.com.cyretro.qlth.parentv2.ui.dashboard.preschoolnews.weightfragment;

import android.view.View;

import butterknife.ButterKnife;

import vn.com.cyretro.qlth.parent.R;

@SuppressWarnings({"unchecked", "UnusedDeclaration"})
public class WeightFragment$$ViewBinder<T extends WeightFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails if the layout has no R.id.lineChart view, so the fragment's layout
    // must contain it.
    view = finder.findRequiredView(source, R.id.lineChart, "field 'lineChart'");
    target.lineChart = finder.castView(view, R.id.lineChart, "field 'lineChart'");
  }

  @Override public void unbind(T target) {
    target.lineChart = null;
  }
}
