/*
 * Connects an ItemScheduleHoder to its row. bind finds the pager vpSchedule, the layout
 * lnDetailSchedule and the indicator siDayInWeek by id in source, casts each to its field's type
 * and stores it. unbind sets all three fields back to null.
 */
package vn.com.cyretro.qlth.parentv2.ui.dashboard.news.viewhodel;

import android.view.View;

import butterknife.ButterKnife;

import vn.com.cyretro.qlth.parent.R;

public class ItemScheduleBinder$ItemScheduleHoder$$ViewBinder<T extends ItemScheduleBinder.ItemScheduleHoder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each id is looked up with findRequiredView, so a layout missing any of them fails at bind
    // time.
    view = finder.findRequiredView(source, R.id.vpSchedule, "field 'vpSchedule'");
    target.vpSchedule = finder.castView(view, R.id.vpSchedule, "field 'vpSchedule'");
    view = finder.findRequiredView(source, R.id.lnDetailSchedule, "field 'lnDetailSchedule'");
    target.lnDetailSchedule = finder.castView(view, R.id.lnDetailSchedule, "field 'lnDetailSchedule'");
    view = finder.findRequiredView(source, R.id.siDayInWeek, "field 'siDayInWeek'");
    target.siDayInWeek = finder.castView(view, R.id.siDayInWeek, "field 'siDayInWeek'");
  }

  @Override public void unbind(final T target) {
    target.vpSchedule = null;
    target.lnDetailSchedule = null;
    target.siDayInWeek = null;
  }
}
