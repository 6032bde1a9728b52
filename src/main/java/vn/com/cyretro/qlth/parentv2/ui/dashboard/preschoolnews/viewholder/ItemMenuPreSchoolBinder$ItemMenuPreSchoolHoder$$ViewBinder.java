/*
 * Wires the menu row holder's pager, schedule container and day indicator by resource id, and
 * unbind nulls the same three fields so the holder no longer holds its views.
 */
package vn.com.cyretro.qlth.parentv2.ui.dashboard.preschoolnews.viewholder;

import android.view.View;

import butterknife.ButterKnife;

import vn.com.cyretro.qlth.parent.R;

public class ItemMenuPreSchoolBinder$ItemMenuPreSchoolHoder$$ViewBinder<T extends ItemMenuPreSchoolBinder.ItemMenuPreSchoolHoder>
    implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, T target, Object source) {
    // findRequiredView fails with the quoted field description when the id is absent, so the
    // inflated layout must contain all three ids.
    target.vpMenu = finder.castView((View) finder.findRequiredView(source, R.id.vpMenu, "field 'vpMenu'"), R.id.vpMenu, "field 'vpMenu'");
    target.lnDetailSchedule = finder.castView((View) finder.findRequiredView(source, R.id.lnDetailSchedule, "field 'lnDetailSchedule'"), R.id.lnDetailSchedule, "field 'lnDetailSchedule'");
    target.siDayInWeek = finder.castView((View) finder.findRequiredView(source, R.id.siDayInWeek, "field 'siDayInWeek'"), R.id.siDayInWeek, "field 'siDayInWeek'");
  }

  @Override
  public void unbind(T target) {
    target.vpMenu = null;
    target.lnDetailSchedule = null;
    target.siDayInWeek = null;
  }
}
