/*
 * Connects an ItemSchoolFeeHolder to its row. bind finds tvNameSchoolFee, tvMoney, vSeparator and
 * tvContentData by id in source and stores them in the holder, and unbind sets all four fields to
 * null.
 */
package vn.com.cyretro.qlth.parentv2.ui.dashboard.news.viewhodel;

import android.view.View;

import butterknife.ButterKnife;

import vn.com.cyretro.qlth.parent.R;

public class ItemSchoolFeeBinder$ItemSchoolFeeHolder$$ViewBinder<T extends ItemSchoolFeeBinder.ItemSchoolFeeHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tvNameSchoolFee, "field 'tvNameSchoolFee'");
    target.tvNameSchoolFee = finder.castView(view, R.id.tvNameSchoolFee, "field 'tvNameSchoolFee'");
    view = finder.findRequiredView(source, R.id.tvMoney, "field 'tvMoney'");
    target.tvMoney = finder.castView(view, R.id.tvMoney, "field 'tvMoney'");
    view = finder.findRequiredView(source, R.id.vSeparator, "field 'vSeparator'");
    // vSeparator is a plain View field, so the found view is stored without the castView step used
    // for the others.
    target.vSeparator = view;
    view = finder.findRequiredView(source, R.id.tvContentData, "field 'tvContentData'");
    target.tvContentData = finder.castView(view, R.id.tvContentData, "field 'tvContentData'");
  }

  @Override public void unbind(final T target) {
    target.tvNameSchoolFee = null;
    target.tvMoney = null;
    target.vSeparator = null;
    target.tvContentData = null;
  }
}
