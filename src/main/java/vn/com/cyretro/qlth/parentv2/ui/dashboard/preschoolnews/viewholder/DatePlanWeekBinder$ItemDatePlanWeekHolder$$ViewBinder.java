/*
 * ButterKnife view binder for ItemDatePlanWeekHolder, run from the holder's constructor. bind
 * looks up R.id.tvDate as a required view and fails if it is absent. It stores the view as tvDate,
 * and unbind sets it back to null.
 */
package vn.com.cyretro.qlth.parentv2.ui.dashboard.preschoolnews.viewholder;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import vn.com.cyretro.qlth.parent.R;

public class DatePlanWeekBinder$ItemDatePlanWeekHolder$$ViewBinder<T extends DatePlanWeekBinder.ItemDatePlanWeekHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.castView((View) finder.findRequiredView(source, R.id.tvDate, "field 'tvDate'"), R.id.tvDate, "field 'tvDate'");
    target.tvDate = (TextView) view;
  }

  @Override
  public void unbind(T target) {
    target.tvDate = null;
  }
}
