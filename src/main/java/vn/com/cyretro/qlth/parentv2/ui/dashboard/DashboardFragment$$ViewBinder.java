/*
 * Binds DashboardFragment's tab strip, message icon, user avatar and pager to their views by id.
 * It nulls all four fields again when the fragment unbinds in onDestroyView.
 */
package vn.com.cyretro.qlth.parentv2.ui.dashboard;

import android.view.View;

import butterknife.ButterKnife;

import vn.com.cyretro.qlth.parent.R;

public class DashboardFragment$$ViewBinder<T extends vn.com.cyretro.qlth.parentv2.ui.dashboard.DashboardFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each findRequiredView call fails with the quoted field name if the dashboard layout lacks
    // that id, and castView casts the match to the field's type.
    view = finder.findRequiredView(source, R.id.tabLayoutNews, "field 'tabLayoutNews'");
    target.tabLayoutNews = finder.castView(view, R.id.tabLayoutNews, "field 'tabLayoutNews'");
    view = finder.findRequiredView(source, R.id.ivMessage, "field 'ivMessage'");
    target.ivMessage = finder.castView(view, R.id.ivMessage, "field 'ivMessage'");
    view = finder.findRequiredView(source, R.id.ivUser, "field 'ivUser'");
    target.ivUser = finder.castView(view, R.id.ivUser, "field 'ivUser'");
    view = finder.findRequiredView(source, R.id.vpNews, "field 'vpNews'");
    target.vpNews = finder.castView(view, R.id.vpNews, "field 'vpNews'");
  }

  @Override
  public void unbind(T target) {
    target.tabLayoutNews = null;
    target.ivMessage = null;
    target.ivUser = null;
    target.vpNews = null;
  }
}
