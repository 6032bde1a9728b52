/*
 * ButterKnife view binder for HeightFragment. bind finds R.id.lineChart with findRequiredView,
 * which fails naming the field if the id is absent, and casts the view into lineChart. unbind sets
 * lineChart back to null.
 */
package vn.com.cyretro.qlth.parentv2.ui.dashboard.preschoolnews.heightfragment;

import android.view.View;

import butterknife.ButterKnife;

import com.github.mikephil.charting.charts.LineChart;

import vn.com.cyretro.qlth.parent.R;

public class HeightFragment$$ViewBinder<T extends HeightFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.castView((View) finder.findRequiredView(source, R.id.lineChart, "field 'lineChart'"), R.id.lineChart, "field 'lineChart'");
    target.lineChart = (LineChart) view;
  }

  @Override
  public void unbind(T target) {
    target.lineChart = null;
  }
}
