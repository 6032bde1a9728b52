/*
 * Binds eight views of a PlanWeeklyActivity layout to its fields and clears them again. bind looks
 * up each id in the source with findRequiredView, which throws if the id is absent. castView then
 * converts the view to the field's type and throws on a mismatch, so binding stops at the first
 * missing or wrongly typed view. unbind sets the same fields back to null so the activity no
 * longer holds the views.
 */
package vn.com.cyretro.qlth.parentv2.ui.planweekly;

import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import github.chenupt.springindicator.SpringIndicator;

import vn.com.cyretro.qlth.parent.R;

public class PlanWeeklyActivity$$ViewBinder<T extends vn.com.cyretro.qlth.parentv2.ui.planweekly.PlanWeeklyActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each pair of lines follows one pattern; the quoted field name is what appears in the error
    // if the lookup or the cast fails.
    view = (View) finder.findRequiredView(source, R.id.siDayInWeek, "field 'siDayInWeek'");
    target.siDayInWeek = (SpringIndicator) finder.castView(view, R.id.siDayInWeek, "field 'siDayInWeek'");
    view = (View) finder.findRequiredView(source, R.id.vpPlanWeek, "field 'vpPlanWeek'");
    target.vpPlanWeek = (ViewPager) finder.castView(view, R.id.vpPlanWeek, "field 'vpPlanWeek'");
    view = (View) finder.findRequiredView(source, R.id.ivBack, "field 'ivBack'");
    target.ivBack = (ImageView) finder.castView(view, R.id.ivBack, "field 'ivBack'");
    view = (View) finder.findRequiredView(source, R.id.lnHeader, "field 'lnHeader'");
    target.lnHeader = (LinearLayout) finder.castView(view, R.id.lnHeader, "field 'lnHeader'");
    view = (View) finder.findRequiredView(source, R.id.tvDatePlanWeek, "field 'tvDatePlanWeek'");
    target.tvDatePlanWeek = (TextView) finder.castView(view, R.id.tvDatePlanWeek, "field 'tvDatePlanWeek'");
    view = (View) finder.findRequiredView(source, R.id.tvNodata, "field 'tvNodata'");
    target.tvNodata = (TextView) finder.castView(view, R.id.tvNodata, "field 'tvNodata'");
    view = (View) finder.findRequiredView(source, R.id.lnData, "field 'lnData'");
    target.lnData = (LinearLayout) finder.castView(view, R.id.lnData, "field 'lnData'");
    view = (View) finder.findRequiredView(source, R.id.swipeRefresh, "field 'swipeRefresh'");
    target.swipeRefresh = (SwipeRefreshLayout) finder.castView(view, R.id.swipeRefresh, "field 'swipeRefresh'");
  }

  @Override
  public void unbind(T target) {
    // Fields are cleared in the order they were bound; any view access after unbind meets null.
    target.siDayInWeek = null;
    target.vpPlanWeek = null;
    target.ivBack = null;
    target.lnHeader = null;
    target.tvDatePlanWeek = null;
    target.tvNodata = null;
    target.lnData = null;
    target.swipeRefresh = null;
  }
}
